/*
 * Prints a fixed epoch-millisecond value as a date in the default time zone, then that value and
 * the current time as raw milliseconds.
 */
package com.bririmex.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Test {
  
	
	public static void main(String[] args) {
		
		long time = 1468314000000L; 
		
		Date date = new Date(time);  
		
		// hh gives the 12-hour hour and the pattern has no a marker, so morning and afternoon
		// times print alike.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd : hh:mm:ss"); 
		
		System.out.println(formater.format(date));
		
		
		
		System.out.println(String.valueOf(1468314000000L));
		
		
		System.out.println(String.valueOf(System.currentTimeMillis()));
		
		
	}
	
	
}
