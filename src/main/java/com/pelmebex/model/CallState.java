/*
 * Static call details shared across the app: a phone number and an incoming-call flag.
 */
package com.pelmebex.model;

public class CallState {
	 public static String phoneNumber = null;
     public static boolean incomingFlag = false; 
}
