package com.example.tab;

/**
 * Json解析的bean
 */
public class zhuanyongshouyetab {
	/**
	 * Names must match the JSON keys for the parser to fill them.
	 */
	public String RealName;//姓名
	public String CustomNum;//客户数
	public String CustomDealNum;//成交\销售额
	public String ChargesTotal;//佣金额
	public String Photo;//照片路径
}
