/*
 * Holds one salary-pay record: amounts as long values plus a float charge, times as long values,
 * and repayment, reason and state as text. Records appear in the history list of SalaryPayEntity
 * and in the data list of SalaryPayResult. Each field is read and written through its own plain
 * getter and setter.
 */
package com.dalmeto.kysj.common.salarypay;

/**
 * 提薪记录
 * 
 */
public class SalaryPayRecordEntity {

	/**
	 * Planned and actual repayment times are stored separately and nothing here ties one to the
	 * other; no time unit is stated.
	 */
	private long giveBackTime;//还款时间
	private long money_all;//总金额
	
	/**
	 * Held as a single String; this class does not split or parse it.
	 */
	private String job_ids;// 所选brokrage
	private String repaymentType;// 还款方式
	private String reason;//提薪原因
	private String reasonExplain;// 其它说明
	private String realRepaymentType;// 实际还款方式
	
	/**
	 * A float sitting beside long amounts: mixing them yields a float, which loses precision for
	 * large values, e.g. (float) 16777217L is 16777216.0.
	 */
	private float charge;//费用
	private long giveBakeSumMoney;// 还款总金额
	
	private long realGiveBackTime;//实际还款时间
	
	private String state;
	private long created;
	private String id;
	
	
	
	public long getGiveBackTime() {
		return giveBackTime;
	}
	public void setGiveBackTime(long giveBackTime) {
		this.giveBackTime = giveBackTime;
	}
	public long getMoney_all() {
		return money_all;
	}
	public void setMoney_all(long money_all) {
		this.money_all = money_all;
	}
	public String getJob_ids() {
		return job_ids;
	}
	public void setJob_ids(String job_ids) {
		this.job_ids = job_ids;
	}
	
	public String getRepaymentType() {
		return repaymentType;
	}
	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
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
	public String getRealRepaymentType() {
		return realRepaymentType;
	}
	public void setRealRepaymentType(String realRepaymentType) {
		this.realRepaymentType = realRepaymentType;
	}
	public float getCharge() {
		return charge;
	}
	public void setCharge(float charge) {
		this.charge = charge;
	}
	public long getGiveBakeSumMoney() {
		return giveBakeSumMoney;
	}
	public void setGiveBakeSumMoney(long giveBakeSumMoney) {
		this.giveBakeSumMoney = giveBakeSumMoney;
	}
	public long getRealGiveBackTime() {
		return realGiveBackTime;
	}
	public void setRealGiveBackTime(long realGiveBackTime) {
		this.realGiveBackTime = realGiveBackTime;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public long getCreated() {
		return created;
	}
	public void setCreated(long created) {
		this.created = created;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	
	
}
