/*
 * Serializable holder for an employer's business-licence details: photo, company name,
 * registration number and industry code, each a plain String with a getter and setter and no
 * validation, so null or empty values pass through unchanged.
 */
package com.bririmex.model.seller;

import java.io.Serializable;

/**
 * 雇主工商营业执照实体
 */

public class Business implements Serializable{

    /**
     * Kept fixed so Business objects serialized earlier stay readable; changing it makes those
     * stored forms fail to deserialize.
     */
    private static final long serialVersionUID = -8404584521396964067L;

    //营业执照照片
    private String licencePhoto;

    //公司名称
    private String licenceName;

    //营业执照注册号
    private String licenceId;

    //经营行业代码
    private String licenceIdIndustry;

    public String getLicencePhoto() {
        return licencePhoto;
    }

    public void setLicencePhoto(String licencePhoto) {
        this.licencePhoto = licencePhoto;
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
}
