/*
 * One income or expense entry: a name, a signed amount where a payment of 12.5 is stored as -12.5,
 * and its time in seconds.
 */
package com.bririmex.model.user;

/**
 * 收支明细
 */
public class UserFinance {

    private String name;
    /** 金额, 支出为负 */
    private float money;
    /** 时间 (秒) */
    private long created;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }
}
