/*
 * String constants for the real-name review status; they are text, so compare them with equals,
 * not ==.
 */
package com.dalmeto.kysj.common;

/**
 * 实名认证状态
 */
public class RealNameState {

	public static final String NO_SUBMIT = "0";//未提交审核
	public static final String REVIEW = "1";//正在审核
	public static final String UN_PASS = "-1";//审核未通过
	public static final String PASS = "99";//审核通过
}
