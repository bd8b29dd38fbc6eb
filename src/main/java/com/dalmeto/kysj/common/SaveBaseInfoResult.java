/*
 * BaseResult subclass whose data field carries one BaseInfoEntity, the same shape as
 * BaseInfoResult.
 */
package com.dalmeto.kysj.common;

/**
 * 保存用户基本信息成功
 *
 */
public class SaveBaseInfoResult extends BaseResult {

	private BaseInfoEntity data;

	public BaseInfoEntity getData() {
		return data;
	}

	public void setData(BaseInfoEntity data) {
		this.data = data;
	}


}
