/*
 * Real-name verification states kept as numeric strings, so compare them with equals rather than
 * by parsing.
 */
package com.dalmeto.kysj.entity;

/**
 * 实名认证
 * 0：未提交； 1：待审核； -1：未通过；99：通过
 */
public class RealNameState {
    public static final String NO_SUBMIT = "0";
    public static final String REVIEW = "1";
    public static final String UN_PASS = "-1";
    public static final String PASS = "99";
}
