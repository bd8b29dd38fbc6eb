/*
 * Pairs each auth state with a code string. The codes are the same as ConstantsWeb's REALNAME_SATE
 * values, and only 未通过 overrides getValue with a chain that maps a code to a label.
 */
package com.bririmex.model;

public enum AuthSate {
	已认证("99"),未认证("0"),审核中("1"),未通过("-1"){
		@Override
		public String getValue() {
			
			// For 未通过, super.getValue() returns "-1", so none of the three tests match and the
			// else branch returns "-未通过".
			if(super.getValue().equals("99")){
				return "通过";
			}else if(super.getValue().equals("0")){
				return "未认证";
			}else if(super.getValue().equals("1")){
				return "审核中";
			}else {
				return "-未通过";
			}
		}
	};
	
	private String value; 
	/**
	 * Enum constructors are implicitly private; each constant passes its code here once, when the
	 * class is initialized.
	 */
	private AuthSate(String value){
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}
}
