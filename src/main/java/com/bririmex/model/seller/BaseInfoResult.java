/*
 * Response wrapper that pairs the shared BaseResult fields with one Seller record carried in data.
 */
package com.bririmex.model.seller;

import com.bririmex.model.BaseResult;

/**
 * 雇主基本信息返回json
 */

public class BaseInfoResult extends BaseResult {
    private Seller data;

    public Seller getData() {
        return data;
    }

    public void setData(Seller data) {
        this.data = data;
    }
}
