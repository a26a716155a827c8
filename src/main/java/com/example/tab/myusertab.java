/*
 * Holds one customer row as seven String fields with getters and setters and no other behaviour.
 * CustomImportant, CustomProcess and CreateTime are stored exactly as passed, with no parsing,
 * ordering or validation, so callers that sort or filter on them compare text. Each field is null
 * until set.
 */
package com.example.tab;

public class myusertab {

	String ID;
	String CustomName;
	String CustomImportant;
	String CustomIntent;
	String CustomProcess;
	String CustomPhone;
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

	public String getCustomImportant() {
		return CustomImportant;
	}

	public void setCustomImportant(String customImportant) {
		CustomImportant = customImportant;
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

	public String getCustomPhone() {
		return CustomPhone;
	}

	public void setCustomPhone(String customPhone) {
		CustomPhone = customPhone;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

}
