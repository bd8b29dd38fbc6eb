package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

import java.util.List;

/**
 * 首页广告返回实体: data 为广告列表
 */
public class AdsResult extends BaseResult {

    private List<ImageAd> data;

    public List<ImageAd> getData() {
        return data;
    }

    public void setData(List<ImageAd> data) {
        this.data = data;
    }
}
