/*
 * Builds the full request addresses the app uses by appending fixed endpoint paths to one of two
 * base URLs held in a single shared instance. Callers set the bases through the setters and later
 * ask for any address through getInstance(). Each getter concatenates at call time, so an address
 * fetched before a setter runs keeps the old base. Addresses under web/h5 with ids 5, 6 and 9 use
 * the web base, while every other getter, including article ids 1 and 2, uses the API base.
 */
package com.dalmeto.kysj.util;

/**
 * 接口地址
 */
public class ApiUrls {

	/*
	 * 单例
	 */
	private static class InstanceHolder {
		/**
		 * Created when InstanceHolder is first touched, which happens only inside getInstance; the
		 * JVM runs that class initialization once, so concurrent first calls still share one
		 * object.
		 */
		public static final ApiUrls instance = new ApiUrls();
	}

	public static ApiUrls getInstance() {

		return InstanceHolder.instance;
	}

	/**
	 * Both bases start empty, so a getter called before its setter yields only the relative path,
	 * for example mobile/jobList.action.
	 */
	private String apiBaseUrl = "", webBaseUrl = "";

	// URL由外部传入
	public void setApiBaseUrl(String url) {
		// Stored as given with no separator added, so the value needs a trailing slash: a base of
		// B/ gives B/mobile/loginMobile.action, while B alone gives Bmobile/loginMobile.action.
		apiBaseUrl = url;
	}

	public void setWebBaseUrl(String url) {
		// Same rule for the web base: only getArticle5Url, getArticle6Url and getArticle9Url read
		// it.
		webBaseUrl = url;
	}

	public String getArticle5Url() {
		// The article id is fixed in the query string; no getter here takes an id as a parameter.
		return this.webBaseUrl + "web/h5/article.action?id=5";
	}

	public String getArticle6Url() {
		return this.webBaseUrl + "web/h5/article.action?id=6";
	}

	public String getArticle9Url() {
		return this.webBaseUrl + "web/h5/article.action?id=9";
	}

	public String getAdsListUrl() {
		// Every mobile endpoint follows this pattern of API base plus a fixed mobile/....action
		// path, returned as a new string on each call.
		return this.apiBaseUrl + "mobile/adsList.action";
	}

	public String getSmsCodeUrl() {
		return this.apiBaseUrl + "mobile/smsCode.action";
	}

	public String getRegUserMobileUrl() {
		return this.apiBaseUrl + "mobile/regUserMobile.action";
	}

	public String getArticle2Url() {
		// Unlike the id 5, 6 and 9 article getters, ids 1 and 2 are built on apiBaseUrl, so they
		// point at the web/h5 path under the API base.
		return this.apiBaseUrl + "web/h5/article.action?id=2";
	}

	public String getArticle1Url() {
		return this.apiBaseUrl + "web/h5/article.action?id=1";
	}

	public String getLoginMobileUrl() {
		return this.apiBaseUrl + "mobile/loginMobile.action";
	}

	public String getUserIndexInfoUrl() {
		return this.apiBaseUrl + "mobile/userIndexInfo.action";
	}

	public String getJobLikeUrl() {
		return this.apiBaseUrl + "mobile/jobLike.action";
	}

	public String getJobListUrl() {
		return this.apiBaseUrl + "mobile/jobList.action";
	}

	public String getQueryTabJobUrl() {
		return this.apiBaseUrl + "mobile/queryTabJob.action";
	}

	public String getJobKeySearchUrl() {
		return this.apiBaseUrl + "mobile/jobKeySearch.action";
	}

	public String getJobQueryOfGxUrl() {
		return this.apiBaseUrl + "mobile/jobQueryOfGX.action";
	}

	public String getJobQueryOfBxUrl() {
		return this.apiBaseUrl + "mobile/jobQueryOfBx.action";
	}

	public String getLoginOutMobileUrl() {
		return this.apiBaseUrl + "mobile/loginOutMobile.action";
	}

	public String getJobDetailUrl() {
		return this.apiBaseUrl + "mobile/jobDetail.action";
	}

	public String getCityListUrl() {
		return this.apiBaseUrl + "mobile/cityList.action";
	}

	public String getJobApplyWithBaoUrl() {
		return this.apiBaseUrl + "mobile/jobApplyWithBao.action";
	}

	public String getCollectJobAndCancelUrl() {
		return this.apiBaseUrl + "mobile/collectJobAndCancel.action";
	}

	public String getJobBaoCancelUrl() {
		return this.apiBaseUrl + "mobile/jobBaoCancel.action";
	}

	public String getJobApplyCancelUrl() {
		return this.apiBaseUrl + "mobile/jobApplyCancel.action";
	}

	public String getSaveModifyUserInfoUrl() {
		return this.apiBaseUrl + "mobile/saveModifyUserInfo.action";
	}

	public String getMyPartTimeJobUrl() {
		return this.apiBaseUrl + "mobile/myPartTimeJob.action";
	}

	public String getAppVersionUrl() {
		return this.apiBaseUrl + "mobile/appVersion.action";
	}

	public String getMyBaoJobsUrl() {
		return this.apiBaseUrl + "mobile/myBaoJobs.action";
	}

	public String getMyCollectJobsUrl() {
		return this.apiBaseUrl + "mobile/myCollectJobs.action";
	}

	public String getUserForgetPwdUrl() {
		return this.apiBaseUrl + "mobile/userForgetPwd.action";
	}

	public String getUserModifyPwdUrl() {
		return this.apiBaseUrl + "mobile/userModifyPwd.action";
	}

	public String getUserRealNameUrl() {
		return this.apiBaseUrl + "mobile/userRealName.action";
	}

	public String getUserRealNameQueryUrl() {
		return this.apiBaseUrl + "mobile/userRealNameQuery.action";
	}

	public String getUserMessagesUrl() {
		return this.apiBaseUrl + "mobile/userMessages.action";
	}

	public String getSalaryPrePayUrl() {
		return this.apiBaseUrl + "mobile/salaryPrePay.action";
	}

	public String getSalaryPrePayInitUrl() {
		return this.apiBaseUrl + "mobile/salaryPrePayInit.action";
	}

	public String getSalaryPrePayListUrl() {
		return this.apiBaseUrl + "mobile/salaryPrePayList.action";
	}

	public String getSuggestUrl() {
		return this.apiBaseUrl + "mobile/suggest.action";
	}

	public String getBaoQueryPartnerUrl() {
		return this.apiBaseUrl + "mobile/baoQueryPartner.action";
	}

	public String getBaoApplyDeclinePartnerUrl() {
		return this.apiBaseUrl + "mobile/baoApplyDeclinePartner.action";
	}

	public String getUserFinanceListUrl() {
		return this.apiBaseUrl + "mobile/userFinanceList.action";
	}

	public String getOutCashApplyUrl() {
		return this.apiBaseUrl + "mobile/outCashApply.action";
	}

	public String getUserGetPayDetailUrl() {
		return this.apiBaseUrl + "mobile/userGetPayDetail.action";
	}

	public String getUserGetChargeUrl() {
		return this.apiBaseUrl + "mobile/userGetCharge.action";
	}

	public String getUserPaySuccessResultUrl() {
		return this.apiBaseUrl + "mobile/userPaySuccessResult.action";
	}

	public String getUserCancelPayBackUrl() {
		return this.apiBaseUrl + "mobile/userCancelPayBack.action";
	}

	public String getUserRequestPayUrl() {
		return this.apiBaseUrl + "mobile/userRequestPay.action";
	}

	public String getUserPayBackUrl() {
		return this.apiBaseUrl + "mobile/userPayBack.action";
	}

	public String getPartnerListUrl() {
		return this.apiBaseUrl + "mobile/partnerList.action";
	}
}
