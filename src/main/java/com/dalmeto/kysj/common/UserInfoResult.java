/*
 * BaseResult subclass whose data field carries one UserInfoEntity payload.
 */
package com.dalmeto.kysj.common;

public class UserInfoResult extends BaseResult{

	private UserInfoEntity data;

	public UserInfoEntity getData() {
		return data;
	}

	public void setData(UserInfoEntity data) {
		this.data = data;
	}
	
	
}
