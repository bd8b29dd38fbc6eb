/*
 * Declares an empty public class with no fields or methods.
 */
package com.bririmex.model;

public class ComConstant {
	
}
