/*
 * Result wrapper extending BaseResult whose single data field carries one ApplyEntity.
 */
package com.dalmeto.kysj.common;

import com.bririmex.model.BaseResult;

public class ApplyResult extends BaseResult {

	private ApplyEntity data;

	public ApplyEntity getData() {
		return data;
	}

	public void setData(ApplyEntity data) {
		this.data = data;
	}


	
	
}
