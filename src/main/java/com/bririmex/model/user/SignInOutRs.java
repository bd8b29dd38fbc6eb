/*
 * One signed-up person and their attendance: identity and contact fields, sign-in and sign-out
 * times in seconds, and a checked flag used only for selection in the list.
 */
package com.bririmex.model.user;

/**
 * 报名人员及其考勤记录
 */
public class SignInOutRs {

    /**
     * A long id that reads 0 when the reply leaves it out.
     */
    private long userId;
    private String nickName;
    private String realName;
    private String gender;
    private String mobile;
    private String faceUrl;
    /** 签到时间 (秒) */
    private long rollCallTime;
    /** 签退时间 (秒) */
    private long signoutTime;
    /** 列表中是否选中 */
    private boolean checked;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * In seconds, not milliseconds. It reads 0 when no time was given, since long fields default
     * to 0, and it is multiplied by 1000 for millisecond time APIs.
     */
    public long getRollCallTime() {
        return rollCallTime;
    }

    public void setRollCallTime(long rollCallTime) {
        this.rollCallTime = rollCallTime;
    }

    /**
     * The same units and default as the sign-in time, so a 0 here means no sign-out time was
     * given.
     */
    public long getSignoutTime() {
        return signoutTime;
    }

    public void setSignoutTime(long signoutTime) {
        this.signoutTime = signoutTime;
    }

    /**
     * checked starts false on every new object and changes only through setChecked, never from the
     * reply alone.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
