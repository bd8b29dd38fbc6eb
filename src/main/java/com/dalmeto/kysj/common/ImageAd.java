/*
 * Plain holder for one ad's image address and the address of the page it opens; both stay null
 * until set.
 */
package com.dalmeto.kysj.common;

/**
 * 首页广告: image 为广告图片地址, target 为点击后打开的页面地址
 */
public class ImageAd {

    private String image;

    private String target;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
