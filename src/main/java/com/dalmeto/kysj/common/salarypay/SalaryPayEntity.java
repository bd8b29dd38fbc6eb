/*
 * Groups the data for the salary-pay screen: whether an application is allowed, which amounts may
 * be requested, the past SalaryPayRecordEntity records, a real-name flag and two string-keyed
 * maps. SalaryPayFirstResult carries the whole object as its data.
 */
package com.dalmeto.kysj.common.salarypay;

import com.google.gson.internal.StringMap;

import java.util.List;

/**
 * 提薪首页数据
 * 
 */
public class SalaryPayEntity {

	private boolean canApply;
	private List<Integer> moneyCanApply;
	private List<SalaryPayRecordEntity> historyList;
	private boolean isRealName;
	/**
	 * Typed as Gson's internal StringMap with a wildcard value type, so values read from it come
	 * back as Object and must be cast.
	 */
	private 	StringMap<?> repaymentType;
	private 	StringMap<?> reason;
	
	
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
	
	public List<SalaryPayRecordEntity> getHistoryList() {
		return historyList;
	}
	public void setHistoryList(List<SalaryPayRecordEntity> historyList) {
		this.historyList = historyList;
	}
	
	/**
	 * The accessors name the bean property realName while the field itself is isRealName.
	 */
	public boolean isRealName() {
		return isRealName;
	}
	public void setRealName(boolean isRealName) {
		this.isRealName = isRealName;
	}
	
	public StringMap<?> getRepaymentType() {
		return repaymentType;
	}
	public void setRepaymentType(StringMap<?> repaymentType) {
		this.repaymentType = repaymentType;
	}
	public StringMap<?> getReason() {
		return reason;
	}
	public void setReason(StringMap<?> reason) {
		this.reason = reason;
	}
	
	
	
}
