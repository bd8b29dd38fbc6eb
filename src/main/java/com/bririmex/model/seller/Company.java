/*
 * Holds only the name of the company a job belongs to.
 */
package com.bririmex.model.seller;

/**
 * 兼职所属公司
 */
public class Company {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
