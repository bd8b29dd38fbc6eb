/*
 * Describes one job posting, carried singly by WorkDetailsResult and as a list by
 * MyLikeWorkListResult: place, pay, schedule, contacts, recruiting counts, the user's relation to
 * the job, the company and job type, and a set of yes/no requirements. Every field is private and
 * is reached only through a plain getter and setter, so the object stores values and derives
 * nothing from them. Some facts are held twice in different forms, such as dates as text and as
 * long values, and there are two separate favorite flags, so a caller must choose the accessor
 * that matches the value it needs.
 */
package com.dalmeto.kysj.common.work;

import com.dalmeto.kysj.common.BaoUserInfoEntity;
import com.dalmeto.kysj.common.CompanyEntity;
import com.dalmeto.kysj.common.EnlistList;

import java.util.ArrayList;
import java.util.List;

public class WorkInfoEntity {

	/**
	 * Like every reference field here, this stays null until its setter runs, so callers reading
	 * nested values must check for null first.
	 */
	private BaoUserInfoEntity baoUserInfo;//报班人员信息
	
	private String address;
	private String payType;// 付款方式
	/**
	 * The interval in minutes is held as text, so arithmetic on it needs Integer.parseInt, which
	 * throws NumberFormatException on empty or non-numeric input.
	 */
	private String apart;// 间隔分钟
	/**
	 * No unit is stated for this long; applyedRelease below is a separate value and is not derived
	 * from it.
	 */
	private long applyedRemainingTime;// 已经确定工作人员 剩余时间
	private String hasPerson;// 备选人员
	private String partnerPassword;// 标识字段

	private String name;
	private String workContent,jobType;
	/**
	 * These ids are int while id is long; an id above 2147483647 fits only in the long.
	 */
	private int cityId,typeId,companyId;
	/**
	 * The amount and its unit in salaryUint are stored apart, so displaying a salary needs both
	 * values.
	 */
	private long salary;
	private String salaryUint;
	private int baoAward;
	/**
	 * needNum and recruitNum are text while hasNum and the recruit counts are int, so comparing
	 * them means parsing first, e.g. Integer.parseInt("5") - 3 gives 2.
	 */
	private String needNum;
	/**
	 * These four strings are not linked to startDateTime and endDateTime; each is set separately,
	 * so this class keeps no consistency between the text and long forms.
	 */
	private String startTime,endTime,startDate,endDate;
	private String jobState;
	/**
	 * The mobile number is held as text, which keeps leading zeros or a plus sign that a numeric
	 * type would drop.
	 */
	private String contactName,contactMobile;
	private String jobApplyDay;
	
	private int recruit2Num,recruit1Num,recruit0Num;
	private int hasNum;
	
	private CompanyEntity company;
	private WorkType typeInfo;
	
	/**
	 * Backs only isIsFavorite and setIsFavorite; it is a different field from the lowercase
	 * isFavorite below.
	 */
	private boolean IsFavorite;// 是否已收藏
	/**
	 * Held as text rather than as a boolean; this class performs no conversion.
	 */
	private String applyed;// 是否已申请
	/**
	 * A boxed Boolean, so it stays null until set; unboxing getIsMyJoin() into a boolean then
	 * throws NullPointerException.
	 */
	private Boolean isMyJoin; //是否已关联到所选返点和经纪人
	private long id;
	
	
	
	
	private String recruitNum;
	private boolean atOnceTime;

	/**
	 * Stored and returned by reference, so a caller that changes the list it passed in or got back
	 * also changes this object's list.
	 */
	private List<String> canJobDays;

	private boolean  isFavorite;
	
	
	/**
	 * Coordinates are text; numeric use needs Double.parseDouble, which throws
	 * NumberFormatException on non-numeric input and NullPointerException on null.
	 */
	private String longitude;
	private String latitude;
	private String created_at;
	
	
	/**
	 * Separate from startTime, endTime, startDate and endDate; no accessor copies values between
	 * them.
	 */
	private String end;
	private String start;
	private int areaId;
	private long applyedRelease;// 获取已提薪的确定工作人员 剩余时间
	

	private String heightLimit;//身高限制
	private String specialContent;// 特殊要求
	/**
	 * Each of these six flags is text, not a boolean, so a test such as "是".equals(isMeal) is
	 * simply false when the field is unset, whereas isMeal.equals("是") throws NullPointerException
	 * on null.
	 */
	private String isPrePay;// "是否预结算工资"，"是"或者"否"
	private String isMeal;// "是否管午餐"，"是"或者"否"
	private String isCultivate;//"是否预皮教育"，"是"或者"否"
	private String isQuiz;// "是否有考试"，"是"或者"否"
	private String isAward;// "是否发放全勤奖"，"是"或者"否"
	private String isProvideStay;// "是否管住宿"，"是"或者"否"
	
	/**
	 * The long form of the dates, with no unit given here; it is set apart from the string dates.
	 */
	private long startDateTime;
	private long endDateTime;
	/**
	 * Declared as ArrayList rather than List, so setEnlistList accepts only an ArrayList or a
	 * subclass of it.
	 */
	private ArrayList<EnlistList> enlistList;
	
	
	
	

	public BaoUserInfoEntity getBaoUserInfo() {
		return baoUserInfo;
	}

	public void setBaoUserInfo(BaoUserInfoEntity baoUserInfo) {
		this.baoUserInfo = baoUserInfo;
	}

	/**
	 * Reads the lowercase isFavorite field; by bean naming this pair forms the property favorite.
	 */
	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getPartnerPassword() {
		return partnerPassword;
	}

	public void setPartnerPassword(String partnerPassword) {
		this.partnerPassword = partnerPassword;
	}

	public long getApplyedRemainingTime() {
		return applyedRemainingTime;
	}

	public void setApplyedRemainingTime(long applyedRemainingTime) {
		this.applyedRemainingTime = applyedRemainingTime;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public long getApplyedRelease() {
		return applyedRelease;
	}

	public void setApplyedRelease(long applyedRelease) {
		this.applyedRelease = applyedRelease;
	}

	/**
	 * Reads the capitalised IsFavorite field, yet by bean naming this pair forms the property
	 * isFavorite, which is the same name as the other field. A mapper that goes by fields and one
	 * that goes by accessors therefore fill different flags for the same key.
	 */
	public boolean isIsFavorite() {
		return IsFavorite;
	}

	public void setIsFavorite(boolean isFavorite) {
		IsFavorite = isFavorite;
	}

	public List<String> getCanJobDays() {
		return canJobDays;
	}

	public void setCanJobDays(List<String> canJobDays) {
		this.canJobDays = canJobDays;
	}

	public String getApplyed() {
		return applyed;
	}

	public void setApplyed(String applyed) {
		this.applyed = applyed;
	}

	public Boolean getIsMyJoin() {
		return isMyJoin;
	}

	public void setIsMyJoin(Boolean isMyJoin) {
		this.isMyJoin = isMyJoin;
	}

	public String getWorkContent() {
		return workContent;
	}

	public void setWorkContent(String workContent) {
		this.workContent = workContent;
	}

	public String getNeedNum() {
		return needNum;
	}

	public void setNeedNum(String needNum) {
		this.needNum = needNum;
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

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getJobState() {
		return jobState;
	}

	public void setJobState(String jobState) {
		this.jobState = jobState;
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

	public String getJobApplyDay() {
		return jobApplyDay;
	}

	public void setJobApplyDay(String jobApplyDay) {
		this.jobApplyDay = jobApplyDay;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public String getJobType() {
		return jobType;
	}

	public void setJobType(String jobType) {
		this.jobType = jobType;
	}

	public long getSalary() {
		return salary;
	}

	public void setSalary(long salary) {
		this.salary = salary;
	}

	public String getSalaryUint() {
		return salaryUint;
	}

	public void setSalaryUint(String salaryUint) {
		this.salaryUint = salaryUint;
	}

	public int getBaoAward() {
		return baoAward;
	}

	public void setBaoAward(int baoAward) {
		this.baoAward = baoAward;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHasPerson() {
		return hasPerson;
	}

	public void setHasPerson(String hasPerson) {
		this.hasPerson = hasPerson;
	}

	public String getRecruitNum() {
		return recruitNum;
	}

	public void setRecruitNum(String recruitNum) {
		this.recruitNum = recruitNum;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public boolean isAtOnceTime() {
		return atOnceTime;
	}

	public void setAtOnceTime(boolean atOnceTime) {
		this.atOnceTime = atOnceTime;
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

	public int getHasNum() {
		return hasNum;
	}

	public void setHasNum(int hasNum) {
		this.hasNum = hasNum;
	}

	public WorkType getTypeInfo() {
		return typeInfo;
	}

	public void setTypeInfo(WorkType typeInfo) {
		this.typeInfo = typeInfo;
	}

	public CompanyEntity getCompany() {
		return company;
	}

	public void setCompany(CompanyEntity company) {
		this.company = company;
	}

	public String getApart() {
		return apart;
	}

	public void setApart(String apart) {
		this.apart = apart;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getSpecialContent() {
		return specialContent;
	}

	public void setSpecialContent(String specialContent) {
		this.specialContent = specialContent;
	}


	/**
	 * Returns the stored list itself, so additions made through it change this object.
	 */
	public ArrayList<EnlistList> getEnlistList() {
		return enlistList;
	}

	public void setEnlistList(ArrayList<EnlistList> enlistList) {
		this.enlistList = enlistList;
	}

	public String getIsPrePay() {
		return isPrePay;
	}

	public void setIsPrePay(String isPrePay) {
		this.isPrePay = isPrePay;
	}

	public String getIsMeal() {
		return isMeal;
	}

	public void setIsMeal(String isMeal) {
		this.isMeal = isMeal;
	}

	public String getIsCultivate() {
		return isCultivate;
	}

	public void setIsCultivate(String isCultivate) {
		this.isCultivate = isCultivate;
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

	public String getIsProvideStay() {
		return isProvideStay;
	}

	public void setIsProvideStay(String isProvideStay) {
		this.isProvideStay = isProvideStay;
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

	public String getHeightLimit() {
		return heightLimit;
	}

	public void setHeightLimit(String heightLimit) {
		this.heightLimit = heightLimit;
	}
	
	

}
