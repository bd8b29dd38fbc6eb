/*
 * Wraps a single Job as data alongside whatever BaseResult carries. The Job is null until set.
 */
package com.bririmex.model.job;

import com.bririmex.model.BaseResult;

public class JobDetailResult extends BaseResult{
	private Job data;

	public Job getData() {
		return data;
	}

	public void setData(Job data) {
		this.data = data;
	}
	
}
