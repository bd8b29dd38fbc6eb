/*
 * Reply carrying the whole province list, each with its cities and their areas, beside the shared
 * status fields.
 */
package com.bririmex.model.city;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 省市区列表返回实体
 */
public class CityResult extends BaseResult {

    private List<Province> data;

    public List<Province> getData() {
        return data;
    }

    public void setData(List<Province> data) {
        this.data = data;
    }
}
