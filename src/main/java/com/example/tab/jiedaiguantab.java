/*
 * Holds one row of five String fields (ID, CustomName, CustomIntent, CustomProcess and CreateTime)
 * behind plain getters and setters. Nothing is parsed or checked, so CreateTime keeps whatever
 * text the caller stores, and every field reads as null until set.
 */
package com.example.tab;

public class jiedaiguantab {

	String ID;
	String CustomName;
	String CustomIntent;
	String CustomProcess;
	String CreateTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCustomName() {
		return CustomName;
	}

	public void setCustomName(String customName) {
		CustomName = customName;
	}

	public String getCustomIntent() {
		return CustomIntent;
	}

	public void setCustomIntent(String customIntent) {
		CustomIntent = customIntent;
	}

	public String getCustomProcess() {
		return CustomProcess;
	}

	public void setCustomProcess(String customProcess) {
		CustomProcess = customProcess;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

}
