/*
 * Top level of the province, city and area tree: an id, a name and the cities under it. Adapters
 * show it by name.
 */
package com.bririmex.model.city;

import java.util.List;

/**
 * 省份及其城市
 */
public class Province {

    private int id;
    private String name;
    /**
     * Null unless setCitys is called or the reply fills it; the two-argument constructor leaves it
     * unset.
     */
    private List<City> citys;

    public Province() {
    }

    public Province(int id, String name) {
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

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }

    /**
     * Adapters show the item through toString(), so it gives the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
