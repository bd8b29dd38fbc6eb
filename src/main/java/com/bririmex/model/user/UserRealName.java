/*
 * The user's real-name verification record: name, ID card number, the photos of both ID card sides
 * and of the student card, the review state, and the reason given when the review failed. Fields
 * use underscore names, and the accessors keep them, as in getId_card.
 */
package com.bririmex.model.user;

import java.io.Serializable;

/**
 * 用户实名认证信息
 */
public class UserRealName implements Serializable {

    /**
     * Fixed so that serialized copies stay compatible while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String realname;
    private String id_card;
    /** 身份证反面照片 */
    private String id_photo_0;
    /** 身份证正面照片 */
    private String id_photo_1;
    /** 学生证照片 */
    private String student_photo;
    /** 未通过原因 */
    private String reason;
    /** 审核状态 */
    private String state;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    /**
     * The digits do not follow front-then-back order: suffix 0 is the back of the card and suffix
     * 1 the front.
     */
    public String getId_photo_0() {
        return id_photo_0;
    }

    public void setId_photo_0(String id_photo_0) {
        this.id_photo_0 = id_photo_0;
    }

    public String getId_photo_1() {
        return id_photo_1;
    }

    public void setId_photo_1(String id_photo_1) {
        this.id_photo_1 = id_photo_1;
    }

    public String getStudent_photo() {
        return student_photo;
    }

    public void setStudent_photo(String student_photo) {
        this.student_photo = student_photo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Kept as a string code, set only through setState.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
