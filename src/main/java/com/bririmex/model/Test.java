package com.bririmex.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Test {
  
	
	public static void main(String[] args) {
		
		// Fixed millisecond value, printed three ways below for comparison.
		long time = 1468314000000L; 
		
		Date date = new Date(time);  
		
		// hh is the 1–12 hour field, and with no a marker, morning and afternoon print alike.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd : hh:mm:ss"); 
		
		String aa = formater.format(date);
		
		System.out.println(aa);
		
		
		
		System.out.println(new StringBuilder(String.valueOf(1468314000000L)).toString());
		
		
		System.out.println(new StringBuilder(String.valueOf(System.currentTimeMillis())).toString());
		
		
	}
	
	
}
