/*
 * Declares the payment states in declaration order, which fixes their ordinals.
 */
package com.bririmex.model;

public enum PayState {
	未支付,已支付,支付中,取消,失效;
}
