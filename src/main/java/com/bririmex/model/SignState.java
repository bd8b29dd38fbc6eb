/*
 * Declares the two sign-in constants, in declaration order.
 */
package com.bririmex.model;

public enum SignState {
	签到,签退;
}
