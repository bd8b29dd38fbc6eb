/*
 * Job-application response that adds an applied flag and a partner password to BaseResult.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

/**
 * 职位报名响应实体
 */
public class JobApplyResult extends BaseResult {

    /**职位是否报名*/
    private boolean isApply;

    /**合作伙伴密码*/
    private String partnerPassword;

    /**
     * Under JavaBeans naming these accessors expose the boolean as property apply, not isApply.
     */
    public boolean isApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }

    public String getPartnerPassword() {
        return partnerPassword;
    }

    public void setPartnerPassword(String partnerPassword) {
        this.partnerPassword = partnerPassword;
    }
}
