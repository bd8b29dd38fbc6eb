/*
 * User-side login response that adds the session token kysjSid and userId to BaseResult, mirroring
 * LoginSellerResult with userId in place of sellerId.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

public class LoginUserResult extends BaseResult {
    /** 自定义登录标识 */
    private String kysjSid;

    /** 用户ID */
    private long userId;

    public String getKysjSid() {
        return kysjSid;
    }

    public void setKysjSid(String kysjSid) {
        this.kysjSid = kysjSid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
