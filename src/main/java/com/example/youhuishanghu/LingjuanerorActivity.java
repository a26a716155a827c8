/*
 * Shows why a coupon claim failed and lets the user retry it. The claim screen passes the server
 * message and the claim's user, coupon, phone, quantity and share image as extras. onStart shows
 * the trimmed message, and the retry text sends the same save request again on a worker thread.
 * The reply reaches hand on the main thread, which shows the trimmed message in a toast on code
 * "400" and otherwise opens the success screen with the coupon details.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.lingjuansuctab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.google.gson.Gson;
import com.selnetec.daren.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LingjuanerorActivity extends Activity implements android.view.View.OnClickListener {
/**
 * Server message from the failed claim, trimmed for display in onStart.
 */
String xinxi;
String dindanxinxi;
String code;
String masge;
TextView errortishi;
ImageView backshang;
TextView chongshi;
String sid;
String uid;
String phone;
String numjuan;
String tupian;
	/**
	 * The network check runs before the extras are read; it only shows a toast and never stops the
	 * screen from loading.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lingjuaneror);
		/**
		 * 判断网路标记方法
		 */
		NetWorkStatus();
		Intent intent=getIntent();
		// All six extras come from the claim screen. xinxi must be non-null, or onStart throws.
		xinxi=intent.getStringExtra("backxinxi");
		uid=intent.getStringExtra("uid");
		sid=intent.getStringExtra("sid");
		phone=intent.getStringExtra("dianhua");
		// Quantity text exactly as typed on the claim screen; each retry sends it unchanged as
		// BuyNum.
		numjuan=intent.getStringExtra("shuliang");
		tupian=intent.getStringExtra("tupian");
		backshang=(ImageView) this.findViewById(R.id.eror_imageView_back);
		chongshi=(TextView)findViewById(R.id.eror_textView_chongling);		
		errortishi=(TextView)findViewById(R.id.eror_textView_backxinxi);
		backshang.setOnClickListener(this);
		chongshi.setOnClickListener(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lingjuaneror, menu);
		return true;
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Drops the first six characters of the server message, e.g. "123456abc" shows "abc"; a
		// message of six characters or fewer is shown whole.
		String jiequ=xinxi.length() > 6 ? xinxi.substring(6,xinxi.length()) : xinxi;
		System.out.println("截取的值-------------------->"+jiequ);
		errortishi.setText(jiequ);
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.eror_imageView_back:
			// Returns to the claim screen, which stayed open below this one.
			finish();
			break;
		case R.id.eror_textView_chongling:
			dingdansucoreror();
		
			break;

		default:
			break;
		}
		
	}
	/**
	 * Sends the claim again with the values received from the claim screen. On an exception an
	 * empty string goes to hand, which fails to parse "{lists:}" and shows the network-error
	 * toast.
	 */
	private void dingdansucoreror(){
		new Thread() {
			public void run() {
				try {

					// 创建一个参数的集合
					Map<String, String> parmas = new HashMap<String, String>();

					// 添加请求参数
					parmas.put("token", "YOUR_API_TOKEN");
					parmas.put("SID",sid);
					parmas.put("UID", uid);
					parmas.put("Phone", phone);
					parmas.put("BuyNum", numjuan);
					System.out.println("打印领取数量----------------->"+numjuan);
					

					String result = HttpUtil.doPost(
							Const.lianjieyuming + "?act=ShopCouponOrderSave", parmas);
					Message mesg = new Message();
					mesg.obj = result;
					hand.sendMessage(mesg);

				} catch (Exception e) {
					 e.printStackTrace();
					 hand.sendMessage(hand.obtainMessage(0, ""));// 失败也通知界面，由hand提示错误
				}
			};
		}.start();

	
	}	Handler hand = new Handler() {
		// Parses the reply the same way as the claim screen: it is wrapped under "lists", then
		// read as an object with code, message and data.
		public void handleMessage(android.os.Message msg) {
			dindanxinxi = "{lists:" + msg.obj.toString() + "}";
			System.out.println("打印获取的信息----------------->" + dindanxinxi);
			try {
				if (dindanxinxi != null) {
					JSONObject jsonobj = new JSONObject(dindanxinxi);
					String blogsJson = jsonobj.getString("lists");
					System.out.println("打印blogsJson的值-------------->"
							+ blogsJson);
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						code = newjsonobjtwo.getString("code");
						masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+ code);
						System.out.println("masge的值----------->"+ masge);
						String blogJson = newjsonobjtwo.getString("data");
						if (blogJson != null) {
							System.out.println("打印解析data的值----------------->"
									+ blogJson);
							Gson gson = new Gson();
						}
						// A repeated "400" keeps the user on this screen with a toast, so the
						// claim can be retried again. A message of six characters or fewer, e.g.
						// "failed", is shown whole.
						if (code.equals("400")) {
							String jie=masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
							Toast.makeText(LingjuanerorActivity.this, jie, Toast.LENGTH_SHORT).show();
						}else {
							Intent intent=new Intent();
							// The success screen is given the claim's details, as the claim screen does.
							intent.putExtra("backxinxi", masge);
							// On success, data is mapped onto lingjuansuctab, and its fields are
							// passed under the same keys the claim screen uses for the success
							// screen.
							lingjuansuctab dindansuc = new Gson().fromJson(blogJson, lingjuansuctab.class);
							intent.putExtra("hao", dindansuc.CouponCode);
							intent.putExtra("name", dindansuc.ShopName);
							intent.putExtra("tel", dindansuc.ShopTel);
							intent.putExtra("dizhi", dindansuc.ShopAddress);
							intent.putExtra("begin", dindansuc.UseTimeStart);
							intent.putExtra("end", dindansuc.UseTimeEnd);
							intent.putExtra("tupian", tupian);
							intent.setClass(LingjuanerorActivity.this, LingjuansucActivity.class);
							startActivity(intent);
						}
							
					}
				

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// 无网络或返回的不是预期数据时提示用户
				Toast.makeText(LingjuanerorActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
			}
		};
	};
	
	/**
	 * 判断网络状态
	 */
		private boolean NetWorkStatus() {
			// Same check as on the claim screen. It shows a toast when there is no active network,
			// and otherwise returns that network's availability.
			ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			mConnectivityManager.getActiveNetworkInfo();
			boolean netSataus = true;
			if (mConnectivityManager.getActiveNetworkInfo() != null) {
				netSataus = mConnectivityManager.getActiveNetworkInfo().isAvailable();
			} else {
				Toast.makeText(LingjuanerorActivity.this, "您的网络已断开,请连接网络!",
						2).show();
			
			}
			return netSataus;
		}

		@Override
		protected void onResume() {
			super.onResume();
			// Checks again each time the screen comes back to the front.
			NetWorkStatus();
		}
	/**
	 * 点击返回键的重写方法
	 */
		@Override
		public void onBackPressed() {
			super.onBackPressed();
			finish();
		}
}
