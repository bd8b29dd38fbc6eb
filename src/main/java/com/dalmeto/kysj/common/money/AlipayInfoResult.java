/*
 * BaseResult subclass whose data field carries one AlipayInfoEntity payload, stored and returned
 * as given.
 */
package com.dalmeto.kysj.common.money;

import com.dalmeto.kysj.common.BaseResult;

public class AlipayInfoResult  extends BaseResult {

	private AlipayInfoEntity data;

	public AlipayInfoEntity getData() {
		return data;
	}

	public void setData(AlipayInfoEntity data) {
		this.data = data;
	}
	
	
}
