/*
 * A user's payment order, holding only its payment state as a string.
 */
package com.bririmex.model.user;

/**
 * 用户支付订单
 */
public class UserTrade {

    /** 支付状态 */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
