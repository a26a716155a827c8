/*
 * Holds the app's shared settings as public static fields, with no instance state. Login values,
 * version data, message-page flags and counters, and the message list contents are mutable and
 * read and written by any screen, so what one screen stores is what the next one sees. The two
 * base addresses are also mutable. The final act strings each name one server action, and a
 * request address is built by appending one of them to lianjieyuming.
 */
package com.example.yuan;

import java.util.ArrayList;

public class Const {

	// String setting
	public static String appid;
	/**
	 * userId, channelId and requestId start as null, like appid, so code reading them before they
	 * are assigned must check for null.
	 */
	public static String userId;
	public static String channelId;
	public static String requestId;
	public static String shifoudenglu;
	
	//版本下载网址
	public static String banbenxiazaiurl;
	public static String banben;
	public static BadgeView badge1;
	
	/**
	 * one, two and there start as non-null strings, unlike the fields above, so calling equals or
	 * length on them cannot throw before the first assignment.
	 */
	public static String one="";
	public static String two="";
	public static String there="";
	//消息页面  当没有指定条数时，显示空白
	public static String notkong;
	//消息页面     记录通知条数的
	public static String four="";
	
	public static String five="";
	public static String six="";
	
	/**
	 * tongzi is a boxed Integer set to 0 so that unboxing it in arithmetic or comparisons does not
	 * throw NullPointerException; shulian, pagesize and xiaoxiID are set to 0 for the same reason.
	 */
	public static Integer tongzi = 0;
	//当网络错误   返回刷新
	public static Integer shulian = 0;
	//当没有更多时，pazesize=0  
	public static Integer pagesize =0;
	 //判断消息列表是否第一次进入页面，通过布朗判断，因为没网时，第一次，空值不会改变
	public static String xiaoxipd = "false";
	//震动布朗变量，消息
	public static String PDxiaoxi = "false";
	
	//消息页面每一条消息点击，传关键字，前往详情
	public static Integer xiaoxiID=0;
	/**
	 * pagesizePD is a primitive int, so it can never be null, unlike the boxed pagesize above.
	 */
	public static int pagesizePD = 0;
	//消息列表页面   标志图片
	public static ArrayList<String> touxiaoxi = new ArrayList<String>();
	//消息列表页面   标题
	public static ArrayList<String> xiaoxi = new ArrayList<String>();
	//消息列表页面    标题响应网址参数
	public static ArrayList<String> wuyeid = new ArrayList<String>();

	//域名
		public static String lianjieyuming = "http://app.example/serv/index.php";
		/**
		 * Neither base is final, so assigning a new value at runtime changes every address built
		 * from it afterwards.
		 */
		public static String tupianyuming = "http://app.example";

	//登陆和注册  前缀
	public static final String denglu ="?act=login"; 
	/**
	 * Every act constant starts with "?" and carries a single parameter, and lianjieyuming has no
	 * query string of its own. Appending one therefore gives a complete request address; for
	 * example, lianjieyuming + zhuce ends in "index.php?act=reg". Any further parameters added to
	 * that address must start with "&", not "?".
	 */
	public static final String zhuce ="?act=reg"; 
	public static final String yanzhenma ="?act=chkPhone";
	public static final String chaoshiyanzhen= "?act=SetIsOnline";
	public static final String tupianshangchuan="?act=UploadImg";
	public static final String pswdhui="?act=find";
	public static final String jianceshouji="?act=RegCheckPhoneNum";
	//主页信息前缀
	public static final String zhujiemianxianshi ="?act=GetAPPIndexNewsList"; 
	
	public static final String jiedaiguanlixiangqin ="?act=MyReceptionViewGet"; 
	/**
	 * This list action and the view actions around it come in Get/Save pairs: the Get action loads
	 * a record and the matching Save action sends changes back.
	 */
	public static final String jiedaiguanliwei ="?act=MyReceptionList"; 
	// 账号页面（点击crm）
	public static final String zhanghaomune ="?act=GetAppWebMenu"; 
	//账号中心（点击账号页面同一大类）
	public static final String zhanghaoshezi ="?act=MyAccountSetGet"; 
	//专用页面
	public static final String zhuanyongshouye ="?act=BrokerIndex"; 
	//接待管理完成  接待管理已提交  页面  
	public static final String jiedaiguanliwanchen ="?act=MyReceptionCompleteList"; 
	//修改手机号码提交
	public static final String genghuanshoujitijiao ="?act=ChangePhoneSave"; 
	//耗费佣金查询
	public static final String wodeyongjin ="?act=MyChargesList"; 
	//接待管理修改页面  视图提交
	public static final String jiedaiguanlitijiao ="?act=MyReceptionViewSave"; 
	//接待管理 添加客户
	public static final String addkehuyixiang ="?act=HouseTypeNameList"; 
	public static final String addkehutijiao ="?act=AddCustomSave"; 
	//个人资料 设置按钮 提交
	public static final String shezhitijiao ="?act=MyAccountSetSave";
	//经纪人结算审批请求  
	public static final String yishengpi ="?act=MyApproveCompleteList"; 
	/**
	 * The pending list, the completed list and the single-item view are three separate actions, so
	 * each screen requests its own.
	 */
	public static final String weishengpi ="?act=MyApproveList"; 
	public static final String jieshenppixiangqin ="?act=MyApproveViewGet"; 
	//经纪人提交审批
	public static final String shengpitijiao ="?act=MyApproveViewSave"; 
	//消息
	public static final String jieshouxiaoxi ="?act=NewsList";
	//添加意向
	public static final String addyixiang ="?act=HouseTypeList";
	//添加意向提交
	public static final String addyixiangtijiao ="?act=AddCustomIntent";
	//修改密码
	public static final String xiugaimimatijiao ="?act=ChangePasswordSave";
	//个人中心获取更换手机
	public static final String genghuanshouji ="?act=ChangePhoneGet";
	//我的客户信息列表和查询
	public static final String mykehuxinxi ="?act=MyCustomList";
	//我的客户详情和客户审批  和佣金结算
	public static final String mykehuxiangqin ="?act=MyCustomView";
	//我的客户    选择按钮状态
	public static final String endyongselect ="?act=MyCustomListSelectGet";
	/**
	 * This is the submit action that goes with endyongselect, which loads the choices it submits.
	 */
	public static final String endyongselecttijiao ="?act=MyCustomListSelect";
	// 我的客户保存重点标注
	public static final String zhongdianbiaozhu ="?act=MyCustomImportantSave";
	public static final String endyongshezhi ="?act=PayTypeList";
	//我的客户手机号验证
	public static final String endyongshoujiyangzhen ="?act=CheckCustomPhoneExist";
	//我的客户提交佣金结算
	public static final String endyongtijiao ="?act=SetPayChargeSave";
	//我的客户获取佣金结算
	public static final String endyongxianshi ="?act=SetPayChargeGet";
	//活动宣传
	public static final String huodongxize ="?act=BrokerRule";
	public static final String huodonggonggao ="?act=BrokerNoticeList";
	//我的优惠券
	public static final String zhanghaomyyouhuijaun="?act=MyCoupon";
	/**
	 * These coupon actions cover the flow from list, to view, to search, to order, to order save,
	 * to select-list load and select submit.
	 */
	public static final String youhuishanghu="?act=ShopCouponList";
	public static final String youhuishanghuxiangqing="?act=ShopCouponView";
	public static final String youhuishanghusousuo="?act=ShopCouponSearch";
	public static final String youhuishanghudingdan="?act=ShopCouponOrder";
	public static final String dingdantijiao="?act=ShopCouponOrderSave";
	public static final String huoquxialacontent="?act=ShopSelectList";
	public static final String xialacontenttijiao="?act=ShopCouponSelect";
	//商管管理
	public static final String shanghuguanli="?act=GetShopManageIndex";
	/**
	 * These three actions cover saving shop edits, adding a coupon and checking a coupon code.
	 */
	public static final String shangguanbianji="?act=ShopManageEditSave";
	public static final String shangguanaddjuan="?act=AddShopCoupon";
	public static final String shangguanjuanyan="?act=CouponCodeCheck";
	//营销统计
	public static final String yingxiaotongji="?act=GetMarketingStatistics";
	/**
	 * This action sits under the statistics comment but is a separate house-type view action.
	 */
	public static final String wuyexiangqin="?act=HouseTypeView";
	//设置修改密码
	public static final String shezixiugaimima="?act=ChangePasswordGet";
	//消息详情
	public static final String xiaoxixiangqing="?act=NewsView";

}
