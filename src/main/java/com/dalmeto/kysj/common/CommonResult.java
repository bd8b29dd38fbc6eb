/*
 * BaseResult subclass whose data is a list of Common entries, stored and returned as given.
 */
package com.dalmeto.kysj.common;

import com.bririmex.model.BaseResult;
import com.dalmeto.kysj.entity.Common;

import java.util.List;

public class CommonResult extends BaseResult{

	private List<Common> data;

	public List<Common> getData() {
		return data;
	}

	public void setData(List<Common> data) {
		this.data = data;
	}
	
	
}
