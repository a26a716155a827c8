/*
 * Shows one approval item and lets the user approve or reject it. onCreate takes the item id from
 * the launching intent as aid and the user id from the user_info preferences as uid. It then
 * starts a background POST, and the hand handler parses the reply on the main thread to fill the
 * customer fields, the reviewer opinions and a seven-stage progress track. The approve and reject
 * buttons set yijian and start a second POST. handtwo reads its code: on "200" it opens
 * ShenpiweiActivity and closes this screen, and otherwise it toasts the server message. Both
 * requests and both handlers share the uid, aid, yijian and houtaizhi fields.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.selnetec.daren.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so onClick tells the back image and the two buttons apart by
 * view id.
 */
public class ShenpixiantwoActivity extends Activity implements View.OnClickListener{
	ImageView back_shenxiang;
	/**
	 * Holds the last server reply after wrapping. Both handlers overwrite it, and they run one at
	 * a time on the main thread.
	 */
	String houtaizhi;//服务器返回值
	/**
	 * Filled only by hand from the detail reply; handtwo reads its own code and message into
	 * locals instead.
	 */
	String code,mesage;//接收返回值
	/**
	 * Sent as UID and AID in both requests. uid comes from preferences and is empty when none was
	 * saved. aid is whatever the AID extra held, or null if the caller passed none.
	 */
	String uid,aid;
	Button shentwo_tongyi,shentwo_bohui;
	Button xiangqintijiao;
	/**
	 * Approval result sent as ApproveResult: "1" for the approve button, "2" for reject. onClick
	 * sets it on the main thread just before the submit thread starts, so that thread reads the
	 * chosen value.
	 */
	String yijian;
	/**
	 * Text fields for the customer, the referrer and each reviewer's opinion and date, then
	 * timeone to timeseven for the dates of the seven progress stages in order.
	 */
	TextView yixiang,username,phone,tuijianren,kehudianhua,xiaoshou,gongchenshi,yingxiao,caiwu,xiangmu,
	 xiaoshoutime,gongchenshitime,yingxiaotime,caiwutime,xiangmutime,timeone, timetwo, timethere, timefour, timefive, timesix, timeseven;
	/**
	 * Progress track: imageone to imageseven are the stage dots, and each ...bian view is the
	 * connector drawn after its dot, set to chengtiao once that dot is complete. imageseven has no
	 * connector because it is the last stage.
	 */
	ImageView imageone, imageonebian, imagetwo, imagetwobian,imagethere, imagetherebian, imagefour, imagefourbian,
	imagefive, imagefivebian, imagesix, imagesixbian, imageseven;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// aid must be read before the fetch starts, because the thread puts it in the request.
		aid=getIntent().getStringExtra("AID");
		// Only warns with a toast when there is no active network. The result is ignored here, and
		// the fetch below starts either way.
		NetWorkStatus();
		// Must run before the fetch so that the thread sees uid from preferences rather than null.
		initew();
		// Starting the fetch before setContentView and the view lookups works because hand only
		// runs on the main thread. That thread is busy until onCreate returns, and by then every
		// view field below is assigned.
		jieshenpixiangqing();
		setContentView(R.layout.activity_shenpixiantwo);
		back_shenxiang=(ImageView) findViewById(R.id.xiangqintwo_imageView_back);
		shentwo_tongyi=(Button) findViewById(R.id.shenpiwei_button_tongyi);
		shentwo_bohui=(Button) findViewById(R.id.shenpiwei_button_bohui);
		yixiang=(TextView) findViewById(R.id.shenpiwei_textView_yixiang);
		username=(TextView) findViewById(R.id.shenpiwei_textView_username);
		phone=(TextView) findViewById(R.id.shenpiwei_textView_shouji);
		tuijianren=(TextView) findViewById(R.id.shenpiwei_textView_tuijianren);
		kehudianhua=(TextView) findViewById(R.id.shenpiwei_textView_dianhua);
		xiaoshou=(TextView) findViewById(R.id.shenpiwei_textView_xiaoshouyijian);
		gongchenshi=(TextView) findViewById(R.id.shenpiwei_textView_gongchenshiyijian);
		yingxiao=(TextView) findViewById(R.id.shenpiwei_textView_yinxiaoyijian);
		caiwu=(TextView) findViewById(R.id.shenpiwei_textView_caiwuyijian);
		xiangmu=(TextView) findViewById(R.id.shenpiwei_textView_xianmuyijian);
		xiaoshoutime =(TextView) findViewById(R.id.shenpiwei_textView_xiaoshouyijian_time);
		gongchenshitime =(TextView) findViewById(R.id.shenpiwei_textView_gongchenshiyijian_time);
		yingxiaotime =(TextView) findViewById(R.id.shenpiwei_textView_yinxiaoyijian_time);
		caiwutime =(TextView) findViewById(R.id.shenpiwei_textView_caiwuyijian_time);
		xiangmutime =(TextView) findViewById(R.id.shenpiwei_textView_xianmuyijian_time);
		timeone = (TextView) findViewById(R.id.shenpiwei_textView_tuijian_time);
		timetwo = (TextView) findViewById(R.id.shenpiwei_textView_daofang_time);
		timethere = (TextView) findViewById(R.id.shenpiwei_textView_renchou_time);
		timefour = (TextView) findViewById(R.id.shenpiwei_textView_rengou_time);
		timefive = (TextView) findViewById(R.id.shenpiwei_textView_qianyue_time);
		timesix = (TextView) findViewById(R.id.shenpiwei_textView_huikuan_time);
		timeseven = (TextView) findViewById(R.id.shenpiwei_textView_jieyong_time);
		imageone = (ImageView) findViewById(R.id.shenpiwei_imageView_tuijian);
		imageonebian = (ImageView) findViewById(R.id.shenpiwei_imageView_tuijian_xian);
		imagetwo = (ImageView) findViewById(R.id.shenpiwei_imageView_daofang);
		imagetwobian = (ImageView) findViewById(R.id.shenpiwei_imageView_daofang_xian);
		imagethere = (ImageView) findViewById(R.id.shenpiwei_imageView_renchou);
		imagetherebian = (ImageView) findViewById(R.id.shenpiwei_imageView_renchou_xian);
		imagefour = (ImageView) findViewById(R.id.shenpiwei_imageView_rengou);
		imagefourbian = (ImageView) findViewById(R.id.shenpiwei_imageView_rengou_xian);
		imagefive = (ImageView) findViewById(R.id.shenpiwei_imageView_qianyue);
		imagefivebian = (ImageView) findViewById(R.id.shenpiwei_imageView_qianyue_xian);
		imagesix = (ImageView) findViewById(R.id.shenpiwei_imageView_huikuan);
		imagesixbian = (ImageView) findViewById(R.id.shenpiwei_imageView_huikuan_xian);
		imageseven = (ImageView) findViewById(R.id.shenpiwei_imageView_jieyong);
		// All three clicks go to onClick below.
		back_shenxiang.setOnClickListener(this);
		shentwo_tongyi.setOnClickListener(this);
		shentwo_bohui.setOnClickListener(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shenpixiantwo, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		// Approve and reject differ only in yijian and both reuse jieshenpitijiao. Each tap starts
		// its own request, so two taps send two submits.
		switch (v.getId()) {
		case R.id.xiangqintwo_imageView_back:
			finish();
			break;
		case R.id.shenpiwei_button_tongyi://同意
			yijian="1";
			jieshenpitijiao();
			break;
		case R.id.shenpiwei_button_bohui://驳回
			yijian="2";
			jieshenpitijiao();
			break;
		}
		
	}
	/**
	 * 获取审批详情信息
	 */
	private void jieshenpixiangqing() {
		// The request runs off the main thread, because Android rejects network calls on the main
		// thread. An exception is passed on as "noInternet", as doPost does when the request fails,
		// and hand shows the error toast.
		new Thread() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("UID", uid);
					params.put("AID", aid);
					params.put("token", "YOUR_API_TOKEN");
					System.out.println("解析uid的值==================>" + uid);
					// Posts to the server base in Const.lianjieyuming with act=MyApproveViewGet.
					// The raw reply string is handed to hand through Message.obj so that it is
					// parsed on the main thread.
					String reString = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=MyApproveViewGet", params);
					Message mage = new Message();
					mage.obj = reString;
					hand.sendMessage(mage);
				} catch (Exception e) {
					hand.sendMessage(hand.obtainMessage(0, "noInternet"));//失败时同样提示
				}
			}
		}.start();
	}
	/**
	 * 提交审批结果
	 */
	private void jieshenpitijiao() {
		// A failed submit shows the error toast, and the screen stays open for another try.
		new Thread() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("UID", uid);
					params.put("AID", aid);
					params.put("token", "YOUR_API_TOKEN");
					// ApproveResult carries yijian as onClick set it; the other three parameters
					// match the detail request.
					params.put("ApproveResult", yijian);
					System.out.println("查看uid的值==================>" + uid);
					// Uses the same server base with act=MyApproveViewSave. The reply goes to
					// handtwo rather than hand, so its code decides whether the screen closes.
					String reString = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=MyApproveViewSave", params);
					Message mage = new Message();
					mage.obj = reString;
					handtwo.sendMessage(mage);
				} catch (Exception e) {
					handtwo.sendMessage(handtwo.obtainMessage(0, "noInternet"));//失败时同样提示
				}
			}
		}.start();
	}
	/**
	 * Reads the UID saved under user_info in private mode and falls back to the empty string when
	 * the key is absent. The requests then send that empty value.
	 */
	private void initew() {
		SharedPreferences preferences = getSharedPreferences("user_info",
				MODE_PRIVATE);
		uid = preferences.getString("UID", "");
	}
	/**
	 * Created as a field, so it binds to the main thread's looper when the activity is built.
	 * handleMessage therefore runs on the UI thread and can set views directly.
	 */
	Handler hand = new Handler() {
		public void handleMessage(android.os.Message mage) {
			// Wraps the raw reply as the value of a lists key. For a reply such as
			// {"code":"200","message":"ok","data":{...}}, the wrapper parses, getString("lists")
			// returns the inner object's JSON text, and that text is parsed a second time below.
			houtaizhi = "{lists:" + mage.obj.toString() + "}";
			System.out.println("获取后台的值=====================>" + houtaizhi);
			JSONObject jijin = null;
			try {
				if (houtaizhi != null) {
					jijin = new JSONObject(houtaizhi);
					String blogsJson = jijin.getString("lists");
					System.out.println("解析lists的值------------------->"+ blogsJson);
					if (blogsJson != null) {
						JSONObject newsbject;
						try {
							newsbject = new JSONObject(blogsJson);
							// getString throws when code or message is absent, which sends control
							// to the inner catch before any view is filled.
							code = newsbject.getString("code");
							mesage = newsbject.getString("message");
							System.out.println("查看code的值------------------->"+ code);
							System.out.println("查看\u04e1mesage的值--------------------->"+ mesage);
							// getString throws when "data" is missing. The inner catch then logs
							// it and shows the error toast, and no field is filled.
							String jiexidata=newsbject.getString("data");
							System.out.println("解析data的值===============>>"+jiexidata);
							if (jiexidata!=null) {
								JSONObject newjsonobjecttwo=new JSONObject(jiexidata);
								// Each getString throws on a missing key. Fields are filled in
								// this order until the first absent one, and the rest, including
								// the progress track, keep their layout values.
								username.setText(newjsonobjecttwo.getString("CustomName"));
								phone.setText(newjsonobjecttwo.getString("CustomPhone"));
								tuijianren.setText(newjsonobjecttwo.getString("RefereeName"));
								kehudianhua.setText(newjsonobjecttwo.getString("RefereePhone"));
								yixiang.setText(newjsonobjecttwo.getString("CustomIntent"));
								xiaoshou.setText(newjsonobjecttwo.getString("SalesManager"));
								gongchenshi.setText(newjsonobjecttwo.getString("MaketingSupervisor"));
								yingxiao.setText(newjsonobjecttwo.getString("MarketingManager"));
								caiwu.setText(newjsonobjecttwo.getString("FinanceManager"));
								xiangmu.setText(newjsonobjecttwo.getString("ProjectManager"));
								xiaoshoutime.setText(newjsonobjecttwo.getString("SalesManagerDate"));
								gongchenshitime.setText(newjsonobjecttwo.getString("MaketingSupervisorDate"));
								yingxiaotime.setText(newjsonobjecttwo.getString("MarketingManagerDate"));
								caiwutime.setText(newjsonobjecttwo.getString("FinanceManagerDate"));
								xiangmutime.setText(newjsonobjecttwo.getString("ProjectManagerDate"));
								// CustomProcess picks the current stage, from 1 to 7, and at most
								// one branch below matches. A value outside that range leaves the
								// dots and the stage dates as the layout drew them.
								if (newjsonobjecttwo.getString("CustomProcess").equals("1")) {
									// Stage 1 marks dot two as hongdian whatever the flag says.
									// CustomIntroduce only decides whether dot one is complete
									// (chengdian with its connector) or huidian.
									imagetwo.setImageResource(R.drawable.hongdian);
									if (newjsonobjecttwo.getString("CustomIntroduce").equals("1")) {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
									} else {
										imageone.setImageResource(R.drawable.huidian);
									}
									// Stage 1 fills only timeone; the other stage dates stay as
									// the layout set them.
									if (newjsonobjecttwo.getString("CustomIntroduceDate") == null) {
										timeone.setText("");
									} else {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
									}
								}
								if (newjsonobjecttwo.getString("CustomProcess").equals("2")) {
									if (newjsonobjecttwo.getString("CustomArriveDate") == null) {
										timeone.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timetwo.setText("");
									} else {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
									}
									// The stage 2 branch reads the CustomArrive flag. When it
									// is "1", dots one and two are completed and dot three is
									// hongdian. Otherwise dot two stays hongdian.
									if (newjsonobjecttwo.getString("CustomArrive").equals("1")) {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.hongdian);
									} else {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.hongdian);
									}
								}
								// Stages 3 to 6 follow one pattern. Times one to n are filled from
								// the date keys of stages 1 to n, and the stage-n flag picks the
								// track. Flag "1" completes dots 1 to n with their connectors and
								// marks dot n+1 hongdian. Any other value completes dots 1 to n-1
								// and marks dot n hongdian.
								if (newjsonobjecttwo.getString("CustomProcess").equals("3")) {
									if (newjsonobjecttwo.getString("CustomPledgedChipsDate") == null) {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText("");
									} else {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
									}
									if (newjsonobjecttwo.getString("CustomPledgedChips").equals("1")) {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.hongdian);
									} else {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.hongdian);
									}
								}
								// For example, take CustomProcess "4" with CustomSubscribe "0".
								// timeone to timefour get the four dates, dots one to three are
								// chengdian with chengtiao connectors, and dot four is hongdian.
								// With CustomSubscribe "1", dot four completes too and dot five
								// turns hongdian.
								if (newjsonobjecttwo.getString("CustomProcess").equals("4")) {
									if (newjsonobjecttwo.getString("CustomSubscribeDate") == null) {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
										timefour.setText("");
									} else {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
										timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
									}
									if (newjsonobjecttwo.getString("CustomSubscribe").equals("1")) {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.chengdian);
										imagefourbian.setImageResource(R.drawable.chengtiao);
										imagefive.setImageResource(R.drawable.hongdian);
									} else {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.hongdian);
									}
								}
								// Stage 5 reads CustomContract and CustomContractDate; a completed
								// contract moves the hongdian mark to dot six.
								if (newjsonobjecttwo.getString("CustomProcess").equals("5")) {
									if (newjsonobjecttwo.getString("CustomContractDate") == null) {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
										timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
										timefive.setText("");
									} else {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
										timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
										timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
									}
									if (newjsonobjecttwo.getString("CustomContract").equals("1")) {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.chengdian);
										imagefourbian.setImageResource(R.drawable.chengtiao);
										imagefive.setImageResource(R.drawable.chengdian);
										imagefivebian.setImageResource(R.drawable.chengtiao);
										imagesix.setImageResource(R.drawable.hongdian);
									} else {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.chengdian);
										imagefourbian.setImageResource(R.drawable.chengtiao);
										imagefive.setImageResource(R.drawable.hongdian);
									}
								}
								// Stage 6 reads CustomPayment and CustomPaymentDate; "1" completes
								// six dots and marks imageseven hongdian.
								if (newjsonobjecttwo.getString("CustomProcess").equals("6")) {
									if (newjsonobjecttwo.getString("CustomPaymentDate") == null) {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
										timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
										timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
										timesix.setText("");
									} else {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
										timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
										timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
										timesix.setText(newjsonobjecttwo.getString("CustomPaymentDate"));
									}

									if (newjsonobjecttwo.getString("CustomPayment").equals("1")) {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.chengdian);
										imagefourbian.setImageResource(R.drawable.chengtiao);
										imagefive.setImageResource(R.drawable.chengdian);
										imagefivebian.setImageResource(R.drawable.chengtiao);
										imagesix.setImageResource(R.drawable.chengdian);
										imagesixbian.setImageResource(R.drawable.chengtiao);
										imageseven.setImageResource(R.drawable.hongdian);
									} else {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.chengdian);
										imagefourbian.setImageResource(R.drawable.chengtiao);
										imagefive.setImageResource(R.drawable.chengdian);
										imagefivebian.setImageResource(R.drawable.chengtiao);
										imagesix.setImageResource(R.drawable.hongdian);
									}
								}
								// Stage 7 is the last stage. Its date goes to timeseven, and no
								// further dot follows it to mark.
								if (newjsonobjecttwo.getString("CustomProcess").equals("7")) {
									if (newjsonobjecttwo.getString("PayCommissionDate") == null) {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
										timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
										timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
										timesix.setText(newjsonobjecttwo.getString("CustomPaymentDate"));
										timeseven.setText("");
									} else {
										timeone.setText(newjsonobjecttwo.getString("CustomIntroduceDate"));
										timetwo.setText(newjsonobjecttwo.getString("CustomArriveDate"));
										timethere.setText(newjsonobjecttwo.getString("CustomPledgedChipsDate"));
										timefour.setText(newjsonobjecttwo.getString("CustomSubscribeDate"));
										timefive.setText(newjsonobjecttwo.getString("CustomContractDate"));
										timesix.setText(newjsonobjecttwo.getString("CustomPaymentDate"));
										timeseven.setText(newjsonobjecttwo.getString("PayCommissionDate"));
									}
									// With PayCommission "1", all seven dots are chengdian and all
									// six connectors are chengtiao, so no hongdian remains.
									// Otherwise dot seven is hongdian.
									if (newjsonobjecttwo.getString("PayCommission").equals("1")) {
										imageseven.setImageResource(R.drawable.chengdian);
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.chengdian);
										imagefourbian.setImageResource(R.drawable.chengtiao);
										imagefive.setImageResource(R.drawable.chengdian);
										imagefivebian.setImageResource(R.drawable.chengtiao);
										imagesix.setImageResource(R.drawable.chengdian);
										imagesixbian.setImageResource(R.drawable.chengtiao);
									} else {
										imageone.setImageResource(R.drawable.chengdian);
										imageonebian.setImageResource(R.drawable.chengtiao);
										imagetwo.setImageResource(R.drawable.chengdian);
										imagetwobian.setImageResource(R.drawable.chengtiao);
										imagethere.setImageResource(R.drawable.chengdian);
										imagetherebian.setImageResource(R.drawable.chengtiao);
										imagefour.setImageResource(R.drawable.chengdian);
										imagefourbian.setImageResource(R.drawable.chengtiao);
										imagefive.setImageResource(R.drawable.chengdian);
										imagefivebian.setImageResource(R.drawable.chengtiao);
										imagesix.setImageResource(R.drawable.chengdian);
										imagesixbian.setImageResource(R.drawable.chengtiao);
										imageseven.setImageResource(R.drawable.hongdian);
									}
								}
							}
						} catch (JSONException e) {
							// Reached when the inner reply is not a JSON object, as with
							// "noInternet", or when code, message, data or any field key read
							// above is missing. Views already set keep their new text.
							e.printStackTrace();
							Toast.makeText(ShenpixiantwoActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (JSONException e1) {
				// Reached when the wrapped text itself fails to parse. This path only logs and
				// shows no toast.
				e1.printStackTrace();
			}
		};
	};
	Handler handtwo = new Handler() {
		public void handleMessage(android.os.Message mage) {
			// This uses the same wrapping as in hand. A reply that is not a JSON object, such as
			// "noInternet", throws in the inner parse, and that catch shows the error toast.
			houtaizhi = "{lists:" + mage.obj.toString() + "}";
			System.out.println("获取后台的值=====================>" + houtaizhi);
			JSONObject jijin = null;
			try {
				if (houtaizhi != null) {
					jijin = new JSONObject(houtaizhi);
					String blogsJson = jijin.getString("lists");
					System.out.println("打印lists的值------------------->"+ blogsJson);
					if (blogsJson != null) {
						JSONObject newsbject;
						try {
							newsbject = new JSONObject(blogsJson);
							// Kept in locals, so the code and mesage fields still hold the values
							// from the detail reply.
							String codetwo = newsbject.getString("code");
							String mesagetwo = newsbject.getString("message");
							System.out.println("查看code的值-------------------->"+ code);
							System.out.println("查看mesage的值\u05b5--------------------->"+ mesage);
							// Only the exact string "200" counts as success. Any other code falls
							// through to the message toast below.
							if (codetwo.equals("200")) {
								Toast.makeText(ShenpixiantwoActivity.this,"审批完成",Toast.LENGTH_SHORT).show();
								// On success this screen opens ShenpiweiActivity and then
								// finishes, so Back from there does not return to the item just
								// submitted.
								Intent intent=new Intent();
								intent.setClass(ShenpixiantwoActivity.this, ShenpiweiActivity.class);
								startActivity(intent);
								finish();
							} else {
								// The first six characters of the message are dropped before it is
								// shown. For example, "abcdefXYZ" shows as "XYZ". A message of six
								// characters or fewer is shown as it is.
								String cuowu = mesagetwo.length() > 6 ? mesagetwo.substring(6, mesagetwo.length()) : mesagetwo;
									Toast.makeText(ShenpixiantwoActivity.this,cuowu, Toast.LENGTH_SHORT).show();
							}
						} catch  (JSONException e) {
							// Shown when the reply is not a JSON object or lacks code or message.
							// The screen stays open so the user can tap again.
							Toast.makeText(ShenpixiantwoActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (Exception e1) {
			}
		};
	};
	
	/**
	 * Checks the active network through ConnectivityManager and shows a warning toast when there
	 * is none. Otherwise it returns that network's isAvailable value.
	 */
	private boolean NetWorkStatus() {
		boolean netSataus = true;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(ShenpixiantwoActivity.this, "您的网络已断开,请连接网络!",
					2).show();
		}
		return netSataus;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the network check each time the screen returns to the foreground. On first
		// launch both onCreate and onResume run it, so an offline start shows the warning twice.
		NetWorkStatus();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
