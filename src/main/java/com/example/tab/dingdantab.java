/*
 * A plain record of seven public String coupon fields, with no methods; each stays null until
 * assigned.
 */
package com.example.tab;

public class dingdantab {

	public String CouponNotice;
	public String CouponNum;
	public String CouponValue;
	public String CouponTitle;
	public String CouponUser;
	public String CouponStart;
	public String CouponEnd;

}
