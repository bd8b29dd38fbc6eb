/*
 * BaseResult subclass whose data field carries one SalaryPayEntity, the screen data for salary
 * pay.
 */
package com.dalmeto.kysj.common.salarypay;

import com.bririmex.model.BaseResult;

public class SalaryPayFirstResult extends BaseResult{

	private SalaryPayEntity data;

	public SalaryPayEntity getData() {
		return data;
	}

	public void setData(SalaryPayEntity data) {
		this.data = data;
	}
	
	
}
