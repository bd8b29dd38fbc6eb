package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 首页广告返回实体: data 为广告图片地址
 */
public class AdsResult extends BaseResult {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
