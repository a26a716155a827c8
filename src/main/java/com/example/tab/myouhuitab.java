/*
 * Carries one coupon entry as eleven String fields behind getters and setters, with no logic of
 * its own. shopCouponStar, commnetNum, UseStatus, CommnetStatus and the two time fields are all
 * kept as text, so any comparison or arithmetic must parse them first. Each getter returns null
 * until its setter has run.
 */
package com.example.tab;

public class myouhuitab {

	String ID;
	String CouponPic;
	String CouponTitle;
	String CouponValue;
	String CouponCode;
	String shopCouponStar; /* 好评分数 */
	String commnetNum; /* 好评条数 */
	String UseStatus; /* 是否分享 */
	String CommnetStatus; /* 是否点评 */
	String UseTimeStart; /* 优惠券开始时间 */
	String UseTimeEnd; /* 优惠券结束时间 */

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCouponPic() {
		return CouponPic;
	}

	public void setCouponPic(String couponPic) {
		CouponPic = couponPic;
	}

	public String getCouponTitle() {
		return CouponTitle;
	}

	public void setCouponTitle(String couponTitle) {
		CouponTitle = couponTitle;
	}

	public String getCouponValue() {
		return CouponValue;
	}

	public void setCouponValue(String couponValue) {
		CouponValue = couponValue;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	public String getShopCouponStar() {
		return shopCouponStar;
	}

	public void setShopCouponStar(String shopCouponStar) {
		this.shopCouponStar = shopCouponStar;
	}

	public String getCommnetNum() {
		return commnetNum;
	}

	public void setCommnetNum(String commnetNum) {
		this.commnetNum = commnetNum;
	}

	public String getUseStatus() {
		return UseStatus;
	}

	/**
	 * Stores the flag text as given; no particular set of values is enforced.
	 */
	public void setUseStatus(String useStatus) {
		UseStatus = useStatus;
	}

	public String getCommnetStatus() {
		return CommnetStatus;
	}

	public void setCommnetStatus(String commnetStatus) {
		CommnetStatus = commnetStatus;
	}

	public String getUseTimeStart() {
		return UseTimeStart;
	}

	/**
	 * Nothing ties UseTimeStart to being before UseTimeEnd; both are stored as given.
	 */
	public void setUseTimeStart(String useTimeStart) {
		UseTimeStart = useTimeStart;
	}

	public String getUseTimeEnd() {
		return UseTimeEnd;
	}

	public void setUseTimeEnd(String useTimeEnd) {
		UseTimeEnd = useTimeEnd;
	}

}
