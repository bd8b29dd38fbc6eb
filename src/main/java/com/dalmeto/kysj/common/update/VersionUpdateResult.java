/*
 * BaseResult subclass whose data field carries one KysjVersion with the update information.
 */
package com.dalmeto.kysj.common.update;

import com.dalmeto.kysj.common.BaseResult;

/**
 * 获取版本更新信息
 * 
 */
public class VersionUpdateResult extends BaseResult {

	private KysjVersion data;

	public KysjVersion getData() {
		return data;
	}

	public void setData(KysjVersion data) {
		this.data = data;
	}

	
	
	
}
