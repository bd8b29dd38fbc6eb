/*
 * Wraps a List of QuerySortDrop as data on top of whatever BaseResult carries. The list is null
 * until set.
 */
package com.bririmex.model;

import java.util.List;

public class DropSortResult extends BaseResult {
	private List<QuerySortDrop> data;

	public List<QuerySortDrop> getData() {
		return data;
	}

	public void setData(List<QuerySortDrop> data) {
		this.data = data;
	}
	
	

}
