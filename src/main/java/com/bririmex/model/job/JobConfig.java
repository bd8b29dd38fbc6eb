/*
 * Holds the lists of allowed option values for a job form; Job.config refers to one. Most lists
 * are named after a Job field such as payType, salaryUint, jobType, isPrePay, isProvideStay,
 * isMeal, heightLimit or baoAward. Every accessor only stores or returns the list reference.
 */
package com.bririmex.model.job;

import java.util.List;

public class JobConfig {
	/**
	 * Each list is null until set. Getters return the stored list itself, so changes made through
	 * it alter this config.
	 */
	private List<String> payType;
	private List<String> salaryUint;
	/**
	 * type holds JobType objects instead of strings, the same type as Job.typeInfo.
	 */
	private List<JobType> type;
	private List<String> jobType;
	private List<String> isPrePay;
	private List<String> isProvideStay;
	private List<String> isMeal;
	private List<String> heightLimit;
	/**
	 * baoAward is a List of Integer while Job.baoAward is a float, so a chosen entry must be
	 * converted when copied across.
	 */
	private List<Integer> baoAward;
	
	

	public List<String> getPayType() {
		return payType;
	}

	public void setPayType(List<String> payType) {
		this.payType = payType;
	}

	public List<String> getSalaryUint() {
		return salaryUint;
	}

	public void setSalaryUint(List<String> salaryUint) {
		this.salaryUint = salaryUint;
	}

	public List<JobType> getType() {
		return type;
	}

	public void setType(List<JobType> type) {
		this.type = type;
	}

	public List<String> getJobType() {
		return jobType;
	}

	public void setJobType(List<String> jobType) {
		this.jobType = jobType;
	}

	public List<String> getIsPrePay() {
		return isPrePay;
	}

	public void setIsPrePay(List<String> isPrePay) {
		this.isPrePay = isPrePay;
	}

	public List<String> getIsProvideStay() {
		return isProvideStay;
	}

	public void setIsProvideStay(List<String> isProvideStay) {
		this.isProvideStay = isProvideStay;
	}

	public List<String> getIsMeal() {
		return isMeal;
	}

	public void setIsMeal(List<String> isMeal) {
		this.isMeal = isMeal;
	}
	

	public List<String> getHeightLimit() {
		return heightLimit;
	}

	public void setHeightLimit(List<String> heightLimit) {
		this.heightLimit = heightLimit;
	}

	public List<Integer> getBaoAward() {
		return baoAward;
	}

	public void setBaoAward(List<Integer> baoAward) {
		this.baoAward = baoAward;
	}

	
}
