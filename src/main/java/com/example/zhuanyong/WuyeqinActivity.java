/*
 * Shows the details of one house type. onCreate reads the user ID from the user_info preferences
 * and the HID and Hname extras, then starts a background thread that posts token, UID and HID to
 * the HouseTypeView action. The reply text comes back through the Handler on the main thread. The
 * Handler parses the data object with Gson, fills the title, layout, area, strengths, address and
 * introduction views, loads the thumbnail and keeps the phone number. Taps close the screen, open
 * AddkehuActivity or dial that number, and a network check runs on create and on every resume.
 */
package com.example.zhuanyong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.wuyetab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnetec.daren.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class WuyeqinActivity extends Activity implements View.OnClickListener{
	/**
	 * uid comes from preferences and hid and hname from the intent. phone stays null until a reply
	 * is parsed, and houdezhi holds the wrapped reply text.
	 */
	String hid,houdezhi,hname,uid,phone,houdezhitwo;
	ImageView wuyebackxiang,wuyedaoaduser,dabackground;
	ImageView callphone;
	RelativeLayout relat;
	TextView wuyetitle,biaoti,huxing,mianji,youshi,loupan,jianjie,xuexiao,yiyuan,shangye;
	
	/**
	 * Sends the request off the main thread and hands the raw reply string to hand. If the request
	 * throws, the exception is printed and no message is sent, so the views keep their layout
	 * defaults.
	 */
	private void wuyexiangqin(){
		new Thread(){
			@Override
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					params.put("HID", hid);//楼盘ID
					String reString=HttpUtil.doPost(Const.lianjieyuming+"?act=HouseTypeView", params);
					Message mage = new Message();
					mage.obj = reString;
					hand.sendMessage(mage);
				} catch (Exception e) {
					e.printStackTrace();
				}
							
			}						
		}.start();
	}	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views. onCreate also runs on that thread, so a reply is handled only after onCreate returns
	 * and every view field is assigned, even though the request starts before setContentView.
	 */
	Handler hand=new Handler(){
		public void handleMessage(android.os.Message mage) {
			
			// Wrapping the reply as {lists:...} lets JSONObject parse it. The reply must be an
			// object with code, message and data. Otherwise parsing throws, the catch shows an
			// error toast, and the screen stays unchanged.
			houdezhi="{lists:"+mage.obj.toString()+"}";
			houdezhitwo=houdezhi.replace("\r\n", "\\r\\n");
			System.out.println("获得的值==================>"+houdezhi);
			try {
				if(houdezhi!=null){
					JSONObject jsonobj = new JSONObject(houdezhi);
					String blogsJson = jsonobj.getString("lists");
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if(blogsJson!=null){	
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						String blogJson = newjsonobjtwo.getString("data");
						if(blogJson!=null){
							System.out.println("打印解析data的值----------------->"+blogJson);
							Gson gson=new Gson();
							wuyetab datazhi = gson.fromJson(blogJson, wuyetab.class);
							ImageLoader.getInstance().displayImage(datazhi.Thumb, dabackground);
							// Alpha uses the 0 to 255 scale, so 200 leaves the layout background
							// about 78% opaque (200/255).
							relat.getBackground().setAlpha(200);
							biaoti.setText(datazhi.TypeName);
							huxing.setText(datazhi.HuXing);
							mianji.setText(datazhi.MianJi);
							youshi.setText(datazhi.YouShi);
							loupan.setText(datazhi.Address);
							jianjie.setText(datazhi.TypeAbout);
							// Kept for the call button, which reads it at tap time.
							phone = datazhi.Tel;
						}
					}
				}
		} catch (Exception e) {
			Toast.makeText(WuyeqinActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
		}
		}
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetWorkStatus();
		initViews();
		Intent intent=getIntent();
		hid=intent.getStringExtra("HID");//获取楼盘ID
		hname=intent.getStringExtra("Hname");////获取楼盘名字
		wuyexiangqin();
		setContentView(R.layout.activity_wuyeqin);
		wuyebackxiang=(ImageView)findViewById(R.id.xiangqindaojieshao);
		wuyedaoaduser=(ImageView)findViewById(R.id.xiangqindaoadduser);
		wuyetitle=(TextView)findViewById(R.id.textView_wuyetitle);
		biaoti=(TextView)findViewById(R.id.wuye_textView_title);
		huxing=(TextView)findViewById(R.id.wuye_textView_huxing);
		mianji=(TextView)findViewById(R.id.wuye_textView_mianji);
		youshi=(TextView)findViewById(R.id.wuye_textView_youshi);
		loupan=(TextView)findViewById(R.id.wuye_textView_loupandizhi);
		jianjie=(TextView)findViewById(R.id.wuye_textView_jianjie);
		dabackground=(ImageView)findViewById(R.id.wuye_imageview_backgronnd);
		relat=(RelativeLayout)findViewById(R.id.wuye_onototwo);
		callphone=(ImageView)findViewById(R.id.yexiang_imageView_callphone);
		wuyetitle.setText(hname);

		wuyebackxiang.setOnClickListener(this);
		wuyedaoaduser.setOnClickListener(this);
		callphone.setOnClickListener(this);
	}
	private void initViews() {
		SharedPreferences share = getSharedPreferences("user_info", MODE_PRIVATE);
		uid = share.getString("UID", "");
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wuyeqin, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.xiangqindaojieshao:
			finish();
			break;
		case R.id.xiangqindaoadduser:
			intent.setClass(WuyeqinActivity.this, AddkehuActivity.class);
			startActivity(intent);
			break;
		case R.id.yexiang_imageView_callphone:
			// String concatenation turns a null phone into "tel:null". That is the number dialed
			// if the button is pressed before a reply has been parsed.
			Intent phneIntent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
			startActivity(phneIntent);
			break;
		default:
			break;
		}		
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	/**
	 * Looks up the active network. With none, it shows a toast and still returns true; otherwise
	 * it returns that network's isAvailable().
	 */
	private boolean NetWorkStatus() {
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		boolean netSataus = true;
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(WuyeqinActivity.this, "您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
	}				
	@Override
	protected void onResume() {
		super.onResume();
		NetWorkStatus();
	}
}
