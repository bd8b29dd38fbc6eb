/*
 * BaseResult subclass whose data is a list of UProvince entries, stored and returned as given.
 */
package com.dalmeto.kysj.common.city;

import com.dalmeto.kysj.common.BaseResult;

import java.util.List;

public class CityResult extends BaseResult {

	private List<UProvince> data;

	public List<UProvince> getData() {
		return data;
	}

	public void setData(List<UProvince> data) {
		this.data = data;
	}

	
	
}
