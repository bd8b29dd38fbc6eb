/*
 * A city with its id, its name and the areas under it, the middle level between Province and Area.
 * Adapters show it by name.
 */
package com.bririmex.model.city;

import java.util.List;

/**
 * 城市及其区域
 */
public class City {

    private int id;
    private String name;
    /**
     * Null until setAreas is called or the reply fills it; the two-argument constructor leaves it
     * unset.
     */
    private List<Area> areas;

    public City() {
    }

    public City(int id, String name) {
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

    public List<Area> getAreas() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    /**
     * Adapters show the item through toString(), so it gives the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
