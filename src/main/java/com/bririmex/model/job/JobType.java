/*
 * A job category with an integer id and a name, which adapters show through toString. The
 * no-argument constructor leaves id at 0 and name null.
 */
package com.bririmex.model.job;

/**
 * 兼职类型
 */
public class JobType {

    private int id;
    private String name;

    public JobType() {
    }

    public JobType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Adapters show the item through toString(), so it gives the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
