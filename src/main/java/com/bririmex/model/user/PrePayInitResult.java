/*
 * Response that starts a salary-advance request: whether the user may apply, the amounts on offer,
 * the last advance record, real-name status, and the reason and repayment-type choices as KeyPair
 * lists. It both extends BaseResult and implements Serializable. The lists are stored and returned
 * as the same references that were passed in.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;
import com.bririmex.model.KeyPair;

import java.io.Serializable;
import java.util.List;

/**
 * 初始化预支工资返回实体
 */

public class PrePayInitResult extends BaseResult implements Serializable{

    /**
     * Fixed at 1, so serialized forms stay compatible only while this value is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 是否可以申请
     */
    private boolean canApply;
    /**
     * 可以申请的金额
     */
    private List<Integer> moneyCanApply;

    /**
     * 历史预支工资纪录
     */
    private SalaryPrePay historyPay;

    /**
     * 是否实名
     */
    private boolean isRealName;

    /**
     * 申请预支原因
     */
    private List<KeyPair> reason;

    /**
     * 还款类型
     */
    private List<KeyPair> repaymentType;

    public boolean isCanApply() {
        return canApply;
    }

    public void setCanApply(boolean canApply) {
        this.canApply = canApply;
    }

    public List<Integer> getMoneyCanApply() {
        return moneyCanApply;
    }

    public void setMoneyCanApply(List<Integer> moneyCanApply) {
        this.moneyCanApply = moneyCanApply;
    }

    public SalaryPrePay getHistoryPay() {
        return historyPay;
    }

    public void setHistoryPay(SalaryPrePay historyPay) {
        this.historyPay = historyPay;
    }

    /**
     * These accessors expose the boolean as JavaBeans property realName, not isRealName.
     */
    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public List<KeyPair> getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(List<KeyPair> repaymentType) {
        this.repaymentType = repaymentType;
    }

    public List<KeyPair> getReason() {
        return reason;
    }

    public void setReason(List<KeyPair> reason) {
        this.reason = reason;
    }
}
