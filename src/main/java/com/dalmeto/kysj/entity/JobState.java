/*
 * Holds the job status labels as String constants, so checks against them must use equals;
 * WEIZHIFU holds the same text as PayState.NO_PAYMENT.
 */
package com.dalmeto.kysj.entity;

/**
 * 兼职状态
 */
public class JobState {
    public static final String ALL = "全部";        // 全部
    public static final String HAS_SIGN = "已签约";      // 已签约
    public static final String JIESUAN = "已结算";     // 已结算
    public static final String TINGBAO = "已停招";      // 已停招
    public static final String DAISHENHE = "待审核";    // 待审核
    public static final String JINXING = "进行中";      // 进行中
    public static final String JIESHU = "已结束";       // 已结束
    public static final String WAIT_SIGN = "待签约";    // 待签约
    public static final String WEIZHIFU = "未支付";     // 未支付
    public static final String NO_SIGN = "未通过";      // 未通过
}
