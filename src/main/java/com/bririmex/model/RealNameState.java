/*
 * A serializable pair of a real-name verification state code and its display name, both kept as
 * strings exactly as given.
 */
package com.bririmex.model;

import java.io.Serializable;

/**
 * 实名认证状态: state 为状态码 (0, 1, -1, 99), name 为状态名称
 */
public class RealNameState implements Serializable {

    private static final long serialVersionUID = 1L;

    private String state;
    private String name;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
