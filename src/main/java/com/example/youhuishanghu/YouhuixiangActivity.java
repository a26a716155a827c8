/*
 * Shows one coupon's details. On create it reads a coupon ID from the launching intent and posts
 * it to the server on a background thread. A main-thread Handler then parses the reply and fills
 * the views: title, image, value, stars, shop details, validity and the allowed member levels. The
 * parse also keeps the image path and coupon value. The share action reuses both, and the claim
 * button passes the image path and ID to the order screen. The network check runs on create and
 * again on every resume.
 */
package com.example.youhuishanghu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OneKeyShareCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.tab.youhuixinxitab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YouhuixiangActivity extends Activity implements View.OnClickListener {
	private ImageView backshanghu;
	private Button lingjuan;
	TextView youhuititle;
	ImageView youhuitu;
	TextView youhuimoney;
	TextView youhuimoneytwo;
	TextView juanxingji;
	TextView juanping;
	TextView shanguser;
	TextView shangjieshao;
	TextView shanghudizhi;
	TextView shangtel;
	TextView xiaofeitishi;
	TextView showtime;
	TextView fubutime;
	/**
	 * Raw server reply wrapped as "{lists:...}" by the handler; only read inside handleMessage.
	 */
	String huoquyouhui;
	/**
	 * Coupon ID taken from the launching intent's "ID" extra; sent to the server and forwarded to
	 * the order screen.
	 */
	String SID;
	/**
	 * Coupon image URL from the last parsed reply; null until the handler has filled it, and used
	 * for both sharing and the order screen.
	 */
	String lujin;
	RelativeLayout relat;
	TextView fenxiang;
	/**
	 * Coupon value from the last parsed reply, inserted into the share text; null before the reply
	 * arrives.
	 */
	String juanzhi;

	TextView userdengji;

	ImageView onexin;
	ImageView twoxin;
	ImageView therexin;
	ImageView fourxin;
	ImageView fivexin;
	/**
	 * Display names of the member levels decoded from CouponUser; filled by the handler and joined
	 * into the restriction text.
	 */
	ArrayList<String> huiyuanlevel = new ArrayList<String>();

	/**
	 * Runs the HTTP call off the main thread because doPost blocks. The reply string reaches the
	 * UI only through hand.
	 */
	public void huoquyouhuixinxi() {
		new Thread() {
			@Override
			public void run() {
				Map<String, String> parmar = new HashMap<String, String>();
				// The request carries a token plus the coupon ID to the ShopCouponView action.
				parmar.put("token", "YOUR_API_TOKEN");
				parmar.put("ID", SID);
				System.out.println("sid的值------------------->" + SID);
				String restString = HttpUtil.doPost(Const.lianjieyuming
						+ "?act=ShopCouponView", parmar);
				Message msg = new Message();
				msg.obj = restString;
				hand.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Created as a field on the main thread, so it is bound to the main looper. A message posted
	 * during onCreate is therefore handled only after onCreate returns, when every view field has
	 * been assigned.
	 */
	Handler hand = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Wraps the reply in an outer object and then reads the "lists" key back out as a
			// string. A reply that is not a JSON object ends in the JSONException catch, and no
			// view is filled.
			huoquyouhui = "{lists:" + msg.obj.toString() + "}";
			System.out.println("打印获取的信息-------------->" + huoquyouhui);
			try {
				if (huoquyouhui != null) {
					JSONObject newjsonobj = new JSONObject(huoquyouhui);
					String blogsJson = newjsonobj.getString("lists");
					System.out.println("打印blogsJson的值-------------->"
							+ blogsJson);
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);
						String blogJson = newjsonobjtwo.getString("data");
						// 400时只提示服务器的信息，data里没有优惠劵
						if (code.equals("400")) {
							// Drops the first six characters of messages longer than six. For
							// example, a 10-character message shows characters 6 to 9, while a
							// 6-character one is shown whole.
							Toast.makeText(YouhuixiangActivity.this, masge.length() > 6 ? masge.substring(6, masge.length()) : masge, Toast.LENGTH_SHORT).show();
						} else if (blogJson != null) {
							System.out.println("打印解析data的值----------------->"
									+ blogJson);
							Gson gson = new Gson();
							youhuixinxitab datazhi = gson.fromJson(blogJson,
									youhuixinxitab.class);
							lujin = datazhi.CouponPic;
							juanzhi = datazhi.CouponValue;
							System.out.println("查看图片-------------------------->"
									+ datazhi.CouponPic);
							ImageLoader.getInstance().displayImage(
									datazhi.CouponPic, youhuitu);
							relat.getBackground().setAlpha(200);
							youhuititle.setText(datazhi.CouponTitle);
							youhuimoney.setText(datazhi.CouponValue);
							youhuimoneytwo.setText("价值" + datazhi.CouponValue
									+ "元优惠劵");
							juanxingji.setText(datazhi.ShopCouponStar + "分");
							// Fills stars from the left up to the score. For example, "3" fills
							// the first three and leaves four and five as they were. A score
							// outside "1" to "5" leaves all five untouched.
							if (datazhi.ShopCouponStar.equals("1")) {
								onexin.setImageResource(R.drawable.shixin);
							}
							if (datazhi.ShopCouponStar.equals("2")) {
								onexin.setImageResource(R.drawable.shixin);
								twoxin.setImageResource(R.drawable.shixin);
							}
							if (datazhi.ShopCouponStar.equals("3")) {
								onexin.setImageResource(R.drawable.shixin);
								twoxin.setImageResource(R.drawable.shixin);
								therexin.setImageResource(R.drawable.shixin);
							}
							if (datazhi.ShopCouponStar.equals("4")) {
								onexin.setImageResource(R.drawable.shixin);
								twoxin.setImageResource(R.drawable.shixin);
								therexin.setImageResource(R.drawable.shixin);
								fourxin.setImageResource(R.drawable.shixin);
							}
							if (datazhi.ShopCouponStar.equals("5")) {
								onexin.setImageResource(R.drawable.shixin);
								twoxin.setImageResource(R.drawable.shixin);
								therexin.setImageResource(R.drawable.shixin);
								fourxin.setImageResource(R.drawable.shixin);
								fivexin.setImageResource(R.drawable.shixin);
							}

							juanping.setText(datazhi.CommentNum + "人评论");
							shanguser.setText(datazhi.ShopName);
							shangjieshao.setText(datazhi.ShopAbout);
							shanghudizhi.setText(datazhi.ShopAddress);
							shangtel.setText(datazhi.ShopTel);
							xiaofeitishi.setText(datazhi.CouponNotice);
							showtime.setText("有效期: " + datazhi.CouponStart
									+ "——" + datazhi.CouponEnd);
							System.out.println("会员等级===============>>"
									+ datazhi.CouponUser);
							String wuyeid = datazhi.CouponUser;
							// CouponUser is a comma-separated list of level IDs. For example,
							// "1,3" yields two entries, and IDs other than 1 to 4 are skipped.
							String[] id = wuyeid.split(",");
							System.out.println("查看id的值===============》》" + id);
							System.out.println("查看wuyeid的值===============》》"
									+ id.length);
							for (int i = 0; i < id.length; i++) {
								if (id[i].equals("1")) {
									System.out.println("注册会员");
									huiyuanlevel.add("注册会员");
								}
								if (id[i].equals("2")) {
									System.out.println("奢享会员");
									huiyuanlevel.add("奢享会员");
								}
								if (id[i].equals("3")) {
									System.out.println("尊享会员");
									huiyuanlevel.add("尊享会员");
								}
								if (id[i].equals("4")) {
									System.out.println("臻享会员");
									huiyuanlevel.add("臻享会员");
								}
							}
							// The list's toString gives "[a, b]"; the regex removes the brackets,
							// leaving "a, b" for the label. An empty list becomes an empty string.
							String keling = huiyuanlevel.toString().replaceAll(
									"\\[([^\\]]*)\\]", "$1");
							userdengji.setText("该优惠劵仅限以会员领取: " + keling);


						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	};

	/**
	 * Share click handler; it builds the text from juanzhi, so the shared value reflects whatever
	 * the handler last parsed.
	 */
	private View.OnClickListener fx = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showShare("我在乐淘坊领取价值" + juanzhi + "元优惠劵", "www.baidu.com",
					YouhuixiangActivity.this);
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.youhuixiang, menu);
		return true;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		switch (v.getId()) {

		// Back arrow simply closes this screen.
		case R.id.youhuibackshanghu:
			finish();
			break;
		case R.id.lingquyouhuijuan:
			// Claiming hands the coupon ID and image path to DindanActivity, then closes this
			// screen so it is not left on the back stack.
			intent.putExtra("ID", SID);
			intent.putExtra("fentu", lujin);
			intent.setClass(YouhuixiangActivity.this, DindanActivity.class);
			startActivity(intent);
			finish();
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SID = getIntent().getStringExtra("ID");
		// The fetch is started before setContentView. This is sound only because the handler's
		// reply is queued behind onCreate on the main thread.
		huoquyouhuixinxi();
		NetWorkStatus();
		setContentView(R.layout.activity_youhuixiang);
		backshanghu = (ImageView) findViewById(R.id.youhuibackshanghu);
		lingjuan = (Button) findViewById(R.id.lingquyouhuijuan);
		youhuititle = (TextView) findViewById(R.id.youhuishanghu_title);
		youhuitu = (ImageView) findViewById(R.id.onetoimage);
		youhuimoney = (TextView) findViewById(R.id.oneto_textmoney_one);
		youhuimoneytwo = (TextView) findViewById(R.id.oneto_textmoney_two);
		juanxingji = (TextView) findViewById(R.id.onetwo_textView_xingji);
		juanping = (TextView) findViewById(R.id.oneto_textView_pingshu);
		shanguser = (TextView) findViewById(R.id.textView_shopname);
		shangjieshao = (TextView) findViewById(R.id.textView_shopabout);
		shanghudizhi = (TextView) findViewById(R.id.textView_shopdizhi);
		shangtel = (TextView) findViewById(R.id.textView_shopdianhuan);
		xiaofeitishi = (TextView) findViewById(R.id.textView_tishi_one);
		showtime = (TextView) findViewById(R.id.textView_tishi_there);
		userdengji = (TextView) findViewById(R.id.textView_tishi_two);
		relat = (RelativeLayout) findViewById(R.id.onototwo);
		onexin = (ImageView) findViewById(R.id.imageView_xinone);
		twoxin = (ImageView) findViewById(R.id.imageView_xintwo);
		therexin = (ImageView) findViewById(R.id.imageView_xinthere);
		fourxin = (ImageView) findViewById(R.id.imageView_xinfour);
		fivexin = (ImageView) findViewById(R.id.imageView_xinfive);

		fenxiang = (TextView) findViewById(R.id.youhuishanghu_textView_fenxiang);

		// The back and claim buttons share this activity's onClick, which tells them apart by view
		// ID; sharing uses the separate fx listener.
		backshanghu.setOnClickListener(this);
		lingjuan.setOnClickListener(this);
		fenxiang.setOnClickListener(fx);
	}

	private void showShare(String shuom, String url, Context mContext) {

		// The SDK is initialised on every share before the OnekeyShare panel is configured and
		// shown.
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setNotification(R.drawable.ic_launcher,
				mContext.getString(R.string.app_name));

		oks.setTitle("乐淘坊");
		oks.setText(shuom);
		// The shared image is the coupon picture from the last parsed reply.
		oks.setImageUrl(lujin);
		oks.setComment("我是测试评论文本");
		oks.setSite(mContext.getString(R.string.app_name));

		oks.setCallback(new OneKeyShareCallback());

		oks.show(mContext);
	}

	/**
	 * With an active network, the result is its availability flag. With none, a toast asks the
	 * user to connect, and the result stays at its initial true.
	 */
	private boolean NetWorkStatus() {
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		boolean netSataus = true;

		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		}

		else {
			Toast.makeText(YouhuixiangActivity.this, "您的网络已断开,请连接网络!",
					2).show();

		}
		return netSataus;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checking on resume repeats the disconnect warning each time the screen returns to the
		// foreground.
		NetWorkStatus();
	}
}
