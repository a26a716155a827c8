/*
 * Runs a screen for adding a customer: it loads intention types from the server into a spinner,
 * checks the mobile number when its field loses focus, requests a verification code, and submits
 * the new customer. Each network call runs on a new Thread and posts the raw response string to a
 * Handler. Because those Handlers run on the main thread, they can parse the code, message and
 * data fields and update the UI. State is shared through fields. The phone returned by the
 * verification request gates submission, and uid, xuanzeid and xingbie fill the submit parameters.
 * So the code must be requested before Submit can succeed.
 */
package com.example.zhuanyong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import com.example.tab.adduesrtab;
import com.example.tab.zhuceyanzhengtab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.TimeButton;
import com.google.gson.Gson;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddkehuActivity extends Activity implements View.OnClickListener {
	Spinner spin = null;// 性别
	/**
	 * The array is empty, so the loop in onCreate adds nothing to allCountries; the intention
	 * spinner gets its items only from the server response.
	 */
	private static final String[] countries = {};

	 private Spinner spinne_dongtai;// 意向
	 private ArrayAdapter<String> arrayAdapter;// 意向
	 /**
	  * Holds one adduesrtab per intention type, added in the same order as the TypeName strings go
	  * into arrayAdapter, so spinner position i maps to duitangs.get(i).
	  */
	 ArrayList<adduesrtab> duitangs;
	 adduesrtab newsInfo1;
	 private List<String> allCountries; 
	 /**
	  * Accepts exactly 11 digits starting with 13, 15, 17 or 18: 13812345678 matches, 16812345678
	  * fails on the second digit.
	  */
	 String telRegex = "^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";
	 @Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	 @SuppressLint("HandlerLeak")
	 Handler hand = new Handler() {
			public void handleMessage(android.os.Message mesg) {
				duitangs = new ArrayList<adduesrtab>();
				// Wrapping the response and reading "lists" back gives the original text again, so
				// the response must be a JSON object with code, message and data; any parse
				// failure stops the loop at that item and is only printed.
				huoqu = "{lists:"  + mesg.obj.toString() + "}";
				System.out.println("huoqu的值-------------------->"+huoqu);
				JSONObject jsonObjectleft;
				String blogsJson;
				try {
					if(huoqu!=null){
					jsonObjectleft = new JSONObject(huoqu);
					blogsJson = jsonObjectleft.getString("lists");// 外层分类外层大括号
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if(blogsJson!=null){
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						JSONArray blogJson = newjsonobjtwo.getJSONArray("data");
					for (int i = 0; i < blogJson.length(); i++) {
						JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
						newsInfo1 = new adduesrtab();
						newsInfo1.setID(newsInfoLeftObject.isNull("ID") ? "" : newsInfoLeftObject.getString("ID"));
						newsInfo1.setTypeName(newsInfoLeftObject.isNull("TypeName") ? ""
								: newsInfoLeftObject.getString("TypeName"));
						duitangs.add(newsInfo1);
						arrayAdapter.add(newsInfoLeftObject.getString("TypeName"));//得到意向的名字
                        int position = arrayAdapter.getPosition(newsInfoLeftObject.getString("ID"));
                        spinne_dongtai.setSelection(position);//默认显示ID的值
					}
					}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	@SuppressLint("HandlerLeak")
	@SuppressWarnings("deprecation")
	 Handler handtwo = new Handler() {
			public void handleMessage(android.os.Message mesg) {
				duitangs = new ArrayList<adduesrtab>();
				huoqutwo = "{lists:"  + mesg.obj.toString() + "}";
				System.out.println("huoqutwo的值-------------------->"+huoqutwo);
				JSONObject jsonObjectleft;
				String blogsJson;
				try {
					if(huoqutwo!=null){
					jsonObjectleft = new JSONObject(huoqutwo);
					blogsJson = jsonObjectleft.getString("lists");// 外层分类外层大括号
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if(blogsJson!=null){
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						JSONArray blogJson = newjsonobjtwo.getJSONArray("data");
					for (int i = 0; i < blogJson.length(); i++) {
						JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
						newsInfo1 = new adduesrtab();
						newsInfo1.setID(newsInfoLeftObject.isNull("ID") ? "" : newsInfoLeftObject.getString("ID"));
						newsInfo1.setTypeName(newsInfoLeftObject.isNull("TypeName") ? ""
								: newsInfoLeftObject.getString("TypeName"));
						duitangs.add(newsInfo1);
						arrayAdapter.add(newsInfoLeftObject.getString("TypeName"));//得到意向的名字
                        int position = arrayAdapter.getPosition(newsInfoLeftObject.getString("ID"));
                        spinne_dongtai.setSelection(position);//默认显示ID的值
					}
					}
					}
					if(code.equals("200")){//表示成功
						Toast know = Toast.makeText(AddkehuActivity.this, "客户添加成功", Toast.LENGTH_SHORT);
						know.show();
						 Intent intent = new Intent();
						intent.setClass(AddkehuActivity.this,MyuserActivity.class);
						startActivity(intent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	@SuppressLint("HandlerLeak")
	@SuppressWarnings("deprecation")
	 Handler handthere = new Handler() {
			public void handleMessage(android.os.Message mesg) {
				huoqutwo = "{lists:"  + mesg.obj.toString() + "}";
				JSONObject jsonObjectleft;
				String blogsJson;
				try {
					if(huoqutwo!=null){
					jsonObjectleft = new JSONObject(huoqutwo);
					blogsJson = jsonObjectleft.getString("lists");// 外层分类外层大括号
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if(blogsJson!=null){
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						code = newjsonobjtwo.getString("code");
						masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						}
					if(code.equals("200")){//表示成功
						Toast know = Toast.makeText(AddkehuActivity.this, "添加客户成功", Toast.LENGTH_SHORT);
						know.show();
						 Intent intent = new Intent();
							intent.setClass(AddkehuActivity.this,MyuserActivity.class);
							startActivity(intent);
					}else{
						// Drops the first six characters of the server message before showing it,
						// so "ABCDEFxyz" is shown as "xyz"; a message of six characters or fewer
						// is shown whole.
						String cuowu = masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
						Toast know = Toast.makeText(AddkehuActivity.this, cuowu, Toast.LENGTH_SHORT);
						know.show();
					}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	/**
	 * Each holds the last wrapped response text of its handler: houqu for handsix, huoqu for hand,
	 * huoqutwo for handtwo and handthere.
	 */
	String houqu,huoqu,huoqutwo;
	ImageView shouback;
	TextView myuser;//我的客户
	EditText yonghu,shouji,yanzhenma;//客户姓名,手机号码,验证码
	TimeButton yanzhenmahuoqu;
	Button tijiaotianjia;
	ArrayList<zhuceyanzhengtab> zhuyanzhen;
	/**
	 * uid comes from preferences, xuanzeid from the intention spinner and xingbie from the gender
	 * spinner; all three go into the AddCustomSave request and stay null until their source sets
	 * them.
	 */
	String uid,xuanzeid,xingbie;//意向ID
	String yanzhen;
	 @SuppressLint("HandlerLeak")
		Handler hd = new Handler() {
			public void handleMessage(android.os.Message msgtwo) {
				yanzhen = "{lists:" + msgtwo.obj.toString() + "}";
				zhuyanzhen = new ArrayList<zhuceyanzhengtab>();
				System.out.println("验证获取的信息------------------->"+yanzhen);
				JSONObject jsonObjectleft;
				String blogsJson;
				try {
					if(yanzhen!=null){
					jsonObjectleft = new JSONObject(yanzhen);
					blogsJson = jsonObjectleft.getString("lists");// 外层分类外层大括号
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if(blogsJson!=null){
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						String blogJson = newjsonobjtwo.getString("data");
					if(code.equals("200")){
					    if(blogJson!=null){
					    	System.out.println("打印解析data的值----------------->"+blogJson);
					    	  zhuceyanzhengtab newsInfoLeft;
					    	  Gson gson = new Gson();
					    	   //得到当前对象
					    	  newsInfoLeft = gson.fromJson(blogJson, zhuceyanzhengtab.class);
					    	  phone = newsInfoLeft.Phone;//验证码已发往的手机号码（验证码由后台核对）
					    	  System.out.println("解析手机的值------------->"+phone);
					    	}
						}else{
							// On any code other than "200" the message is shown without its first
							// six characters.
							String cuowu = masge.substring(6, masge.length());
							Toast know = Toast.makeText(AddkehuActivity.this, cuowu,Toast.LENGTH_SHORT);
							know.show();
						}
					}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	/**
	 * phone is written only by hd; code and masge are written by handtwo, handthere and handsix,
	 * so each of those overwrites what the previous one stored.
	 */
	String phone,code,masge;
	/**
	 * Repeats the connectivity check on every resume; the result only produces a toast.
	 */
	protected void onResume() {
		super.onResume();
		NetWorkStatus();
	}
	
	/**
	 * Handles CheckCustomPhoneExist: code "400" shows the trimmed server message, and every other
	 * code shows that the number can be added.
	 */
	Handler handsix = new Handler() {
		public void handleMessage(android.os.Message msg) {
			houqu = "{lists:" + msg.obj.toString() + "}";
			System.out.println("houqu的值------------->"+houqu);
			JSONObject jsonObjectleft;
			String blogsJson;
			try {
				if(houqu!=null){
					jsonObjectleft = new JSONObject(houqu);
					blogsJson = jsonObjectleft.getString("lists");// 外层分类外层大括号
					if(blogsJson!=null){
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						code = newjsonobjtwo.getString("code");
						masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						}
					if(code.equals("400")){
						String jie = masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
						Toast.makeText(AddkehuActivity.this, jie, Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(AddkehuActivity.this, "该手机号用户可以添加", Toast.LENGTH_SHORT).show();
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Called from the phone field's focus listener once the format check passes; the request runs
	 * on its own thread because Android forbids network calls on the main thread.
	 */
	private void jiancezhuceshouji() {
		new Thread() {
			public void run() {
				try {
					HashMap<String, String> params = new HashMap<String, String>();
					// The same token parameter is sent with every request in this class.
					params.put("token", "YOUR_API_TOKEN");
					params.put("CustomPhone",shouji.getText().toString());
					String result = HttpUtil.doPost(Const.lianjieyuming+"?act=CheckCustomPhoneExist",
							params);
					Message msg = new Message();
					msg.obj = result;
					handsix.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	@SuppressWarnings("unchecked")
	private void initViews() {
		// Reads the logged-in user's UID, with "" when the key is absent; it is sent as UID on
		// submit.
		SharedPreferences sp = getSharedPreferences("user_info", MODE_PRIVATE);
		uid = sp.getString("UID", "");
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetWorkStatus();
		huoquyixiang();//获取意向
		initViews();
		setContentView(R.layout.activity_addkehu);
		shouback = (ImageView) findViewById(R.id.needtuibackshouye);
		myuser = (TextView) findViewById(R.id.mykehu);
		spin = (Spinner) findViewById(R.id.spinner_two);
		spinne_dongtai =(Spinner)findViewById(R.id.adduser_spinner_yixiang);
		yonghu = (EditText) findViewById(R.id.adduser_editText_name);//客户姓名
		shouji = (EditText) findViewById(R.id.adduser_editText_shouji);//手机号码
		yanzhenma = (EditText) findViewById(R.id.adduser_editText_yanzhengma);//验证码
		yanzhenmahuoqu = (TimeButton) findViewById(R.id.adduser_button_huoqu);//验证码获取
		// Passes 60 * 1000 = 60000 as the countdown length, with the labels shown before and after
		// the press.
		yanzhenmahuoqu.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(60*1000);
		tijiaotianjia = (Button) findViewById(R.id.adduser_button_tijiaoadd);//提交添加
		yanzhenmahuoqu.setOnClickListener(this);//验证码获取
		tijiaotianjia.setOnClickListener(this);//提交添加
		shouback.setOnClickListener(this);//返回首页
		myuser.setOnClickListener(this);//我的客户
		ArrayAdapter arrayad = ArrayAdapter.createFromResource(
				AddkehuActivity.this, R.array.xingbie,
				android.R.layout.simple_spinner_item);// createFromResource三个参数依次为：上下文，数据，下拉的样式
		arrayad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(arrayad);
		spin.setOnItemSelectedListener(OnItemSelectedListener);// 设置下拉的监听事件
		// On focus loss the number is checked by length, then format, then with the server: 10
		// digits gives the "不规范" toast, and 12345678901 passes the length check but fails the
		// pattern.
		shouji.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			Pattern patrshouj = Pattern.compile(telRegex);
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false) {
					if(shouji.getText().length()==11){
					boolean istru = patrshouj.matcher(shouji.getText().toString()).matches();
					if (!istru) {
						Toast kname = Toast.makeText(AddkehuActivity.this, "手机号吗不存在!",
								2);
						kname.show();
					}else{
						jiancezhuceshouji();
					}
					}else{
					Toast kname = Toast.makeText(AddkehuActivity.this, "手机号码不规范",
							2);
					kname.show();}
				}
			}
		});
		allCountries = new ArrayList<String>();
		for (int i = 0; i < countries.length; i++) {// 遍历数组
			allCountries.add(countries[i]);// 添加值
		}
		// Starts empty; hand fills it with TypeName strings from the server.
		arrayAdapter = new ArrayAdapter(AddkehuActivity.this,
				android.R.layout.simple_spinner_item);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinne_dongtai.setAdapter(arrayAdapter);
        //意向选择
		spinne_dongtai.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				adduesrtab bean = getItem(position);
				selectxuanze = (TextView) view;
				System.out.println("选择的值---------------->"+selectxuanze.getText().toString());
				if (selectxuanze.getText().toString().equals(bean.getTypeName())) {// 判断取出来是不是这个id
					System.out.println("对应的id---------------->"+bean.getID());
					  xuanzeid = bean.getID();
				}
			}

			private adduesrtab getItem(int position) {
				return duitangs.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	//获取意向值
	private void huoquyixiang() {
		// Fetches the intention types; the response goes to hand.
		new Thread() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					String result = HttpUtil.doPost(Const.lianjieyuming+"?act=HouseTypeNameList",
							params);
					Message mesg = new Message();
					mesg.obj = result;
					hand.sendMessage(mesg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	//提交添加
	private void tijiaotianjia() {
		// Reads the form fields from the background thread and posts the AddCustomSave response to
		// handthere.
		new Thread() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID",uid);//编号
					params.put("CustomName",yonghu.getText().toString());//客户姓名
					params.put("CustomSex",xingbie);//性别
					params.put("CustomPhone",shouji.getText().toString());//手机号码
					params.put("CustomIntent",xuanzeid);//意向id
					params.put("CheckPhone",yanzhenma.getText().toString());//验证码
					String result = HttpUtil.doPost(Const.lianjieyuming+"?act=AddCustomSave",
							params);
					Message mesg = new Message();
					mesg.obj = result;
					handthere.sendMessage(mesg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	//提交验证码
	private void tijiaoyanzhen() {
		// Sends the entered number to chkPhone; hd then records the phone the server returns.
		new Thread() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("Phone",shouji.getText().toString());
					String result = HttpUtil.doPost(Const.lianjieyuming+"?act=chkPhone",
							params);
					Message mesg = new Message();
					mesg.obj = result;
					hd.sendMessage(mesg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.addkehu, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Same pattern as the telRegex field, compiled again on each click.
		String telRegex = "^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";//手机号码的规则
		Pattern patrshouj = Pattern.compile(telRegex);
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.needtuibackshouye:
			finish();
			break;
		case R.id.mykehu:
			intent.setClass(AddkehuActivity.this,MyuserActivity.class);
			startActivity(intent);
			finish();
			break;
		// Requests a code only for a non-empty number that matches the pattern.
		case R.id.adduser_button_huoqu:
			if (TextUtils.isEmpty(shouji.getText().toString())) {
				Toast know = Toast.makeText(AddkehuActivity.this, "手机号不能为空!", Toast.LENGTH_SHORT);
				know.show();
			} else {
				boolean istru = patrshouj.matcher(shouji.getText().toString()).matches();
				if (!istru) {
					Toast kname = Toast.makeText(AddkehuActivity.this, "手机号吗不存在!",
							2);
					kname.show();
				}else{
				tijiaoyanzhen();}
			}
			break;
		case R.id.adduser_button_tijiaoadd:
			//提交添加
			if (TextUtils.isEmpty(yonghu.getText().toString())) {
				Toast know = Toast.makeText(AddkehuActivity.this, "客户姓名不能为空!", Toast.LENGTH_SHORT);
				know.show();
				return;
			}
		    System.out.println("输入的验证码------------------->"+yanzhenma.getText().toString());
			if (TextUtils.isEmpty(yanzhenma.getText().toString())) {
				Toast know = Toast.makeText(AddkehuActivity.this, "请填写手机收到的验证码", Toast.LENGTH_SHORT);
				know.show();
				return;
			}
			// Submission needs the entered number to equal the phone from the last successful
			// chkPhone response; before any code request phone is null and the mismatch toast
			// appears, and the same happens if the number was edited after requesting.
			if (shouji.getText().toString().equals(phone)) {
				boolean istru = patrshouj.matcher(shouji.getText().toString()).matches();
				if (!istru) {
					Toast kname = Toast.makeText(AddkehuActivity.this, "手机号吗不存在!",
							2);
					kname.show();
				}else{
					tijiaotianjia();}
				} else {
					Toast know = Toast.makeText(AddkehuActivity.this, "输入的验证码与手机收到的不匹配", Toast.LENGTH_SHORT);
					know.show();
					return;
			}
			break;
		}
	}
	/* 检测网络是否连接 */
	private boolean NetWorkStatus() {
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		/* 判断是否联网 */
		boolean netSataus = true;
		// Returns isAvailable of the active network; with no active network it shows a toast and
		// returns true, since netSataus starts as true.
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(this, "您的网络已断开,请连接网络!", Toast.LENGTH_SHORT).show();
		}
		return netSataus;
	}
	TextView selectxuanze;
	// 性别
		AdapterView.OnItemSelectedListener OnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				TextView et = (TextView) view;
				if (et.getText().toString().equals("女")) {
					xingbie = "2";
				} else {
					xingbie = "1";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
	}
