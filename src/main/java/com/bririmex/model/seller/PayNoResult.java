/*
 * Reply to a payment request: the shared status fields plus the order number in payNo.
 */
package com.bririmex.model.seller;

import com.bririmex.model.BaseResult;

/**
 * 申请支付返回订单号
 */
public class PayNoResult extends BaseResult {

    private String payNo;

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
}
