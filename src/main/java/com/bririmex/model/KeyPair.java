/*
 * A serializable pair of a submitted value and its display label; list adapters show it by the
 * label through toString.
 */
package com.bririmex.model;

import java.io.Serializable;

/**
 * 键值对: keyx 为提交的值, valuex 为显示的文字
 */
public class KeyPair implements Serializable {

    /**
     * Fixed so that serialized copies stay readable while the two fields keep their names and
     * types.
     */
    private static final long serialVersionUID = 1L;

    private String keyx;
    private String valuex;

    public KeyPair() {
    }

    public KeyPair(String keyx, String valuex) {
        this.keyx = keyx;
        this.valuex = valuex;
    }

    public String getKeyx() {
        return keyx;
    }

    public void setKeyx(String keyx) {
        this.keyx = keyx;
    }

    public String getValuex() {
        return valuex;
    }

    public void setValuex(String valuex) {
        this.valuex = valuex;
    }

    /**
     * Adapters show the item through toString(), so it gives the label (valuex).
     */
    @Override
    public String toString() {
        return valuex;
    }
}
