/*
 * BaseResult subclass whose data field carries one AuthEntity with the verification details.
 */
package com.dalmeto.kysj.common.auth;

import com.dalmeto.kysj.common.BaseResult;

public class AuthResult extends BaseResult {

	private AuthEntity data;

	public AuthEntity getData() {
		return data;
	}

	public void setData(AuthEntity data) {
		this.data = data;
	}

	
	
}
