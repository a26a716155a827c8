/*
 * Pairs a CustomProcessID with its CustomProcessName as plain Strings that are null until set; the
 * ID is never parsed to a number here.
 */
package com.example.tab;

public class mykehuselecttabone {

	String CustomProcessID;
	String CustomProcessName;

	public String getCustomProcessID() {
		return CustomProcessID;
	}

	public void setCustomProcessID(String customProcessID) {
		CustomProcessID = customProcessID;
	}

	public String getCustomProcessName() {
		return CustomProcessName;
	}

	public void setCustomProcessName(String customProcessName) {
		CustomProcessName = customProcessName;
	}

}
