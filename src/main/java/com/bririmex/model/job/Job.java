/*
 * Holds one job posting as a mutable bean: place, schedule, pay, headcounts, perks and contact,
 * plus application, payment, reminder and favorite fields. Every accessor only reads or writes its
 * field, with no checks or conversions, so callers must keep related fields consistent themselves.
 * Many flags are Strings rather than booleans and default to "否" or "0". company, typeInfo and
 * config hold references to other objects and stay null until set. The defaults for jobType and
 * jobState match ConstantsWeb.JOB_NORMAL and the name of JobState.待审核.
 */
package com.bririmex.model.job;

import com.bririmex.model.seller.Company;

public class Job {

	/**
	 * Primitive ids and counters start at 0, so an unset jobId reads as 0 rather than null.
	 */
	private long jobId;
	private long seller_id;
	private String cityName;
	/**
	 * start and end are raw longs; nothing here fixes their unit or checks that end is not before
	 * start.
	 */
	private long start;
	private long end;
	/**
	 * String fields with a "" default read as null only if a setter passes null.
	 */
	private String name="";
	/**
	 * Defaults to the same text as ConstantsWeb.JOB_NORMAL. Compare it with equals, since the
	 * field is a String, not an enum.
	 */
	private String jobType="普";
	private int typeId;
	/**
	 * Starts as the name of JobState.待审核, so JobState.valueOf works on a new Job. Any other text
	 * that is not a JobState name makes valueOf throw IllegalArgumentException.
	 */
	private String jobState="待审核";
	private long companyId;
	private int provinceId;
	private int cityId;
	private int areaId;
	/**
	 * These three ints are separate from the comma-joined recruitNum string. No code here derives
	 * one from the other, so setting one leaves the other as it was.
	 */
	private int recruit0Num;
	private int recruit1Num;
	private int recruit2Num;
	private int hasNum;
	/**
	 * Plain counts; nothing in this class links them to hasPerson or recruitNum.
	 */
	private int needNum;
	private long hit;
	private long created_at;
	private long updated_at;
	/**
	 * Times of day are kept as "HH:mm"-style text, 08:00 to 18:00 by default, and nothing here
	 * parses or validates them.
	 */
	private String startTime="08:00";
	private String endTime="18:00";
	private String payType="日";
	/**
	 * salary is a float, so values such as 0.1 are not stored exactly; summing many of them can
	 * drift.
	 */
	private float salary;
	private String salaryUint="天";
	/**
	 * Three comma-separated counts, "0,0,0" by default. Splitting the default on commas gives
	 * three parts, each "0".
	 */
	private String recruitNum="0,0,0";
	private String hasPerson="0,0,0";
	private String address="";
	private String tag="";
	private String workContent="";
	/**
	 * Yes/no flags are stored as the text "否" by default rather than as booleans, so tests must
	 * use equals on the string.
	 */
	private String isMeal="否";
	private String isProvideStay="否";
	private String isQuiz="否";
	//奖励标记
	private String isAward="否";
	//培养标记
	private String isCultivate="否";
	private String contactName="";
	private String contactMobile="";
	/**
	 * fare is an int; no unit is shown here.
	 */
	private int fare;
	//特殊情况
	private String specialContent="";
	/**
	 * applyed, applyedTime, payedTime and payedAmount start at 0 and change only through their
	 * setters.
	 */
	private long applyed;
	private long applyedTime;
	private long payedTime;
	private float payedAmount;
	//当前报名状态
	private String applyState;
	//提醒支付时间
	private long remindTime;
	/**
	 * lastRemindPayTime is separate from remindTime; neither is computed from the other here.
	 */
	private long lastRemindPayTime;
	/**
	 * Longitude and latitude default to 0.0 when unset.
	 */
	private double longitude;
    private double latitude;
    /**
     * Defaults to "否", like the other yes/no text flags.
     */
    private String isPrePay="否";
    private long startDate;
    
    //身高限制
    private String heightLimitStart="0";
    /**
     * Height limits are Strings defaulting to "0". heightLimit is its own field and is not
     * computed from heightLimitStart and heightLimitEnd.
     */
    private String heightLimitEnd="0";	
    private String heightLimit="0";
    
    
    //是否收藏
    private String isFavorite="0";
    
    //报名剩余时间
    private long applyedRemainingTime;
    
    /**
     * startDateTime and endDateTime default to 0 and are independent of startDate, start and end.
     */
    private long startDateTime;
    
	private long endDateTime;

	/**
	 * Defaults to false until setMyJoin(true) is called.
	 */
	private boolean myJoin;
	//合作方验证
	private String partnerPassword="";
	
	/**
	 * company, typeInfo and config start null. The setters store the passed reference, so later
	 * changes to that shared object show through this Job.
	 */
	private Company company;
	private JobType typeInfo;
	
	/**
	 * The JobConfig lists share names with fields here, such as payType, salaryUint and
	 * heightLimit.
	 */
	private JobConfig config;
	/**
	 * startDateStr has no default and is not derived from startDate; the two are set
	 * independently.
	 */
	private String startDateStr;
	/**
	 * baoAward is a float defaulting to 0, while JobConfig.baoAward holds Integer options.
	 */
	private float baoAward;
	
	/**
	 * Returns null until setApplyState runs, since the field has no default, so null-check before
	 * equals or valueOf.
	 */
	public String getApplyState() {
		return applyState;
	}

	public void setApplyState(String applyState) {
		this.applyState = applyState;
	}

	/**
	 * The favorite flag is the text "0" by default, not a boolean; compare it as a string.
	 */
	public String getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(String isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getHeightLimit() {
		return heightLimit;
	}

	public void setHeightLimit(String heightLimit) {
		this.heightLimit = heightLimit;
	}

	/**
	 * Plain stored value; nothing here counts it down or computes it from applyedTime.
	 */
	public long getApplyedRemainingTime() {
		return applyedRemainingTime;
	}

	public void setApplyedRemainingTime(long applyedRemainingTime) {
		this.applyedRemainingTime = applyedRemainingTime;
	}

	public boolean isMyJoin() {
		return myJoin;
	}

	public void setMyJoin(boolean myJoin) {
		this.myJoin = myJoin;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public JobType getTypeInfo() {
		return typeInfo;
	}

	public void setTypeInfo(JobType typeInfo) {
		this.typeInfo = typeInfo;
	}

	public JobConfig getConfig() {
		return config;
	}

	public void setConfig(JobConfig config) {
		this.config = config;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public long getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(long seller_id) {
		this.seller_id = seller_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public float getBaoAward() {
		return baoAward;
	}

	public void setBaoAward(float baoAward) {
		this.baoAward = baoAward;
	}

	public String getJobState() {
		return jobState;
	}

	public void setJobState(String jobState) {
		this.jobState = jobState;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getEnd() {
		return end;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getIsPrePay() {
		return isPrePay;
	}

	public void setIsPrePay(String isPrePay) {
		this.isPrePay = isPrePay;
	}

	public long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public float getSalary() {
		return salary;
	}

	public void setSalary(float salary) {
		this.salary = salary;
	}

	public String getSalaryUint() {
		return salaryUint;
	}

	public void setSalaryUint(String salaryUint) {
		this.salaryUint = salaryUint;
	}

	public String getRecruitNum() {
		return recruitNum;
	}

	public void setRecruitNum(String recruitNum) {
		this.recruitNum = recruitNum;
	}

	public String getHasPerson() {
		return hasPerson;
	}

	public void setHasPerson(String hasPerson) {
		this.hasPerson = hasPerson;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public long getApplyed() {
		return applyed;
	}

	public void setApplyed(long applyed) {
		this.applyed = applyed;
	}

	public long getApplyedTime() {
		return applyedTime;
	}

	public void setApplyedTime(long applyedTime) {
		this.applyedTime = applyedTime;
	}

	public long getPayedTime() {
		return payedTime;
	}

	public void setPayedTime(long payedTime) {
		this.payedTime = payedTime;
	}

	public float getPayedAmount() {
		return payedAmount;
	}

	public void setPayedAmount(float payedAmount) {
		this.payedAmount = payedAmount;
	}

	public long getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(long remindTime) {
		this.remindTime = remindTime;
	}

	public long getLastRemindPayTime() {
		return lastRemindPayTime;
	}

	public void setLastRemindPayTime(long lastRemindPayTime) {
		this.lastRemindPayTime = lastRemindPayTime;
	}

	public long getHit() {
		return hit;
	}

	public void setHit(long hit) {
		this.hit = hit;
	}

	public long getCreated_at() {
		return created_at;
	}

	public void setCreated_at(long created_at) {
		this.created_at = created_at;
	}

	public long getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(long updated_at) {
		this.updated_at = updated_at;
	}

	//订单号
	private long payNo;
	
	
	/**
	 * payNo is a long starting at 0 and is declared among the accessors rather than with the other
	 * fields.
	 */
	public long getPayNo() {
		return payNo;
	}

	public void setPayNo(long payNo) {
		this.payNo = payNo;
	}

	public String getWorkContent() {
		return workContent;
	}

	public void setWorkContent(String workContent) {
		this.workContent = workContent;
	}

	public int getFare() {
		return fare;
	}

	public void setFare(int fare) {
		this.fare = fare;
	}

	public String getIsMeal() {
		return isMeal;
	}

	public void setIsMeal(String isMeal) {
		this.isMeal = isMeal;
	}

	public String getIsProvideStay() {
		return isProvideStay;
	}

	public void setIsProvideStay(String isProvideStay) {
		this.isProvideStay = isProvideStay;
	}

	public String getIsQuiz() {
		return isQuiz;
	}

	public void setIsQuiz(String isQuiz) {
		this.isQuiz = isQuiz;
	}

	public String getIsAward() {
		return isAward;
	}

	public void setIsAward(String isAward) {
		this.isAward = isAward;
	}

	public String getIsCultivate() {
		return isCultivate;
	}

	public void setIsCultivate(String isCultivate) {
		this.isCultivate = isCultivate;
	}

	public String getSpecialContent() {
		return specialContent;
	}

	public void setSpecialContent(String specialContent) {
		this.specialContent = specialContent;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getPartnerPassword() {
		return partnerPassword;
	}

	public void setPartnerPassword(String partnerPassword) {
		this.partnerPassword = partnerPassword;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public String getHeightLimitStart() {
		return heightLimitStart;
	}

	public void setHeightLimitStart(String heightLimitStart) {
		this.heightLimitStart = heightLimitStart;
	}

	public String getHeightLimitEnd() {
		return heightLimitEnd;
	}

	public void setHeightLimitEnd(String heightLimitEnd) {
		this.heightLimitEnd = heightLimitEnd;
	}

	public long getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(long startDateTime) {
		this.startDateTime = startDateTime;
	}

	public long getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(long endDateTime) {
		this.endDateTime = endDateTime;
	}

		public int getRecruit2Num() {
		return recruit2Num;
	}

	public void setRecruit2Num(int recruit2Num) {
		this.recruit2Num = recruit2Num;
	}

	public int getRecruit1Num() {
		return recruit1Num;
	}

	public void setRecruit1Num(int recruit1Num) {
		this.recruit1Num = recruit1Num;
	}

	public int getRecruit0Num() {
		return recruit0Num;
	}

	public void setRecruit0Num(int recruit0Num) {
		this.recruit0Num = recruit0Num;
	}

	public String getStartDateStr() {
		return startDateStr;
	}

	public void setStartDateStr(String startDateStr) {
		this.startDateStr = startDateStr;
	}

	public int getHasNum() {
		return hasNum;
	}

	public void setHasNum(int hasNum) {
		this.hasNum = hasNum;
	}

	public int getNeedNum() {
		return needNum;
	}

	public void setNeedNum(int needNum) {
		this.needNum = needNum;
	}
	
	
}
