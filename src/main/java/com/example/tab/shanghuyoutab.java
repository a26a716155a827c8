/*
 * Holds one coupon record as eleven String fields with getters and setters and no other behaviour.
 * Each setter stores its argument unchanged, so CouponValue, CouponTotal, CouponTakeOff and the
 * start, end and creation times stay text and must be parsed by callers before any arithmetic or
 * comparison. Unset fields read as null.
 */
package com.example.tab;

public class shanghuyoutab {

	String ID;
	String CouponValue;
	String CouponStart;
	String CouponEnd;
	String CouponUser;
	/**
	 * Kept as the text it was given; nothing here loads or checks it.
	 */
	String CouponPic;
	String CouponContent;
	String CouponTotal;
	String CouponTakeOff;
	String CouponTitle;
	String CreateTime;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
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

	public String getCouponUser() {
		return CouponUser;
	}

	public void setCouponUser(String couponUser) {
		CouponUser = couponUser;
	}

	public String getCouponPic() {
		return CouponPic;
	}

	public void setCouponPic(String couponPic) {
		CouponPic = couponPic;
	}

	public String getCouponContent() {
		return CouponContent;
	}

	public void setCouponContent(String couponContent) {
		CouponContent = couponContent;
	}

	public String getCouponTotal() {
		return CouponTotal;
	}

	public void setCouponTotal(String couponTotal) {
		CouponTotal = couponTotal;
	}

	public String getCouponTakeOff() {
		return CouponTakeOff;
	}

	/**
	 * No relation to CouponTotal is enforced, so either can be set independently of the other.
	 */
	public void setCouponTakeOff(String couponTakeOff) {
		CouponTakeOff = couponTakeOff;
	}

	public String getCouponTitle() {
		return CouponTitle;
	}

	public void setCouponTitle(String couponTitle) {
		CouponTitle = couponTitle;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

}
