/*
 * Seven public String fields for a coupon code, its dates and shop details, with no methods.
 */
package com.example.tab;

public class lingjuansuctab {

	public String CouponCode;
	public String CouponDate;
	public String UseTimeStart;
	public String UseTimeEnd;
	public String ShopName;
	public String ShopTel;
	public String ShopAddress;

}
