/*
 * Reply that wraps the user's profile in data, beside the shared status fields.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

/**
 * 用户个人信息返回实体
 */
public class UserIndexResult extends BaseResult {

    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
