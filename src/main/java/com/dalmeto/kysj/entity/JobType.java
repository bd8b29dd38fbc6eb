/*
 * Two one-character String constants, NORMAL and PACKAGE, for job type values.
 */
package com.dalmeto.kysj.entity;

public class JobType {

    public static final String NORMAL = "普";
    public static final String PACKAGE = "包";

}
