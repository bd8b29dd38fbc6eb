/*
 * Holds an apply flag and a partner password for ApplyResult's payload.
 */
package com.dalmeto.kysj.common;

public class ApplyEntity {
	
	private boolean isApply;
	private String partnerPassword;// 标识字段

	/**
	 * Bean accessors expose the field isApply as property apply.
	 */
	public boolean isApply() {
		return isApply;
	}

	public void setApply(boolean isApply) {
		this.isApply = isApply;
	}

	public String getPartnerPassword() {
		return partnerPassword;
	}

	public void setPartnerPassword(String partnerPassword) {
		this.partnerPassword = partnerPassword;
	}
	
	
	
}
