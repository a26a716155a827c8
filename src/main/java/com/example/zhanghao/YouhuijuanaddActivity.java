/*
 * Form for adding a coupon. onCreate reads the saved UID and binds six input fields. The save
 * button checks the fields for emptiness in order, then youhuijuanadd posts them on a background
 * thread and passes the response text to hand on the main thread. The handler shows the outcome
 * and replaces this screen with a success or failure activity, depending on the response code.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * 添加优惠劵 activity
 */
public class YouhuijuanaddActivity extends Activity implements View.OnClickListener {

	String uid;
	EditText juantitle,juanmianzhi,juanhuiyuan,juankaishi,juanjieshu,juanshuliang;
	TextView tijiaobaocun;
	String houquzhi;
	ImageView backguanli;//返回管理
	/**
	 * 添加优惠劵
	 */
	private void youhuijuanadd() {
		// Runs on a worker thread because HttpUtil.doPost blocks until the server answers.
		new Thread(){
			public void run() {
				try {
					Map<String,String> params=new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					params.put("CouponTitle", juantitle.getText().toString());
					params.put("CouponValue", juanmianzhi.getText().toString());
					params.put("CouponUser", juanhuiyuan.getText().toString());
					params.put("CouponStart", juankaishi.getText().toString());
					params.put("CouponEnd", juanjieshu.getText().toString());
					params.put("CouponTotal", juanshuliang.getText().toString());
					
					// On a connection failure doPost returns "noInternet", and that text still
					// goes to the handler.
					String resString = HttpUtil.doPost(Const.lianjieyuming+Const.shangguanaddjuan, params);
	
					Message mage=new Message();
					mage.obj=resString;
					// hand was created with the main thread's looper during construction, so
					// handleMessage runs where the UI can be touched.
					hand.sendMessage(mage);
					
				} catch (Exception e) {
					
				}
			};
		}.start();
	}
	
	Handler hand=new Handler(){
		public void handleMessage(Message mage){
			// The body is wrapped as the value of a "lists" key, read back as text and parsed
			// again. code and message therefore come from the server's own top-level object. A
			// body that is not a JSON object, such as "noInternet", makes the parse throw, and
			// only a stack trace is printed.
			houquzhi="{lists:"+mage.obj.toString()+"}";
			try {
				JSONObject oneobj=new JSONObject(houquzhi);
				String ssstwo=oneobj.getString("lists");
				JSONObject newjsonobjtwo=new JSONObject(ssstwo);
				String code=newjsonobjtwo.getString("code");//得到标志
				String masge=newjsonobjtwo.getString("message");
				
				Intent intent=new Intent();
				// code is compared as the string "200". Any other value goes to the failure
				// screen.
				if(code.equals("200")){
					Toast.makeText(YouhuijuanaddActivity.this, "添加优惠劵成功", Toast.LENGTH_SHORT).show();
					intent.setClass(YouhuijuanaddActivity.this, JuansuccesActivity.class);
				}else{
					// A message longer than six characters is shown without its first six. For
					// example, a ten-character message shows its last four.
					Toast.makeText(YouhuijuanaddActivity.this, masge.length() > 6 ? masge.substring(6, masge.length()) : masge, Toast.LENGTH_SHORT).show();
					intent.setClass(YouhuijuanaddActivity.this, JuanerrorActivity.class);
				}
				startActivity(intent);
				// Finishing removes the filled form, so Back does not return to it after the
				// result screen.
				finish();
			} catch (JSONException e) {
				e.printStackTrace();
			}				
		}
	};
	private void initew() {
		SharedPreferences sharpref=getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Without a stored UID this is an empty string, which is sent unchanged.
		uid=sharpref.getString("UID", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initew();
		
		setContentView(R.layout.activity_youhuijuanadd);
		
		backguanli=(ImageView) findViewById(R.id.youhuijuanadd_imageView_back);
		tijiaobaocun=(TextView) findViewById(R.id.youhuijuanadd_textView_baocun);
		juantitle=(EditText) findViewById(R.id.youhuijuanadd_editText_title);
		juanmianzhi=(EditText) findViewById(R.id.youhuijuanadd_editText_mianzhi);
		juanhuiyuan=(EditText) findViewById(R.id.youhuijuanadd_editText_huiyuan);
		juankaishi=(EditText) findViewById(R.id.youhuijuanadd_editText_kaishi);
		juanjieshu=(EditText) findViewById(R.id.youhuijuanadd_editText_jieshu);
		juanshuliang=(EditText) findViewById(R.id.youhuijuanadd_editText_shuliang);
		
		backguanli.setOnClickListener(this);
		tijiaobaocun.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.youhuijuanadd, menu);
		return true;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		   case R.id.youhuijuanadd_imageView_back:
			   finish();
		       break;
		   case R.id.youhuijuanadd_textView_baocun:
			   // Checks run in field order and stop at the first empty field, so only one toast
			   // shows and nothing is sent.
			   if(TextUtils.isEmpty(juantitle.getText().toString())){
				   Toast.makeText(YouhuijuanaddActivity.this, "优惠劵的标题不能为空", Toast.LENGTH_SHORT).show();
			   }else if(TextUtils.isEmpty(juanmianzhi.getText().toString())){
				   Toast.makeText(YouhuijuanaddActivity.this, "优惠劵的面值不能为空", Toast.LENGTH_SHORT).show();
			   }else if(TextUtils.isEmpty(juanhuiyuan.getText().toString())){
				   Toast.makeText(YouhuijuanaddActivity.this, "可领取的会员不能为空", Toast.LENGTH_SHORT).show();
			   }else if(TextUtils.isEmpty(juankaishi.getText().toString())){
				   Toast.makeText(YouhuijuanaddActivity.this, "开始日期不能为空", Toast.LENGTH_SHORT).show();
			   }else if(TextUtils.isEmpty(juanjieshu.getText().toString())){
				   Toast.makeText(YouhuijuanaddActivity.this, "结束日期不能为空", Toast.LENGTH_SHORT).show();
			   }else if(TextUtils.isEmpty(juanshuliang.getText().toString())){
				   Toast.makeText(YouhuijuanaddActivity.this, "发放数量不能为空", Toast.LENGTH_SHORT).show();
			   }else{
				   youhuijuanadd();
			   }  
		       break;
		}
	}

}
