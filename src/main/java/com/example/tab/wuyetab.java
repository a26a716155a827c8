/*
 * Describes one property listing as public string fields that are read and written directly, with
 * no accessors.
 */
package com.example.tab;

public class wuyetab {
	public String ID;
	public String Thumb;
	public String TypeAbout;
	public String TypeName;
	public String Address;
	public String MianJi;
	public String HuXing;
	public String YouShi;
	public String Tel;
}
