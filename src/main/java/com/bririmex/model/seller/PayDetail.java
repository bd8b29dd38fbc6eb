/*
 * Response wrapper pairing BaseResult fields with one SellerTrade record in data, describing an
 * employer payment.
 */
package com.bririmex.model.seller;

import com.bririmex.model.BaseResult;

/**
 * 雇主支付详情返回json
 */

public class PayDetail extends BaseResult {
    private SellerTrade data;

    public SellerTrade getData() {
        return data;
    }

    public void setData(SellerTrade data) {
        this.data = data;
    }
}
