/*
 * BaseResult subclass whose data field carries a single PayQueryEntity payload, stored and
 * returned as given.
 */
package com.dalmeto.kysj.common.money;

import com.dalmeto.kysj.common.BaseResult;

public class PayQueryResult extends BaseResult {

	private PayQueryEntity data;

	public PayQueryEntity getData() {
		return data;
	}

	public void setData(PayQueryEntity data) {
		this.data = data;
	}

	
}
