/*
 * Holds static constants shared across the app: session keys, role flags, review codes, job-type
 * and prepay labels, time limits in seconds, and the page size.
 */
package com.bririmex.model;

public class ConstantsWeb {
	public static final String SESSION_KEY = "SESSOIN_MANAGER";
	public static final String USER = "USER";
	
	/**
	 * Role flags are Strings, not numbers, so compare them with equals, for example
	 * USER_FLAG.equals(flag).
	 */
	public static final String USER_FLAG = "0";
    public static final String COM_FLAG = "1";
    public static final String ADMIN_FLAG = "2";
    public static final String COMPANY_PERSON = "PERSON"; 
    public static final String COMPANY = "COMPANY";
    
    /** 实名认证审核状态 */
    public static final String REALNAME_SATE = "0";
    /**
     * These codes equal the values AuthSate stores, so AuthSate.未认证.getValue() equals
     * REALNAME_SATE, and AuthSate.已认证.getValue() equals REALNAME_SATE_OK.
     */
    public static final String REALNAME_SATE_NO = "-1";  // 未通过
    public static final String REALNAME_SATE_DOING = "1";  // 审核中
    public static final String REALNAME_SATE_OK = "99";  // 通过
    
    /** 兼职保分组相关配置 重复申请兼职限制时间 单位：秒 */
    public static final Long BAO_INTERVAL_TIME = 3600 * 2L;
    
    /** 提交提取申请剩余金额小于多少元则跑出异常 */
    public static final int RE_MONEY = 2;
    
    /** 兼职类型 */
	public static final String JOB_BAO = "包";
	/**
	 * JOB_NORMAL has the same text as Job's default jobType, so a new Job matches this type until
	 * setJobType changes it.
	 */
	public static final String JOB_NORMAL = "普";
    
    /** 提取基础工资相关状态 */
	public static final String PREPAY_DONE = "完结";
	/**
	 * Prepay states are plain strings compared by content and are not tied to any enum.
	 */
	public static final String PREPAY_DOING = "审核中";
	public static final String PREPAY_SEND = "已发放";
	public static final String PREPAY_DECLINE = "拒绝";
	
	/** 支付失效时间 5分钟 单位秒 */
	public static final Long PAY_INVALID_TIME = 5 * 60L;
    
     /** 取消兼职时间间隔 2小时 单位秒 */
    public static final Long CANCEL_JOB = 120 * 60L;
	/** 提取基础工资和时间间隔  24小时 单位秒*/
	public static final Long PREPAY_INTERVAL_TIME = 24 * 60 * 60L;
	
	public static final String UPLOAD_COM = "企业";
	public static final String UPLOAD_COM_PER = "个人";
    
     /** 每页数量*/
    public static final int pageSize = 15;
    
     /** http baseUrl */
    public final static String BASE_URL = "http://192.168.0.111:8080/kysj/";
		
}
