/*
 * Holder whose package-private fields are reachable within com.example.tab. Values are stored
 * exactly as passed, null included, and never validated.
 */
package com.example.tab;

/**
 * A district id and its name, both Strings.
 */
public class twoselectab {
	String DistrictID;
	String DistrictName;

	public String getDistrictID() {
		return DistrictID;
	}

	public void setDistrictID(String districtID) {
		DistrictID = districtID;
	}

	public String getDistrictName() {
		return DistrictName;
	}

	public void setDistrictName(String districtName) {
		DistrictName = districtName;
	}

}
