/*
 * Declares the job states. The name 待审核 equals Job's default jobState string.
 */
package com.bririmex.model;

public enum JobState {
	待审核,进行中,已结束,未通过,已取消,全部,已停招;
}
