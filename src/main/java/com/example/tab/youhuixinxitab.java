/*
 * Holds coupon details together with the issuing shop's name, phone, address, description, rating
 * and comment count, all as public strings with no accessors or checks.
 */
package com.example.tab;

public class youhuixinxitab {
	public String CouponPic;
	public String CouponTitle;
	public String CouponTakeOff;
	public String CouponValue;
	public String CouponUser;
	public String CouponStart;
	public String CouponEnd;
	public String CouponTotal;
	public String CreateTime;
	public String ShopName;
	public String ShopTel;
	public String ShopAddress;
	public String ShopAbout;
	public String CouponNotice;
	public String ShopCouponStar;
	public String CommentNum;
}
