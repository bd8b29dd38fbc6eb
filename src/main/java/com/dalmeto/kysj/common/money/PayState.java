/*
 * Constants for one payment channel identifier and five Chinese payment status labels; compare
 * them with equals.
 */
package com.dalmeto.kysj.common.money;

/**
 * 支付状态
 * 
 */
public class PayState {

	public static final String CHANNEL_ALIPAY = "alipay";

	public static final String PAYMENTED = "已支付";
	public static final String PAYMENTING = "支付中";
	public static final String CANCELED = "取消";
	public static final String NOT_EXIST = "不存在";
	public static final String NO_PAYMENT = "未支付";
	
	
}
