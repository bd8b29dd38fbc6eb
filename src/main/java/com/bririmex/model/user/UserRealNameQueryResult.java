/*
 * Answer to the user-side real-name query, carrying a RealNameState in nameState and the
 * UserRealName record in realName next to the BaseResult fields. Both are plain references that
 * can be set independently of each other.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;
import com.bririmex.model.RealNameState;

import java.io.Serializable;

/**
 * 用户端查询是否实名接口返回实体封装
 */
public class UserRealNameQueryResult extends BaseResult implements Serializable{

    private static final long serialVersionUID = 4186049489847321363L;
    private RealNameState nameState;
    private UserRealName realName;

    public RealNameState getNameState() {
        return nameState;
    }

    public void setNameState(RealNameState nameState) {
        this.nameState = nameState;
    }

    public UserRealName getRealName() {
        return realName;
    }

    public void setRealName(UserRealName realName) {
        this.realName = realName;
    }
}
