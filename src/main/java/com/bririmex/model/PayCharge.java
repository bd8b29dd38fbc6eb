/*
 * Carries a Ping++ Charge as data alongside the fields BaseResult provides. The Charge is null
 * until set.
 */
package com.bririmex.model;

import com.pingplusplus.model.Charge;

public class PayCharge extends BaseResult {
	private Charge data;

	public Charge getData() {
		return data;
	}

	public void setData(Charge data) {
		this.data = data;
	}
	
	
}
