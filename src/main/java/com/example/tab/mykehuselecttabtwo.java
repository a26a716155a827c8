/*
 * Pairs a DisplayorderID with a DisplayorderName as two Strings behind getters and setters, with
 * no checks; both are null until set.
 */
package com.example.tab;

public class mykehuselecttabtwo {
	String DisplayorderID;
	String DisplayorderName;

	public String getDisplayorderID() {
		return DisplayorderID;
	}

	public void setDisplayorderID(String displayorderID) {
		DisplayorderID = displayorderID;
	}

	public String getDisplayorderName() {
		return DisplayorderName;
	}

	public void setDisplayorderName(String displayorderName) {
		DisplayorderName = displayorderName;
	}

}
