/*
 * Declares two trade types; valueOf needs the exact identifier.
 */
package com.bririmex.model;

public enum TradeState {
	发工资,工资预付
}
