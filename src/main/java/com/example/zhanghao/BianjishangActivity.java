/*
 * Lets the user edit a shop's name, address, phone and introduction and save them to the server.
 * onCreate fills the four fields from intent extras and reads the user id from preferences.
 * Tapping save checks that no field is empty, then shangxinxibianji posts the fields with the id
 * on a background thread. The reply reaches hand, which parses it, shows the server's message and
 * opens GuanshangActivity when the code is "200". A connectivity check runs at creation and again
 * on each resume.
 */
package com.example.zhanghao;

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
import android.widget.EditText;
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
 * 编辑商信息 activity
 */
@SuppressLint("ShowToast")
public class BianjishangActivity extends Activity implements View.OnClickListener {

	/**
	 * Values from the launching intent's extras, copied into the edit fields in onCreate.
	 */
	String shangtitle,shangdizhi,shangdianhua,shangjianjie;
	String uid;
	EditText shangming,shangdizi,shangphone,shangjie;
	TextView tijiaobaocun;
	/**
	 * Last reply, wrapped as {lists:...}; set and read only inside handleMessage.
	 */
	String houquzhi;
	ImageView backguanli;//返回管理
	/**
	 * 编辑商信息
	 */
	private void shangxinxibianji() {
		
		// The request runs off the main thread, and the reply goes through hand, which is created
		// with the activity on the main thread, so the Toast and startActivity calls run there.
		// An exception in run is passed on as "noInternet", as doPost does when the request fails.
		new Thread(){
			public void run() {
				try {
					Map<String,String> params=new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					params.put("ShopName", shangming.getText().toString());
					params.put("ShopAddress", shangdizi.getText().toString());
					params.put("ShopTel", shangphone.getText().toString());
					params.put("ShopAbout", shangjie.getText().toString());
					
					// Posts to the ShopManageEditSave action. The field texts are read when the
					// thread runs, so they are the values present at the save tap.
					String resString = HttpUtil.doPost(Const.lianjieyuming+"?act=ShopManageEditSave", params);
	
					Message mage=new Message();
					mage.obj=resString;
					hand.sendMessage(mage);//返回的字符串已经是Json格式了哦!!!!
					
				} catch (Exception e) {
					hand.sendMessage(hand.obtainMessage(0, "noInternet"));//失败时同样提示
				}
			};
		}.start();
		
		
	}
	
	Handler hand=new Handler(){
		public void handleMessage(Message mage){
			// Wrapping the reply lets it be read back through getString("lists"), which gives the
			// inner object's JSON text for a second parse. For the failure string,
			// {lists:noInternet} parses to the plain string noInternet, and new JSONObject on it
			// throws JSONException, so the catch shows the network error toast.
			houquzhi="{lists:"+mage.obj.toString()+"}";
			System.out.println("打印获取的值=======================>"+houquzhi);
			try {
				if(houquzhi !=null){
					JSONObject oneobj=new JSONObject(houquzhi);
					String ssstwo=oneobj.getString("lists");
					
					System.out.println("blogsJson的值-------------->"+ssstwo);
					
					if(ssstwo!=null){
						JSONObject newjsonobjtwo=new JSONObject(ssstwo);
						// A missing code or message key makes getString throw JSONException, which
						// lands in the catch below rather than in either toast branch.
						String code=newjsonobjtwo.getString("code");//得到标志
			            String masge=newjsonobjtwo.getString("message");
			            
			            System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						
						if(code.equals("200")){
			            	Toast.makeText(BianjishangActivity.this, "提交信息成功,正在返回商户管理", Toast.LENGTH_SHORT).show();
			            	
			            	Intent intent=new Intent();
			            	intent.setClass(BianjishangActivity.this, GuanshangActivity.class);
			            	// This activity is not finished here, so it stays on the back stack
			            	// under the new GuanshangActivity.
			            	startActivity(intent);
			            	
			            }else{
			            	// Drops the "error:" prefix of the server message before showing it; a
			            	// message of six characters or fewer is shown as it is.
			            	String couwu=masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
			            	Toast.makeText(BianjishangActivity.this, couwu, Toast.LENGTH_SHORT).show();
			            }
					}				
				}	
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(BianjishangActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
			}				
		}
	};
	private void initew() {
		SharedPreferences sharpref=getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// UID falls back to an empty string when no user info was stored, and that value is sent
		// with the request as it is.
		uid=sharpref.getString("UID", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initew();
		NetWorkStatus();
		Intent intent=getIntent();
		shangtitle=intent.getStringExtra("one");
		shangdizhi=intent.getStringExtra("two");
		shangdianhua=intent.getStringExtra("there");
		shangjianjie=intent.getStringExtra("four");
		
		setContentView(R.layout.activity_bianjishang);
		
		backguanli=(ImageView) findViewById(R.id.bianji_imageView_back);
		tijiaobaocun=(TextView) findViewById(R.id.bianji_textView_baocun);
		shangming=(EditText) findViewById(R.id.bianji_editText_shangname);
		shangdizi=(EditText) findViewById(R.id.bianji_editText_shangdizhi);
		shangphone=(EditText) findViewById(R.id.bianji_editText_shangshouji);
		shangjie=(EditText) findViewById(R.id.bianji_editText_shangjianjie);
		
		shangming.setText(shangtitle);
		shangdizi.setText(shangdizhi);
		shangphone.setText(shangdianhua);
		shangjie.setText(shangjianjie);
		
		backguanli.setOnClickListener(this);
		tijiaobaocun.setOnClickListener(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bianjishang, menu);
		return true;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch(v.getId()){
		   // The back icon closes the editor without sending anything.
		   case R.id.bianji_imageView_back:
			   finish();
		       break;
		   // Fields are checked in the order name, address, phone, introduction. The first empty
		   // one gets a toast and stops the save, and the request is sent only when all four hold
		   // text.
		   case R.id.bianji_textView_baocun:
			   /**
			    * 加判断
			    */
			   if(TextUtils.isEmpty(shangming.getText().toString())){
				   Toast.makeText(BianjishangActivity.this, "商户的名称不能为空", Toast.LENGTH_SHORT).show();
			   }else if(TextUtils.isEmpty(shangdizi.getText().toString())){
				   Toast.makeText(BianjishangActivity.this, "商户的地址不能为空", Toast.LENGTH_SHORT).show();
			   }else if(TextUtils.isEmpty(shangphone.getText().toString())){
				   Toast.makeText(BianjishangActivity.this, "商户的手机号不能为空", Toast.LENGTH_SHORT).show();
			   }else if(TextUtils.isEmpty(shangjie.getText().toString())){
				   Toast.makeText(BianjishangActivity.this, "商户的简介不能为空", Toast.LENGTH_SHORT).show();
			   }else{
				   shangxinxibianji();
			   }  
		       break;
			
		}
	}

	@Override
	public void onBackPressed() {
			super.onBackPressed();
			//调用父类的方法
			finish();
	}
	private boolean NetWorkStatus() {
		ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络状态管理器
		cwjManager.getActiveNetworkInfo();
		// 获得当前活动的网络信息
		boolean netSataus = true;
		// When there is no active network the toast is shown but netSataus stays true, so the
		// method returns false only when a network exists and isAvailable reports false.
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
		}
	    return netSataus;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the check each time the activity comes back to the foreground, so the
		// disconnected warning can show again.
		NetWorkStatus();
	}

}
