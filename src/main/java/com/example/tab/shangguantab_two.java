/*
 * Holds one coupon row as eight String fields behind getters and setters, with no logic.
 * CouponValue, CouponTotal, CouponStart, CouponEnd and CreateTime are stored as text exactly as
 * given, so nothing here checks that the start comes before the end or that the total is a number.
 * Every getter returns null until its setter runs.
 */
package com.example.tab;

public class shangguantab_two {
	String ID;
	String CouponTitle;
	String CouponUser;
	String CouponValue;
	String CouponStart;
	String CouponEnd;
	String CouponTotal;
	String CreateTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCouponTitle() {
		return CouponTitle;
	}

	public void setCouponTitle(String couponTitle) {
		CouponTitle = couponTitle;
	}

	public String getCouponUser() {
		return CouponUser;
	}

	public void setCouponUser(String couponUser) {
		CouponUser = couponUser;
	}

	public String getCouponValue() {
		return CouponValue;
	}

	public void setCouponValue(String couponValue) {
		CouponValue = couponValue;
	}

	public String getCouponStart() {
		return CouponStart;
	}

	public void setCouponStart(String couponStart) {
		CouponStart = couponStart;
	}

	public String getCouponEnd() {
		return CouponEnd;
	}

	public void setCouponEnd(String couponEnd) {
		CouponEnd = couponEnd;
	}

	public String getCouponTotal() {
		return CouponTotal;
	}

	public void setCouponTotal(String couponTotal) {
		CouponTotal = couponTotal;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

}
