/*
 * Lets the user recover a password by phone number and verification code. Tapping the get-code
 * button validates the number and posts it to the chkPhone endpoint on a worker thread; the reply
 * reaches handler hd on the main thread, which stores the returned phone in the phone field.
 * Submitting posts the phone and typed code to the find endpoint only when the typed phone equals
 * that stored phone, so chkPhone must succeed first. The find reply goes to handler hand, which
 * shows the outcome and re-enables the submit button on failure.
 */
package com.selnetec.daren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.tab.zhuceyanzhengtab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.TimeButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhaohuipswdActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Accepts exactly 11 digits starting with 13, 15, 17 or 18: "13812345678" matches, while
	 * "14812345678" or a 10-digit number does not.
	 */
	String telRegex = "^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";
	
	 ImageView backdl;//返回登录按钮
	 EditText zhaohuishoujihao;//找回密码手机号
	 EditText huoquyanzhenma;//点击获取的验证码
	 Button tijiao;//提交按钮
	 TimeButton dianjihuoqu;//点击获取验证码
	 
	 
	 String yanzhen;
	 ArrayList<zhuceyanzhengtab> zhuyanzhen;//注册返回数据存放处
	 String phone;//验证码已发往的手机号（验证码由后台核对）
     String checkphone;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhaohuipswd);
		 backdl=(ImageView) findViewById(R.id.backdenglu);
		 zhaohuishoujihao=(EditText) findViewById(R.id.zhaohuishouji);
		 huoquyanzhenma=(EditText) findViewById(R.id.zhaohuiyanzhengmahuoqu);
		 tijiao=(Button) findViewById(R.id.tijiaoyanzheng);
		 dianjihuoqu=(TimeButton) findViewById(R.id.zhaohuiyanzhengma);
		 // Sets the countdown button's before and after labels and a length of 60*1000L, which is
		 // 60000.
		 dianjihuoqu.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(60*1000L);
		 backdl.setOnClickListener(this);
		 dianjihuoqu.setOnClickListener(this);
		 tijiao.setOnClickListener(this);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.zhaohuipswd, menu);
		return true;
	}
	
	/**
	 * 手机号验证
	 */
	public void shoujiyanzheng(){
		// The HTTP call runs off the main thread; its result is handed back through a Message
		// instead of touching views here.
		new Thread() {
			public void run() {
				try {

					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("Phone", zhaohuishoujihao.getText().toString());
					System.out.println("输入的手机号------------>"+zhaohuishoujihao.getText().toString());
					// Any exception, including a network failure, is only printed, so hd gets no
					// message and phone stays unchanged.
					String result = HttpUtil.doPost(Const.lianjieyuming+"?act=chkPhone",params);//接口
					Message msgtwo = new Message();
					msgtwo.obj = result;
					// hd is created with the activity on the main thread, so its handleMessage
					// runs there and may update the UI.
					hd.sendMessage(msgtwo);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}.start();
	}
	
	/**
	 * Handles the find reply sent by zhaohuimima; success and failure are told apart only by the
	 * code field.
	 */
	Handler hand = new Handler() {

		public void handleMessage(Message msgtwo) {
			// Wraps the raw reply as the value of a "lists" key, then reads it back out and parses
			// it as an object; a reply that is not a JSON object lands in the catch below.
			yanzhen="{lists:"+msgtwo.obj.toString()+"}";
			ArrayList<zhuceyanzhengtab> zhuyanzhen = new ArrayList<zhuceyanzhengtab>();
			System.out.println("打印yanzhen的值------------------->"+yanzhen);	
			try {
				if (yanzhen != null) {
					JSONObject jsone = new JSONObject(yanzhen);
					String blogsJson = jsone.getString("lists");// 根据jsone名找到jsone对应的（JSON字符串）数组。
					System.out.println("blogsJson的值查看-------------->"+blogsJson);
					if(blogsJson!=null){
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code=newjsonobjtwo.getString("code");
						String masge=newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						// Only the exact string "200" counts as success; the submit button then
						// stays disabled.
						if(code.equals("200")){//找回成功
							Toast.makeText(ZhaohuipswdActivity.this,"密码找回成功",Toast.LENGTH_SHORT).show();
						    String blogJson = newjsonobjtwo.getString("data");
						    System.out.println("blogJson的值查看----------------->"+blogJson);
						    
						}else{
							tijiao.setEnabled(true);
							// Drops the first six characters of longer messages: a 10-character
							// message shows its last 4, while one of 6 or fewer is shown whole.
							Toast.makeText(ZhaohuipswdActivity.this, masge.length() > 6 ? masge.substring(6, masge.length()) : masge, Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				tijiao.setEnabled(true);//网络出错时可再提交
				Toast.makeText(ZhaohuipswdActivity.this, "你的网络连接出现问题请检查!", Toast.LENGTH_SHORT).show();
			}
         
		}

	};


	@Override
	public void onBackPressed() {
		// After the default back handling, opens MainActivity explicitly and finishes this screen.
		super.onBackPressed();
		Intent intent = new Intent(ZhaohuipswdActivity.this,
				MainActivity.class);
		startActivity(intent);
		finish();
	}


	@Override
	public void onClick(View v) {
	Intent intent=new Intent();
	Pattern patrshouj=Pattern.compile(telRegex);
		switch(v.getId()){
		case R.id.backdenglu:
			intent.setClass(this, MainActivity.class);
			 startActivity(intent);
			 this.finish();
			break;
		case R.id.zhaohuiyanzhengma:
			if (TextUtils.isEmpty(zhaohuishoujihao.getText().toString())) {
				Toast kname = Toast.makeText(this, "请输入手机号码后在获取的验证码!", 2);
				kname.show();
				break;
			}
			// Runs only after the empty check above, so an empty field shows the empty-number
			// message, not this one.
			if (!patrshouj.matcher(zhaohuishoujihao.getText().toString()).matches()){
					Toast kname = Toast.makeText(ZhaohuipswdActivity.this,
							"手机号吗不存在!", 2);
					kname.show();
					break;
			}
			shoujiyanzheng();
			break;
			
		case R.id.tijiaoyanzheng://提交按钮
			if (TextUtils.isEmpty(zhaohuishoujihao.getText().toString())) {
				Toast kname = Toast.makeText(ZhaohuipswdActivity.this, "手机号不能为空!", 2);
				kname.show();
				break;
			}
			if (TextUtils.isEmpty(huoquyanzhenma.getText().toString())) {
				Toast kname = Toast.makeText(ZhaohuipswdActivity.this, "验证码不能为空!", 2);
				kname.show();
				break;
			}
			// Compares the typed number with the phone that hd stored from the last chkPhone
			// reply; while phone is still null this never matches and the mismatch message is
			// shown.
			if(zhaohuishoujihao.getText().toString().equals(phone)){
				zhaohuimima();
				// Disabled to block repeated submits; hand re-enables it when the reply is a
				// failure or cannot be parsed.
				tijiao.setEnabled(false);
				break;
			}
			
			Toast kname = Toast.makeText(ZhaohuipswdActivity.this, "输入的验证码与手机收到的不匹配!", 2);//与手机收到的验证码比对
			kname.show();
			break;
			
		}
		
	}
	
	 /**
	  * Handles the chkPhone reply from shoujiyanzheng and remembers the phone it returns, which
	  * gates the submit branch in onClick.
	  */
	 Handler hd = new Handler() {
         public void handleMessage(Message msgtwo) {
                 yanzhen="{lists:"+msgtwo.obj.toString()+"}";
                 zhuyanzhen=new ArrayList<zhuceyanzhengtab>();
                 System.out.println("yanzhen的值------------------->"+yanzhen);
                 try {
                         if (yanzhen!=null) {
                                 JSONObject jsone = new JSONObject(yanzhen);
                                 String blogsJson = jsone.getString("lists");// 根据jsone名找到jsone对应的（JSON字符串）数组。
                                 System.out.println("blogsJson的值ֵ-------------->"+ blogsJson);
                                 if(blogsJson!=null){
                                         JSONObject newjsonobjtwo = new JSONObject( blogsJson);
                                         String code = newjsonobjtwo.getString("code");
                                         String masge = newjsonobjtwo.getString("message");
                                         System.out.println("code的值ֵ------------>" + code);
                                         System.out.println("masge的值ֵ----------->" + masge);
                                                 String blogJson = newjsonobjtwo.getString("data");
                                                 if(blogJson!=null){
                                                 System.out.println("blogJson的值----------------->"+ blogJson);
                                                 Gson gson = new Gson();
                                                 // Maps the data object onto zhuceyanzhengtab with
                                                 // Gson and keeps only its Phone value; a missing
                                                 // data key throws JSONException first, leaving phone
                                                 // as before.
                                                 zhuceyanzhengtab datazhi=gson.fromJson(blogJson, zhuceyanzhengtab.class);                                                       
                                                 phone=datazhi.Phone;
                                                 System.out.println("手机号------------>"+phone);
                                                 }
                                 }
                         }
                 } catch (JSONException e) {
                         e.printStackTrace();
                 }
         }
 };
	 
	 
	 /**
		 * 找回密码
		 */
		public void zhaohuimima(){
			// Reads both input fields on this worker thread and posts them with the find action.
			new Thread() {
				public void run() {
					try {
					
						Map<String, String> parmer=new HashMap<String, String>();
						parmer.put("token", "YOUR_API_TOKEN");
						parmer.put("Phone",zhaohuishoujihao.getText().toString());
						parmer.put("CheckPhone", huoquyanzhenma.getText().toString());
						String resulString=HttpUtil.doPost(Const.lianjieyuming+"?act=find", parmer);
						Message msgtwo = new Message();
						msgtwo.obj = resulString;
						// Sends the reply to hand, not hd, so this result never changes the stored
						// phone.
						hand.sendMessage(msgtwo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
		
		
}
