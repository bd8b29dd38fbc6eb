/*
 * Response wrapper pairing BaseResult fields with one UserTrade record in data, describing a user
 * payment.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

/**
 * 用户支付详情封装json
 */

public class UserPayDetail extends BaseResult {
    private UserTrade data;

    public UserTrade getData() {
        return data;
    }

    public void setData(UserTrade data) {
        this.data = data;
    }
}
