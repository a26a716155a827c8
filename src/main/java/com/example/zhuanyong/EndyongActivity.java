/*
 * Lets a signed-in user view and save the payout account used for commission withdrawals. On
 * creation it reads UID and phone from shared preferences and fetches the payout-type list, whose
 * reply fills the spinner and then triggers a fetch of the saved settings that fills the form.
 * Every network call runs on a new Thread and passes its raw response through Message.obj to one
 * of four Handlers, which parse it on the main thread and update views and shared fields. The code
 * button posts chkPhone and keeps the returned Phone. The save button checks the fields, posts
 * SetPayChargeSave and returns to YongmoneyActivity on code 200.
 */
package com.example.zhuanyong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.endyongtab;
import com.example.tab.zhuceyanzhengtab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.TimeButton;
import com.example.zhanghao.ShezhiActivity;
import com.google.gson.Gson;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the back image, the settings text, the code button and the
 * save button, which onClick tells apart by view id.
 */
@SuppressLint("ResourceAsColor") public class EndyongActivity extends Activity implements View.OnClickListener {
	/**
	 * Payout types in the order they were added to arrayAdapter, so a spinner position indexes the
	 * same entry here; replaced with a new list on every PayTypeList reply.
	 */
	ArrayList<endyongtab> duitangs;
	endyongtab newsInfo1;
	String huoqu;
	/**
	 * Phone from the latest chkPhone reply; save goes ahead only when the typed number equals it.
	 */
	String phone;
	String yanzhen;
	/**
	 * ID of the payout type picked in the spinner, sent as PayType on save; stays null until a
	 * selection event sets it.
	 */
	String xuanzeid;
	String uid;
	/**
	 * PayType from the saved settings, used to preselect the matching spinner entry.
	 */
	String payid;
	String Shoujihaoma;
	String xianshicontent;
	ArrayList<zhuceyanzhengtab> zhuyanzhen;
	ImageView backyongmoney;
	EditText shoujihaoma, yanzhenma, shoumoneyhao, kaiusernaem ,shenfengzhen;
	TextView shezhi, selectxuanze;
	Button dianjibaocun;
	TimeButton yanzhenmahuoqu;
	private Spinner spinne_dongtai;

	private final static String[] countries = {};
	private ArrayAdapter<String> arrayAdapter;
	private List<String> allCountries;

	@SuppressLint("HandlerLeak")
	Handler hand = new Handler() {
		public void handleMessage(android.os.Message mesg) {
			duitangs = new ArrayList<endyongtab>();
			// Wrapping the body as the value of key lists lets the next step read it back with
			// getString; if the body is an object, its text is parsed again below.
			huoqu = "{lists:" + mesg.obj.toString() + "}";
			System.out.println("huoqu的值-------------------->" + huoqu);
			try {
				if (huoqu != null) {
					JSONObject newsObject = new JSONObject(huoqu);

					String blogsJson = newsObject.getString("lists");
					System.out.println("打印blogsJson的值-------------->" + blogsJson);
					if (blogsJson != null) {
						// Requested before this list is parsed, yet its reply is queued on the
						// same main looper behind this message, so duitangs is already filled when
						// handfive searches it.
						endyongneironxianshi();
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);

						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);
						// data must be an array; any other shape throws JSONException, which is
						// caught and leaves the spinner empty.
						JSONArray blogJsontwo = newjsonobjtwo.getJSONArray("data");
						System.out.println("解析data的值==========================>" + blogJsontwo);
						for (int i = 0; i < blogJsontwo.length(); i++) {
							JSONObject newsInfoLeftObject = blogJsontwo.getJSONObject(i);
							// 创建一个实例
							newsInfo1 = new endyongtab();
							// 拼装返回数据中的Data部分
							newsInfo1.setID(newsInfoLeftObject.isNull("ID") ? "" : newsInfoLeftObject.getString("ID"));
							newsInfo1.setTypeName(
									newsInfoLeftObject.isNull("TypeName") ? "" : newsInfoLeftObject.getString("TypeName"));
							System.out.println("打印内容=====================>" + newsInfoLeftObject.getString("TypeName"));
							// 将新实例添加到数组中
							duitangs.add(newsInfo1);
							// Adding to the adapter in the same iteration keeps adapter position i
							// matched to duitangs index i, which getItem below relies on.
							arrayAdapter.add(newsInfoLeftObject.getString("TypeName"));
							 int position = arrayAdapter.getPosition(newsInfoLeftObject.getString("ID"));
							
								spinne_dongtai.setSelection(position);
						}
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		};
	};
	@SuppressLint("HandlerLeak")
	Handler handtwo = new Handler() {
		// Parses the chkPhone reply; data is mapped with Gson onto zhuceyanzhengtab and only its
		// Phone is kept.
		public void handleMessage(android.os.Message mesg) {
			yanzhen = "{lists:" + mesg.obj.toString() + "}";
			zhuyanzhen = new ArrayList<zhuceyanzhengtab>();
			System.out.println("验证获取的信息------------------->" + yanzhen);
			try {
				if (yanzhen != null) {
					JSONObject newsObject = new JSONObject(yanzhen);

					String blogsJson = newsObject.getString("lists");
					System.out.println("打印blogsJson的值-------------->" + blogsJson);
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);

						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);
						String blogJson = newjsonobjtwo.getString("data");
						if (blogJson != null) {
							System.out.println("打印解析data的值----------------->" + blogJson);

							Gson gson = new Gson();

							zhuceyanzhengtab datazhi = gson.fromJson(blogJson, zhuceyanzhengtab.class);

							phone = datazhi.Phone;//验证码已发往的手机号（验证码由后台核对）
							System.out.println("解析手机的值------------->" + phone);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		};
	};
	@SuppressLint("HandlerLeak")
	Handler handthere = new Handler() {
		// Handles the save reply. Code "200" shows success, opens YongmoneyActivity and closes
		// this screen. Any other code shows a failure toast and leaves the form as it is for
		// another try.
		public void handleMessage(android.os.Message mesg) {
			yanzhen = "{lists:" + mesg.obj.toString() + "}";
			zhuyanzhen = new ArrayList<zhuceyanzhengtab>();
			System.out.println("验证获取的信息------------------->" + yanzhen);
			try {
				if (yanzhen != null) {
					JSONObject newsObject = new JSONObject(yanzhen);

					String blogsJson = newsObject.getString("lists");
					System.out.println("打印blogsJson的值-------------->" + blogsJson);
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);

						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);
						if (code.equals("200")) {
							Toast.makeText(EndyongActivity.this, "提交成功正在返回我的佣金", Toast.LENGTH_SHORT).show();
							Intent intent = new Intent(EndyongActivity.this, YongmoneyActivity.class);
							startActivity(intent);
							EndyongActivity.this.finish();
						} else {
							Toast.makeText(EndyongActivity.this, "提交失败!", Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		};
	};
	@SuppressLint("HandlerLeak")
	Handler handfive = new Handler() {
		// Fills the form from the saved settings: PayCardNo, PayCardName and IDCard go into the
		// fields and PayType into payid. A missing key throws, so the fields after it are left
		// unset.
		public void handleMessage(android.os.Message mesg) {
			xianshicontent = "{lists:" + mesg.obj.toString() + "}";
			try {
				if (xianshicontent != null) {
					JSONObject newsObject = new JSONObject(xianshicontent);

					String blogsJson = newsObject.getString("lists");
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);

						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);
						
						String blogJson = newjsonobjtwo.getString("data");
						if (blogJson != null) {
							JSONObject newjsonobjthere = new JSONObject(blogJson);
							 shoumoneyhao.setText(newjsonobjthere.getString("PayCardNo")); 
						      kaiusernaem.setText(newjsonobjthere.getString("PayCardName"));
						      shenfengzhen.setText(newjsonobjthere.getString("IDCard")); 
						      payid = newjsonobjthere.getString("PayType");
							// 默认显示保存的收款方式
							for (int i = 0; i < duitangs.size(); i++) {
								if (duitangs.get(i).getID().equals(payid)) {
									spinne_dongtai.setSelection(i);
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		};
	};

	/**
	 * Posts the typed phone to chkPhone on a new thread and hands the reply to handtwo. If the
	 * call throws, the error is printed and no message is sent, so phone keeps its earlier value.
	 */
	private void huoquyanzhen() {
		new Thread() {
			public void run() {

				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("Phone", shoujihaoma.getText().toString());
					String result = HttpUtil.doPost(Const.lianjieyuming + "?act=chkPhone", params);
					Message mesg = new Message();
					mesg.obj = result;
					handtwo.sendMessage(mesg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * Sends the form fields, uid and the chosen xuanzeid to SetPayChargeSave; the typed code goes
	 * as CheckPhone.
	 */
	private void endyongtijiao() {
		new Thread() {
			public void run() {

				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					params.put("IDCard", shenfengzhen.getText().toString());
					params.put("PayCardNo", shoumoneyhao.getText().toString());
					params.put("PayCardName", kaiusernaem.getText().toString());
					params.put("PayType", xuanzeid);
					params.put("Phone", shoujihaoma.getText().toString());
					params.put("CheckPhone", yanzhenma.getText().toString());
					String result = HttpUtil.doPost(Const.lianjieyuming + "?act=SetPayChargeSave", params);
					Message mesg = new Message();
					mesg.obj = result;
					handthere.sendMessage(mesg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * Posts only the UID to SetPayChargeGet and hands the reply to handfive.
	 */
	private void endyongneironxianshi() {
		new Thread() {
			public void run() {

				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					
					String result = HttpUtil.doPost(Const.lianjieyuming + "?act=SetPayChargeGet", params);
					Message mesg = new Message();
					mesg.obj = result;
					handfive.sendMessage(mesg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetWorkStatus();
		initViews();
		huoquzhifufangshi();
		setContentView(R.layout.activity_endyong);
	
		backyongmoney = (ImageView) findViewById(R.id.imageViewbackyongmoney);
		spinne_dongtai = (Spinner) findViewById(R.id.endyong_spinner_zhifufangshi);
		yanzhenmahuoqu = (TimeButton) findViewById(R.id.endyong_button_dianjihuoqu);
		// The countdown length passed is 60 * 1000 = 60000.
		yanzhenmahuoqu.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(60 * 1000);
		dianjibaocun = (Button) findViewById(R.id.endyong_button_baocun);
		shoujihaoma = (EditText) findViewById(R.id.endyong_editText_shoujihao);
		shoumoneyhao = (EditText) findViewById(R.id.endyong_editText_kaihuhao);
		kaiusernaem = (EditText) findViewById(R.id.endyong_editText_kaihuname);
		shenfengzhen = (EditText) findViewById(R.id.endyong_editText_shengfenghao);
		yanzhenma = (EditText) findViewById(R.id.endyong_editText_yanzhenma);
		shezhi = (TextView) findViewById(R.id.endyong_textView_shezhi);
		// Prefills with the stored phone, or an empty field when none is stored.
		shoujihaoma.setText(Shoujihaoma);
		backyongmoney.setOnClickListener(this);
		yanzhenmahuoqu.setOnClickListener(this);
		dianjibaocun.setOnClickListener(this);
		shezhi.setOnClickListener(this);
		
	allCountries = new ArrayList<String>();
		
		for (int i = 0; i < countries.length; i++) {
			allCountries.add(countries[i]);
		}

		// Starts empty; hand adds one TypeName per payout type.
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinne_dongtai.setAdapter(arrayAdapter);
		spinne_dongtai
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// The position maps straight to duitangs because both were filled in the
						// same order.
						endyongtab bean = getItem(position);
						selectxuanze = (TextView) view;
						System.out.println("选择的值---------------->"+selectxuanze.getText().toString());

						// xuanzeid is set only when the shown text matches this entry's TypeName.
						if (selectxuanze.getText().toString()
								.equals(bean.getTypeName())) {
							System.out.println("对应的id---------------->"+bean.getID());
						    xuanzeid = bean.getID(); 
						    System.out.println("查看结果==========>>>>>>>>>>>>"+bean.getID().equals(payid));
						    if(bean.getID().equals(payid)){
						    	selectxuanze.setText(bean.getTypeName());
						    	
						    }
						}

					}

					private endyongtab getItem(int position) {
						return duitangs.get(position);
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
	}

	private void initViews() {
		// UID and Phone fall back to an empty string when they are not stored, and that empty UID
		// is then sent in the requests.
		SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
		uid = userInfo.getString("UID", "");
		Shoujihaoma = userInfo.getString("Phone", "");

	}

	/**
	 * Fetches the payout types for this UID; the reply goes to hand, which starts the chain that
	 * fills the form.
	 */
	private void huoquzhifufangshi() {
		new Thread() {
			public void run() {

				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					String result = HttpUtil.doPost(Const.lianjieyuming + "?act=PayTypeList", params);
					Message mesg = new Message();
					mesg.obj = result;
					hand.sendMessage(mesg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.endyong, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The settings link opens ShezhiActivity and also finishes this screen, so going back from
		// there skips this form.
		switch (v.getId()) {
		case R.id.imageViewbackyongmoney:
			EndyongActivity.this.finish();
			break;
		case R.id.endyong_textView_shezhi:
			intent.setClass(EndyongActivity.this, ShezhiActivity.class);
			startActivity(intent);
			EndyongActivity.this.finish();
			break;
		case R.id.endyong_button_dianjihuoqu:
			if (TextUtils.isEmpty(shoujihaoma.getText().toString())) {
				Toast.makeText(EndyongActivity.this, "请输入你的手机号", Toast.LENGTH_SHORT).show();
			} else {
				huoquyanzhen();
			}
			break;
		case R.id.endyong_button_baocun:
			// Fields are checked in the order phone, account number, ID number, account name; the
			// first empty one shows a toast and nothing is sent.
			if (TextUtils.isEmpty(shoujihaoma.getText().toString())) {
				Toast.makeText(EndyongActivity.this, "请输入你的手机号", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(shoumoneyhao.getText().toString())) {
				Toast.makeText(EndyongActivity.this, "请输入你的收款账号", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(shenfengzhen.getText().toString())) {
				Toast.makeText(EndyongActivity.this, "请输入你的身份证号", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(kaiusernaem.getText().toString())) {
				Toast.makeText(EndyongActivity.this, "请输入你开户的名字", Toast.LENGTH_SHORT).show();
			} else {
				// Before any chkPhone reply, phone is null, equals returns false and the mismatch
				// toast is shown.
				if (shoujihaoma.getText().toString().equals(phone)) {
					endyongtijiao();
				} else {
					Toast.makeText(EndyongActivity.this, "你输入的验证码与手机收到的不匹配,请检查!", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Finishes explicitly after the default back handling.
		EndyongActivity.this.finish();
	}

	/**
	 * With an active network it returns that network's isAvailable. With no active network it
	 * shows a toast and still returns true.
	 */
	private boolean NetWorkStatus() {
		boolean netSataus = true;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(EndyongActivity.this, "您的网络已断开,请连接网络!", 2).show();

		}
		return netSataus;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checks again on every resume, so on first start the disconnected toast can appear twice,
		// once from onCreate and once here.
		NetWorkStatus();
	}
}
