/*
 * Flat record of an employer's real-name verification: the seller it belongs to, a type, the
 * business-licence fields also found in Business, the identity fields also found in Person,
 * timestamps and a state. Unlike those two it is not Serializable, and every field is a plain bean
 * property with no logic. Any agreement between the type and which group of fields is filled is
 * left to callers.
 */
package com.bririmex.model.seller;

/**
 * 雇主信息
 */

public class SellerRealName {
    /**
     * id and sellerId are primitive longs, so unset values read as 0 rather than null.
     */
    private long id;
    private long sellerId;
    //类型：个人或企业
    private String type;
    private String licenceName;
    private String licenceId;
    private String licenceIdIndustry;
    private String licencePhoto;
    private String personIdPhoto1;
    private String personIdPhoto0;
    private String personIdPhoto2;
    private String personIdName;
    private String personIdNumber;
    /**
     * created and updated are raw long values; the class does no conversion on them.
     */
    private long created;
    private long updated;
    /**
     * createdStr is independent of created: nothing here derives one from the other, so whoever
     * sets created must also set createdStr if a formatted value is wanted.
     */
    private String createdStr;
    //验证状态
    private String state;

    public String getCreatedStr() {
        return createdStr;
    }

    public void setCreatedStr(String createdStr) {
        this.createdStr = createdStr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * type is a free String; no check limits it to the two kinds named in its comment.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLicenceName() {
        return licenceName;
    }

    public void setLicenceName(String licenceName) {
        this.licenceName = licenceName;
    }

    public String getLicenceId() {
        return licenceId;
    }

    public void setLicenceId(String licenceId) {
        this.licenceId = licenceId;
    }

    public String getLicenceIdIndustry() {
        return licenceIdIndustry;
    }

    public void setLicenceIdIndustry(String licenceIdIndustry) {
        this.licenceIdIndustry = licenceIdIndustry;
    }

    public String getLicencePhoto() {
        return licencePhoto;
    }

    public void setLicencePhoto(String licencePhoto) {
        this.licencePhoto = licencePhoto;
    }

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

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getUpdated() {
        return updated;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
