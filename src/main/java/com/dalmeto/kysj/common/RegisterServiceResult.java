/*
 * BaseResult subclass whose data field carries one RegisterService payload.
 */
package com.dalmeto.kysj.common;

public class RegisterServiceResult  extends BaseResult {

	private RegisterService data;

	public RegisterService getData() {
		return data;
	}

	public void setData(RegisterService data) {
		this.data = data;
	}

	
	
}
