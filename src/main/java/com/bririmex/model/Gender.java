/*
 * Declares the two gender constants; valueOf needs the exact identifier.
 */
package com.bririmex.model;

public enum Gender {
	男,女;
}
