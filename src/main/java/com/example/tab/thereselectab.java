/*
 * Pairs a display name with its value as two strings, each set and read through a getter and
 * setter without any checks.
 */
package com.example.tab;

public class thereselectab {
	String DisplayorderName;
	String DisplayorderValue;
	public String getDisplayorderName() {
		return DisplayorderName;
	}
	public void setDisplayorderName(String displayorderName) {
		DisplayorderName = displayorderName;
	}
	public String getDisplayorderValue() {
		return DisplayorderValue;
	}
	public void setDisplayorderValue(String displayorderValue) {
		DisplayorderValue = displayorderValue;
	}
	
	
}
