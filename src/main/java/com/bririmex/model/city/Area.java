/*
 * An area with an integer id and a name, the lowest level of the province, city and area tree;
 * adapters show it by name.
 */
package com.bririmex.model.city;

/**
 * 区域
 */
public class Area {

    /**
     * Reads 0 when never set, since int fields default to 0.
     */
    private int id;
    private String name;

    public Area() {
    }

    public Area(int id, String name) {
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
