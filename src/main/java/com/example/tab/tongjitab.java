package com.example.tab;

/**
 * Public counters, all held as Strings. A count the source leaves out stays null rather than zero,
 * so parse it before doing any arithmetic.
 */
public class tongjitab {

	/**
	 * 客户统计
	 */
	public  String countCustomTotal;//客户总数
	public  String countCustomRenGou;//认购
	public  String countCustomQianYue;//签约
	public  String countCustomDaoFang;//到访
	public  String countCustomHuiKuan;//回款
	/**
	 * The time windows differ: some counters cover 7 days and others 30 days, as their names and
	 * comments show.
	 */
	public  String countCustomAdd7Days;//一周新增
	public  String countCustomRenChou;//已认筹
	/**
	 * 项目人员分类
	 */
	public  String countUsersZun;//项目销总
	public  String countUsersYingXiao;//营销经理
	public  String countUsersShang;//商户店主
	public  String countUsersShe;//摄影
	public  String countUsersZhen;//置业顾问
	/**
	 * 已加入项目	
	 */
	public  String countUsersShangAdd30Days;//已加入项目(月)
	public  String countUsersTotal;//已加入项目(总)
	/**
	 * 项目佣金消费
	 */
	public  String countPayChargesLog30Days;//项目佣金消费(月)
	public  String countPayChargesLogTotal;//项目佣金消费(总)
	/**
	 * 全民营销注册情况
	 */
	public  String countUsersReg;//注册用户
	public  String countUsersAdd7Days;//最近7天
	/**
	 * 会员商家--消费
	 */
	public  String countShopBuyLogTotal;//累计消费
	public  String countShopBuyLogAdd30Days;//近30天消费
	public  String countShopBuyLogDaoDian;//累计到店消费
	public  String countShopBuyLogDaoDianAdd30Days;//近30天到店
	/**
	 * 领优惠券
	 */
	public  String countShopBuyLogLingQuanUsers;//累计领取
	public  String countShopBuyLogLingQuanUsers30Days;//近30天领取
	
	
}
