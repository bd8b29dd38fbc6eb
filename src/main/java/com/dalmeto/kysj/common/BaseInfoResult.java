/*
 * BaseResult subclass whose data field carries one BaseInfoEntity payload.
 */
package com.dalmeto.kysj.common;

public class BaseInfoResult extends BaseResult {

	private BaseInfoEntity data;

	public BaseInfoEntity getData() {
		return data;
	}

	public void setData(BaseInfoEntity data) {
		this.data = data;
	}


	
	
}
