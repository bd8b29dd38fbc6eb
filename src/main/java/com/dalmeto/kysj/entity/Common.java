/*
 * An id and name pair fixed at construction. Only the id has a getter; the name is reached through
 * toString, which adapters and tabs use as the label.
 */
package com.dalmeto.kysj.entity;

/**
 * A choice in a dropdown: the id sent to the server and the name shown in the list.
 */
public class Common {

    private String id;
    private String name;

    public Common(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /**
     * Adapters and tab labels show the item through toString(), so it gives the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
