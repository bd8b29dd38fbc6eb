/*
 * BaseResult subclass carrying a list of SalaryPayRecordEntity as data plus a separate moneySum;
 * the sum is set on its own and is not computed from the list.
 */
package com.dalmeto.kysj.common.salarypay;

import com.bririmex.model.BaseResult;

import java.util.List;

public class SalaryPayResult extends BaseResult{

	private List<SalaryPayRecordEntity> data;
	private long moneySum;
	
	public List<SalaryPayRecordEntity> getData() {
		return data;
	}
	public void setData(List<SalaryPayRecordEntity> data) {
		this.data = data;
	}
	public long getMoneySum() {
		return moneySum;
	}
	public void setMoneySum(long moneySum) {
		this.moneySum = moneySum;
	}
	
	
}
