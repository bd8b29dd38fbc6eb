/*
 * BaseResult subclass whose data is a list of WorkInfoEntity items, the same entity that
 * WorkDetailsResult carries singly.
 */
package com.dalmeto.kysj.common.work;

import com.dalmeto.kysj.common.BaseResult;

import java.util.List;

public class MyLikeWorkListResult extends BaseResult {

	private List<WorkInfoEntity> data;

	public List<WorkInfoEntity> getData() {
		return data;
	}

	public void setData(List<WorkInfoEntity> data) {
		this.data = data;
	}

	



	
	
}
