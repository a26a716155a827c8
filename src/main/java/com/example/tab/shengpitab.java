/*
 * Holds one approval record as four strings (date, title, status and an ID), each read and written
 * through its own getter and setter with no checks, so null or empty values pass through
 * unchanged.
 */
package com.example.tab;

public class shengpitab {
	String ApproveDate;
	String ApproveTitle;
	String ApproveStatus;
	String AID;
	
	
	public String getAID() {
		return AID;
	}
	public void setAID(String aID) {
		AID = aID;
	}
	public String getApproveTitle() {
		return ApproveTitle;
	}
	public void setApproveTitle(String approveTitle) {
		ApproveTitle = approveTitle;
	}
	public String getApproveStatus() {
		return ApproveStatus;
	}
	public void setApproveStatus(String approveStatus) {
		ApproveStatus = approveStatus;
	}
	public String getApproveDate() {
		return ApproveDate;
	}
	public void setApproveDate(String approveDate) {
		ApproveDate = approveDate;
	}
	
	
	
	
}
