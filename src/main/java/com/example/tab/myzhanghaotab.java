/*
 * Holds an account's data as public Strings with no methods: UID, IDCard, Phone, RealName, Level,
 * nine Menu_ fields, Photo and JiFen, all null until assigned.
 */
package com.example.tab;

public class myzhanghaotab {

	public String UID;
	public String IDCard;
	public String Phone;
	public String RealName;
	public String Level;
	/* 功能权限 */
	public String Menu_Reception;
	public String Menu_Count;
	public String Menu_Custom;
	public String Menu_Verify;
	public String Menu_Coupon;
	public String Menu_ShopManage;
	public String Menu_Charges;
	public String Menu_JiZhang;
	public String Menu_JiFen;
	public String Photo;
	public String JiFen;

}
