/*
 * Reply to the update check. Once the shared status fields show success, forceUpdate, explain and
 * url describe the new package. forceUpdate reads false when the reply leaves it out.
 */
package com.bririmex.model;

/**
 * 版本更新检查返回实体
 */
public class VersionResult extends BaseResult {

    /** 是否强制更新 */
    private boolean forceUpdate;
    /** 更新说明 */
    private String explain;
    /** 安装包下载地址 */
    private String url;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
