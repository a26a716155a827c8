/*
 * Shows one customer's detail screen. It reads the signed-in user id from preferences and a
 * customer id from the launching intent, then posts both on a background thread. The worker thread
 * hands the raw response string to the handler field hand, which runs on the main thread. The
 * handler fills the name, phone, dates and a seven-step progress row of dots and connecting bars.
 * Clicks go through onClick, which can go back, add a customer, dial the parsed phone number, or
 * open the intent screen for this customer.
 */
package com.example.zhuanyong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.yixiangzhuangtaitab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so one onClick switch on the view id serves all four
 * clickable controls wired up in onCreate.
 */
public class UserxiangqinActivity extends Activity implements
		View.OnClickListener {
	ImageView backmyuser, adduser;
	Button addyixian;
	/**
	 * Seven step dots, one per progress stage. Each is set to chengdian for a passed step or
	 * hongdian for the current step; huidian is used only in one stage-one case.
	 */
	ImageView imageone, imagetwo, imagethere, imagefour, imagefive, imagesix,
			imageseven;
	/**
	 * Set by initViews from the private user_info preferences and sent as the UID parameter.
	 */
	String uid;

	/**
	 * Customer id from the intent extra "ID". It is sent as CID and passed on under the same key
	 * to AddyixianActivity.
	 */
	String cid;
	/**
	 * Header fields, filled from CustomName, CustomPhone, CreateTime, CustomStatus, and a
	 * CreateTime-to-ProtectEndDate range.
	 */
	TextView kehuname, kehushouji, tuijianshijian, youxianshijian,
			baohushijian;
	/**
	 * title gets CustomIntent. timeone through timeseven hold the date of each of the seven steps,
	 * filled up to the current stage.
	 */
	TextView title, timeone, timetwo, timethere, timefour, timefive, timesix,
			timeseven;

	/**
	 * Connecting bars after dots one to six. A bar turns chengtiao only together with the dot
	 * before it turning chengdian; dot seven has no bar.
	 */
	ImageView imageonebian, imagetwobian, imagetherebian, imagefourbian,
			imagefivebian, imagesixbian;
	ImageView callphone;

	/**
	 * Copied from CustomPhone by the handler for the call button; it stays null until a response
	 * has been parsed.
	 */
	String phonehaoma;
	/**
	 * The raw response wrapped as {lists:...}, stored by the handler before parsing.
	 */
	String resut;
	ArrayList<yixiangzhuangtaitab> mList = new ArrayList<yixiangzhuangtaitab>();
	ListView ListViewone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This check only shows a toast when there is no active network; the request below is
		// started either way.
		NetWorkStatus();
		initViews();
		// cid must be set before xiangxixianshi starts its thread, because that thread reads the
		// field when it builds the request map.
		cid = getIntent().getStringExtra("ID");

		// The request can start before the layout exists. hand delivers on the main thread, which
		// stays busy in onCreate until every findViewById below has run.
		xiangxixianshi();
		setContentView(R.layout.activity_userxiangqin);
		backmyuser = (ImageView) findViewById(R.id.imageViewbackmyuser);
		adduser = (ImageView) findViewById(R.id.imageViewxiangqingadd);
		addyixian = (Button) findViewById(R.id.buttonaddyixiang);

		kehuname = (TextView) findViewById(R.id.usxiangqin_textView_name);
		kehushouji = (TextView) findViewById(R.id.usxiangqin_textView_phone);
		tuijianshijian = (TextView) findViewById(R.id.usxiangqin_textView_tuijiantime);
		youxianshijian = (TextView) findViewById(R.id.usxiangqin_textView_zhuangtai);
		baohushijian = (TextView) findViewById(R.id.usxiangqin_textView_baohutime);

		title = (TextView) findViewById(R.id.usxiangqin_textView_yixiang);
		timeone = (TextView) findViewById(R.id.usxiangqin_textView_tuijian_time);
		timetwo = (TextView) findViewById(R.id.usxiangqin_textView_daofang_time);
		timethere = (TextView) findViewById(R.id.usxiangqin_textView_renchou_time);
		timefour = (TextView) findViewById(R.id.usxiangqin_textView_rengou_time);
		timefive = (TextView) findViewById(R.id.usxiangqin_textView_qianyue_time);
		timesix = (TextView) findViewById(R.id.usxiangqin_textView_huikuan_time);
		timeseven = (TextView) findViewById(R.id.usxiangqin_textView_jieyong_time);
		// 红点
		imageone = (ImageView) findViewById(R.id.usxiangqin_imageView_tuijian);
		imageonebian = (ImageView) findViewById(R.id.usxiangqin_imageView_tuijian_xian);
		imagetwo = (ImageView) findViewById(R.id.usxiangqin_imageView_daofang);
		imagetwobian = (ImageView) findViewById(R.id.usxiangqin_imageView_daofang_xian);

		imagethere = (ImageView) findViewById(R.id.usxiangqin_imageView_renchou);
		imagetherebian = (ImageView) findViewById(R.id.usxiangqin_imageView_renchou_xian);

		imagefour = (ImageView) findViewById(R.id.usxiangqin_imageView_rengou);
		imagefourbian = (ImageView) findViewById(R.id.usxiangqin_imageView_rengou_xian);
		imagefive = (ImageView) findViewById(R.id.usxiangqin_imageView_qianyue);
		imagefivebian = (ImageView) findViewById(R.id.usxiangqin_imageView_qianyue_xian);
		imagesix = (ImageView) findViewById(R.id.usxiangqin_imageView_huikuan);
		imagesixbian = (ImageView) findViewById(R.id.usxiangqin_imageView_huikuan_xian);

		imageseven = (ImageView) findViewById(R.id.usxiangqin_imageView_jieyong);
		callphone = (ImageView) findViewById(R.id.usxiangqin_imageView_callphone);

		// Only these four views get click handling; the dots and text views are display only.
		backmyuser.setOnClickListener(this);
		adduser.setOnClickListener(this);
		addyixian.setOnClickListener(this);
		callphone.setOnClickListener(this);

	}

	/**
	 * Loads only uid; no view work happens here, and it runs before cid is read.
	 */
	private void initViews() {
		// With no stored UID an empty string is sent as the user id.
		uid = getSharedPreferences("user_info", MODE_PRIVATE).getString("UID", "");
	}

	// 接口
	public void xiangxixianshi() {
		// Network I/O runs off the main thread. The result comes back only through hand, so this
		// thread never touches a view.
		new Thread() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					params.put("CID", cid);

					// POSTs to Const.lianjieyuming with the query act=MyCustomView, carrying the
					// token, UID and CID parameters built above.
					String resultString = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=MyCustomView", params);

					// Only obj is filled, with the raw response text. hand does not look at what,
					// so it treats every message as a detail response.
					Message mage = new Message();
					mage.obj = resultString;
					hand.sendMessage(mage);

				} catch (Exception e) {
					// On any failure no message is sent, so the screen keeps its layout defaults
					// and the only trace is the printed stack.
					e.printStackTrace();
				}

			};
		}.start();

	}

	// 接收返回的值
	@SuppressLint("HandlerLeak")
	Handler hand = new Handler() {
		// Parses the response in three levels: the wrapper, the envelope holding code, message and
		// data, and the data object that drives every view.
		public void handleMessage(android.os.Message mage) {
			// Wrapping the raw text as the value of lists lets JSONObject parse it; getString then
			// returns that inner value as text to parse again. For example, raw {"code":...}
			// becomes {lists:{"code":...}}.
			resut = "{lists:" + mage.obj.toString() + "}";
			try {
				if (resut != null) {

					JSONObject jsonobj = new JSONObject(resut);

					String blogsJson = jsonobj.getString("lists");

					if (blogsJson != null) {

						JSONObject newjsonobjone = new JSONObject(blogsJson);
						// getString throws JSONException when a key is missing. The catch at the
						// end then skips every remaining view update for this response.
						String code = newjsonobjone.getString("code");
						String masge = newjsonobjone.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);
						// data must hold a JSON object, whose text is parsed once more below.
						String blogJson = newjsonobjone.getString("data");

						if (blogJson != null) {

							JSONObject newjsonobjecttwo = new JSONObject(
									blogJson);

							// The phone is stored before any view update, so the call button has a
							// number even if a later key is missing.
							phonehaoma = newjsonobjecttwo
									.getString("CustomPhone");

							kehuname.setText(newjsonobjecttwo
									.getString("CustomName"));
							kehushouji.setText(newjsonobjecttwo
									.getString("CustomPhone"));
							tuijianshijian.setText(newjsonobjecttwo
									.getString("CreateTime"));
							youxianshijian.setText(newjsonobjecttwo
									.getString("CustomStatus"));
							// The protection range is shown as start 至 end; for example, values A
							// and B give "A至B".
							baohushijian.setText(newjsonobjecttwo
									.getString("CreateTime")
									+ "至"
									+ newjsonobjecttwo
											.getString("ProtectEndDate"));

							title.setText(newjsonobjecttwo
									.getString("CustomIntent"));

							// Each of the seven blocks below tests a different CustomProcess
							// value, "1" to "7", so at most one runs. Any other value leaves the
							// dots and dates as the layout set them. For stage n, dates one to n-1
							// are copied from earlier keys, and date n is its own key or empty
							// when isNull. Dots one to n-1 and their bars become chengdian and
							// chengtiao. A stage flag of "1" also passes dot n and reds dot n+1;
							// otherwise dot n is red.
							System.out.println("查看状态====================>"
									+ newjsonobjecttwo
											.getString("CustomProcess"));

							// 推荐阶段
							if (newjsonobjecttwo.getString("CustomProcess")
									.equals("1")) {
								// Stage one breaks the pattern. Dot two is made red before the
								// CustomIntroduce flag is read, and a flag other than "1" greys
								// dot one with huidian.
								imagetwo.setImageResource(R.drawable.hongdian);
								if (newjsonobjecttwo.getString(
										"CustomIntroduce").equals("1")) {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);
								} else {
									imageone.setImageResource(R.drawable.huidian);
								}

								// isNull is true both for a missing key and for a JSON null, so
								// either case clears timeone.
								if (newjsonobjecttwo.isNull("CustomIntroduceDate")) {

									timeone.setText("");
								} else {
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));

								}

							}
							// 到访阶段
							if (newjsonobjecttwo.getString("CustomProcess")
									.equals("2")) {

								// CustomArriveDate
								if (newjsonobjecttwo.isNull("CustomArriveDate")) {
									// CustomIntroduceDate is read with getString in both branches,
									// so in stage two a missing key of that name ends processing
									// through the catch.
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText("");
								} else {
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
								}
								// In stage two the flag read is CustomArrive, so with "1" dots
								// one and two are chengdian and dot three gets hongdian.
								if (newjsonobjecttwo.getString(
										"CustomArrive").equals("1")) {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.hongdian);

								} else {
									// Flag not "1": dot one is passed with its bar, and dot two is
									// the current red step.
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.hongdian);

								}

							}
							// 认筹阶段
							if (newjsonobjecttwo.getString("CustomProcess")
									.equals("3")) {

								// Stage three has the same shape shifted by one. Dates one and two
								// are copied, and date three is CustomPledgedChipsDate or empty.
								if (newjsonobjecttwo.isNull("CustomPledgedChipsDate")) {
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText("");
								} else {
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
								}

								// With CustomPledgedChips "1", dots one to three and bars one to
								// three are passed and dot four turns red; otherwise dot three is
								// red.
								if (newjsonobjecttwo.getString(
										"CustomPledgedChips").equals("1")) {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.hongdian);

								} else {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.hongdian);

								}

							}

							// 认购阶段
							if (newjsonobjecttwo.getString("CustomProcess")
									.equals("4")) {

								// Stage four copies dates one to three, and date four is
								// CustomSubscribeDate or empty.
								if (newjsonobjecttwo.isNull("CustomSubscribeDate")) {
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
									timefour.setText("");
								} else {
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo
											.getString("CustomSubscribeDate"));
								}
								// With CustomSubscribe "1", dots and bars one to four are passed
								// and dot five is red; otherwise dot four is red.
								if (newjsonobjecttwo.getString(
										"CustomSubscribe").equals("1")) {

									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.chengdian);

									imagefourbian
											.setImageResource(R.drawable.chengtiao);

									imagefive
											.setImageResource(R.drawable.hongdian);

								} else {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.hongdian);

								}
							}
							// 签约阶段
							if (newjsonobjecttwo.getString("CustomProcess")
									.equals("5")) {
								// Stage five copies dates one to four, and date five is
								// CustomContractDate or empty.
								if (newjsonobjecttwo.isNull("CustomContractDate")) {

									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo
											.getString("CustomSubscribeDate"));
									timefive.setText("");
								} else {

									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo
											.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo
											.getString("CustomContractDate"));
								}
								// With CustomContract "1", dots and bars one to five are passed
								// and dot six is red; otherwise dot five is red.
								if (newjsonobjecttwo.getString(
										"CustomContract").equals("1")) {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.chengdian);

									imagefourbian
											.setImageResource(R.drawable.chengtiao);

									imagefive
											.setImageResource(R.drawable.chengdian);

									imagefivebian
											.setImageResource(R.drawable.chengtiao);

									imagesix.setImageResource(R.drawable.hongdian);

								} else {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.chengdian);

									imagefourbian
											.setImageResource(R.drawable.chengtiao);

									imagefive
											.setImageResource(R.drawable.hongdian);

								}

							}

							// 回款阶段
							if (newjsonobjecttwo.getString("CustomProcess")
									.equals("6")) {
								// Stage six copies dates one to five, and date six is
								// CustomPaymentDate or empty.
								if (newjsonobjecttwo.isNull("CustomPaymentDate")) {

									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo
											.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo
											.getString("CustomContractDate"));
									timesix.setText("");
								} else {
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo
											.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo
											.getString("CustomContractDate"));
									timesix.setText(newjsonobjecttwo
											.getString("CustomPaymentDate"));
								}

								// With CustomPayment "1", dots and bars one to six are passed and
								// dot seven is red; otherwise dot six is red.
								if (newjsonobjecttwo.getString("CustomPayment")
										.equals("1")) {

									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.chengdian);

									imagefourbian
											.setImageResource(R.drawable.chengtiao);

									imagefive
											.setImageResource(R.drawable.chengdian);

									imagefivebian
											.setImageResource(R.drawable.chengtiao);

									imagesix.setImageResource(R.drawable.chengdian);

									imagesixbian
											.setImageResource(R.drawable.chengtiao);

									imageseven
											.setImageResource(R.drawable.hongdian);

								} else {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.chengdian);

									imagefourbian
											.setImageResource(R.drawable.chengtiao);

									imagefive
											.setImageResource(R.drawable.chengdian);

									imagefivebian
											.setImageResource(R.drawable.chengtiao);

									imagesix.setImageResource(R.drawable.hongdian);

								}
							}
							// 结佣阶段

							if (newjsonobjecttwo.getString("CustomProcess")
									.equals("7")) {
								// The stage-seven keys are PayCommissionDate and PayCommission,
								// without the Custom prefix the other stage keys carry.
								if (newjsonobjecttwo.isNull("PayCommissionDate")) {

									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo
											.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo
											.getString("CustomContractDate"));
									timesix.setText(newjsonobjecttwo
											.getString("CustomPaymentDate"));
									timeseven.setText("");
								} else {
									timeone.setText(newjsonobjecttwo
											.getString("CustomIntroduceDate"));
									timetwo.setText(newjsonobjecttwo
											.getString("CustomArriveDate"));
									timethere.setText(newjsonobjecttwo
											.getString("CustomPledgedChipsDate"));
									timefour.setText(newjsonobjecttwo
											.getString("CustomSubscribeDate"));
									timefive.setText(newjsonobjecttwo
											.getString("CustomContractDate"));
									timesix.setText(newjsonobjecttwo
											.getString("CustomPaymentDate"));
									timeseven.setText(newjsonobjecttwo
											.getString("PayCommissionDate"));
								}

								// Final stage. With PayCommission "1", all seven dots become
								// chengdian and none is red; since dot seven has no bar, only six
								// bars change. Otherwise dot seven is red.
								if (newjsonobjecttwo.getString("PayCommission")
										.equals("1")) {

									imageseven
											.setImageResource(R.drawable.chengdian);

									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.chengdian);

									imagefourbian
											.setImageResource(R.drawable.chengtiao);

									imagefive
											.setImageResource(R.drawable.chengdian);

									imagefivebian
											.setImageResource(R.drawable.chengtiao);

									imagesix.setImageResource(R.drawable.chengdian);

									imagesixbian
											.setImageResource(R.drawable.chengtiao);

								} else {
									imageone.setImageResource(R.drawable.chengdian);
									imageonebian
											.setImageResource(R.drawable.chengtiao);

									imagetwo.setImageResource(R.drawable.chengdian);
									imagetwobian
											.setImageResource(R.drawable.chengtiao);

									imagethere
											.setImageResource(R.drawable.chengdian);

									imagetherebian
											.setImageResource(R.drawable.chengtiao);

									imagefour
											.setImageResource(R.drawable.chengdian);

									imagefourbian
											.setImageResource(R.drawable.chengtiao);

									imagefive
											.setImageResource(R.drawable.chengdian);

									imagefivebian
											.setImageResource(R.drawable.chengtiao);

									imagesix.setImageResource(R.drawable.chengdian);

									imagesixbian
											.setImageResource(R.drawable.chengtiao);

									imageseven
											.setImageResource(R.drawable.hongdian);
								}
							}

						}
					}
				}
			} catch (JSONException e) {
				// A parse or missing-key failure is only logged. Views already set during this
				// pass keep their new values.
				e.printStackTrace();
			}

		};
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.userxiangqin, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by the two branches that open screens in this app; the call branch
		// builds its own.
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.imageViewbackmyuser:
			finish();
			break;
		case R.id.imageViewxiangqingadd:
			intent.setClass(UserxiangqinActivity.this, AddkehuActivity.class);
			startActivity(intent);
			break;
		case R.id.usxiangqin_imageView_callphone:
			// ACTION_CALL dials directly, using phonehaoma as the handler last set it from
			// CustomPhone.
			Intent phoneIntent = new Intent(
					Intent.ACTION_CALL,
					Uri.parse("tel:" + phonehaoma));
			startActivity(phoneIntent);
			break;
		case R.id.buttonaddyixiang:
			intent.setClass(UserxiangqinActivity.this,
					AddyixianActivity.class);
			// The customer id is passed on under the same key this screen reads in onCreate.
			intent.putExtra("ID", cid);
			startActivity(intent);
			// This screen is finished right after launching, so it is not kept behind
			// AddyixianActivity; showing it again means a new launch, which reloads the data.
			finish();

			break;

		default:
			break;
		}

	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * 判断网络状态
	 */
	private boolean NetWorkStatus() {
		// Starts as true and is replaced only when an active network exists, in which case it
		// takes that network's isAvailable value.
		boolean netSataus = true;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		cwjManager.getActiveNetworkInfo();
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {

			// Shown when getActiveNetworkInfo returns null, which means no default network is
			// active.
			Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
		}

		return netSataus;
	}

	protected void onResume() {
		super.onResume();
		// On a fresh start the check runs twice, once from onCreate and once here. It then repeats
		// each time the screen returns to the foreground.
		NetWorkStatus();

	};

}
