/*
 * The user's profile as one object: names, avatar and body measurements, birthday and school, home
 * location as province, city and area ids with a combined name, invite code and count, payout
 * account, and money fields. It is plain data with a getter and setter for each field, and it is
 * serializable so that the whole profile can be stored or passed as one value.
 */
package com.bririmex.model.user;

import java.io.Serializable;

/**
 * 用户个人信息
 */
public class User implements Serializable {

    /**
     * Fixed so that a serialized profile stays readable while the field list keeps its shape.
     */
    private static final long serialVersionUID = 1L;

    private String nickName;
    /**
     * Spelled realname with a lower-case n, unlike nickName; the accessors getRealname and
     * setRealname keep that spelling.
     */
    private String realname;
    private String faceUrl;
    private String gender;
    /**
     * height and weight are floats that read 0 when the reply omits them, so a 0 cannot be told
     * apart from unset.
     */
    private float height;
    private float weight;
    private String birthday;
    private String school;
    /**
     * The three location ids are ints that default to 0. pcaName carries their names as one string
     * rather than being built from the ids here.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    /** 省市区名称 */
    private String pcaName;
    private String introduce;
    private String signature;
    /** 邀请码 */
    private String invite;
    /** 已邀请人数 */
    private int inviteNum;
    /**
     * alipay is the payout account and alipayName its holder's name; both stay null until set.
     */
    private String alipay;
    private String alipayName;
    /** 余额 */
    private float balance;
    /** 未还的预支工资 */
    private float arrear;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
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

    public String getPcaName() {
        return pcaName;
    }

    public void setPcaName(String pcaName) {
        this.pcaName = pcaName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    /**
     * balance and arrear are separate floats; this class never subtracts one from the other.
     */
    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getArrear() {
        return arrear;
    }

    public void setArrear(float arrear) {
        this.arrear = arrear;
    }
}
