/*
 * Holds the status fields every server reply shares. The result types extend it and add their
 * data, and callers check state and success together before reading that data, as SearchActivity
 * does.
 */
package com.bririmex.model;

/**
 * 接口返回公共字段: state 为状态码 ("0" 成功, "13" 未登录), msg 为提示信息, success 为是否成功
 */
public class BaseResult {

    private String state;
    private String msg;
    private boolean success;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
