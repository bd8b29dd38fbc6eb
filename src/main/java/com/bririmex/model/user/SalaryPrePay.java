/*
 * One salary-advance record on the user side: who applied and in which city, the amount, fee,
 * reason and planned repayment, then the actual repayment amount, type and time once it is paid
 * back, with a state string and an Alipay trade number. It extends BaseResult, so a single record
 * can be returned as a response on its own, and PrePayInitResult embeds one as historyPay.
 */
package com.bririmex.model.user;

import com.bririmex.model.BaseResult;

/**
 * 用户端工资预支功能实体
 */

public class SalaryPrePay extends BaseResult {

    /**
     * Identifiers are primitive longs, so an unset id, userId or cityId reads as 0.
     */
    private long id;
    private long userId;
    private long cityId;
    private String cityName;
    /**
     * Amounts are float, so a value such as 0.1 is stored approximately. The underscore in
     * money_all carries into getMoney_all and setMoney_all, and so into the bean property name.
     */
    private float money_all;
    //预支状态
    private String statex;
    private String alipayTradeNo;
    private float realGiveBackMoney;
    //操作时间
    private long updated;
    //申请时间
    private long created;
    /**
     * charge is stored apart from money_all; the class computes no total or net amount from them.
     */
    private float charge;
    //申请原因
    private String reason;
    //具体原因
    private String reasonExplain;
    //还款类型
    private String repaymentType;
    /**
     * 实际还款类型
     */
    private String realRepaymentType;
    /**
     * 应该还款时间
     */
    private long giveBackTime;
    /**
     * 实际还款时间
     */
    private long realGiveBackTime;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public String getAlipayTradeNo() {
        return alipayTradeNo;
    }

    public void setAlipayTradeNo(String alipayTradeNo) {
        this.alipayTradeNo = alipayTradeNo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getRealGiveBackMoney() {
        return realGiveBackMoney;
    }

    public void setRealGiveBackMoney(float realGiveBackMoney) {
        this.realGiveBackMoney = realGiveBackMoney;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public float getMoney_all() {
        return money_all;
    }

    public void setMoney_all(float money_all) {
        this.money_all = money_all;
    }

    public float getCharge() {
        return charge;
    }

    public void setCharge(float charge) {
        this.charge = charge;
    }

    public String getStatex() {
        return statex;
    }

    public void setStatex(String statex) {
        this.statex = statex;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public String getRepaymentType() {
        return repaymentType;
    }

    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    /**
     * realRepaymentType is kept apart from repaymentType, so the chosen and actual ways of
     * repaying can differ.
     */
    public String getRealRepaymentType() {
        return realRepaymentType;
    }

    public void setRealRepaymentType(String realRepaymentType) {
        this.realRepaymentType = realRepaymentType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonExplain() {
        return reasonExplain;
    }

    public void setReasonExplain(String reasonExplain) {
        this.reasonExplain = reasonExplain;
    }

    /**
     * Both repayment times default to 0 until set, and the class neither compares them nor marks
     * lateness.
     */
    public long getGiveBackTime() {
        return giveBackTime;
    }

    public void setGiveBackTime(long giveBackTime) {
        this.giveBackTime = giveBackTime;
    }

    public long getRealGiveBackTime() {
        return realGiveBackTime;
    }

    public void setRealGiveBackTime(long realGiveBackTime) {
        this.realGiveBackTime = realGiveBackTime;
    }
}
