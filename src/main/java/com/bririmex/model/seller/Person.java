/*
 * Serializable holder for an employer's identity-card details: three photo Strings indexed 0 to 2,
 * plus name and number. It uses the same field names as the identity fields of SellerRealName, so
 * values can be copied across by name, and nothing here checks format or presence.
 */
package com.bririmex.model.seller;

import java.io.Serializable;

/**
 * 雇主身份类实体
 */

public class Person implements Serializable{

    /**
     * Keep unchanged so stored serialized Person objects still deserialize.
     */
    private static final long serialVersionUID = 6741018831671721525L;

    //身份证正面照片
    private String personIdPhoto0;

    //身份证反面照片
    private String personIdPhoto1;

    //手持身份证照片
    private String personIdPhoto2;

    //身份证姓名
    private String personIdName;

    //身份证号码
    private String personIdNumber;

    /**
     * The accessors are not in index order; the digit in each name, not its position, selects the
     * photo.
     */
    public String getPersonIdPhoto1() {
        return personIdPhoto1;
    }

    public void setPersonIdPhoto1(String personIdPhoto1) {
        this.personIdPhoto1 = personIdPhoto1;
    }

    public String getPersonIdPhoto0() {
        return personIdPhoto0;
    }

    public void setPersonIdPhoto0(String personIdPhoto0) {
        this.personIdPhoto0 = personIdPhoto0;
    }

    public String getPersonIdPhoto2() {
        return personIdPhoto2;
    }

    public void setPersonIdPhoto2(String personIdPhoto2) {
        this.personIdPhoto2 = personIdPhoto2;
    }

    public String getPersonIdName() {
        return personIdName;
    }

    public void setPersonIdName(String personIdName) {
        this.personIdName = personIdName;
    }

    public String getPersonIdNumber() {
        return personIdNumber;
    }

    public void setPersonIdNumber(String personIdNumber) {
        this.personIdNumber = personIdNumber;
    }
}
