/*
 * Declares a main method whose body is empty, so running it returns at once.
 */
package com.dalmeto.kysj.common;

public class Test {

	public static void main(String args[]) {
	}
}
