/*
 * BaseResult subclass whose data field carries one WorkInfoEntity with a job's full details.
 */
package com.dalmeto.kysj.common.work;

import com.dalmeto.kysj.common.BaseResult;

public class WorkDetailsResult extends BaseResult {

	private WorkInfoEntity data;

	public WorkInfoEntity getData() {
		return data;
	}

	public void setData(WorkInfoEntity data) {
		this.data = data;
	}

	
	
}
