/*
 * Holds one payment entry: ID, title, amount and creation time, all as strings with plain getters
 * and setters, so the amount must be parsed before any arithmetic.
 */
package com.example.tab;

public class yongmoey_onetab {
	String		ID;
	String		PayTitle;
	String		PayMoney;
	String		CreateTime;
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getPayTitle() {
		return PayTitle;
	}
	public void setPayTitle(String payTitle) {
		PayTitle = payTitle;
	}
	public String getPayMoney() {
		return PayMoney;
	}
	public void setPayMoney(String payMoney) {
		PayMoney = payMoney;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
}
