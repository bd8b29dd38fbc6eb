/*
 * Merchant-side login response that adds the custom session token kysjSid and the seller id to
 * BaseResult.
 */
package com.bririmex.model.seller;

import com.bririmex.model.BaseResult;

/**
 * 商家端登录返回实体
 */
public class LoginSellerResult extends BaseResult {

    /** 自定义登录标识 */
    private String kysjSid;

    /** 商家ID */
    private long sellerId;

    public String getKysjSid() {
        return kysjSid;
    }

    public void setKysjSid(String kysjSid) {
        this.kysjSid = kysjSid;
    }

    /**
     * sellerId is a primitive long, so an id that was never set reads as 0 rather than null.
     */
    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }
}
