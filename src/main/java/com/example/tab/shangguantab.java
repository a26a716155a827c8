/*
 * ShopName, ShopAddress, ShopTel and ShopAbout as public Strings, with no methods.
 */
package com.example.tab;

public class shangguantab {

	public String ShopName;
	public String ShopAddress;
	public String ShopTel;
	public String ShopAbout;

}
