/*
 * Declares the cash-withdrawal states in declaration order, which fixes their ordinal values.
 */
package com.bririmex.model;

public enum CashState {
	待审核,已提款,申请失败;
}
