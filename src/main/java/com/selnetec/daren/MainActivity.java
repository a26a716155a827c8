/*
 * Runs the login screen: initViews restores the saved phone, password, remember flag and push
 * identifiers from "user_info", and the form is filled from them. A valid submit saves the inputs,
 * shows a full-screen progress popup and posts the credentials on a worker thread, whose reply
 * reaches hand on the main thread. On success hand stores the returned user fields in preferences
 * and Const, starts a second background request that marks the user online (its reply only logged
 * by handtwo), then opens ViewPager_activity.
 */
package com.selnetec.daren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.tab.personaltab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener{
	
	RelativeLayout weixindenglu;
	EditText edshouji,edpswd;
	RelativeLayout  pswdzhaohui;//密码找回
	Button denglubtn;
	RelativeLayout denglutiaozhuce;//登陆页面的跳转注册
	RelativeLayout pop;
	PopupWindow pp;
	
	CheckBox jizhumima;//记住密码所需要的CheckBox
	
	/**
	 * Filled by initViews from "user_info"; appid, userId and channelId are later sent with the
	 * login request.
	 */
	String shouji,denglupswd,shifouxuanzhong,appid,userId,channelId,requestId;//记录手机号 
	String shoujitwo="";
	String huoquzhi;
	
    String selectcontent;
	String code;
	String mesage;
	String uid;
	String houtaizhi;
	String zaixian = "1";
    personaltab newsInfo1;
    
    
    String responseString;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Must run before the lines below, which read shoujitwo, denglupswd and shifouxuanzhong.
		initViews();
		
		edshouji = (EditText) findViewById(R.id.denglushouji);
		edpswd = (EditText) findViewById(R.id.denglupswd);
		
		pswdzhaohui = (RelativeLayout)findViewById(R.id.mimazhaohui);//密码找回
		denglubtn = (Button) findViewById(R.id.denglujian);//登录的按钮
		denglutiaozhuce = (RelativeLayout)findViewById(R.id.dengludaozhuce);//登录界面的跳转到注册界面的RelativeLayout
		jizhumima = (CheckBox) findViewById(R.id.checkBox_jizhupswd);
		
	    edshouji.setText(shoujitwo);
	    
	    // Only "0" (remember) or "1" (don't) are written to "xuanzhong" by this class, and the
	    // default is "1", so a first run starts unchecked with an empty password field.
	    if((Integer.parseInt(shifouxuanzhong))==0){
	    	jizhumima.setChecked(true);
	    	edpswd.setText(denglupswd);
	    	
	    }else{
	    	jizhumima.setChecked(false);
	    	edpswd.setText("");
	    }

		
		pswdzhaohui.setOnClickListener(this);
		denglubtn.setOnClickListener(denglu);
		denglutiaozhuce.setOnClickListener(this);
		
		// Registered after the restore above, so restoring the box does not rewrite the flag. Each
		// later toggle is saved at once, even if no login follows.
		jizhumima.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					System.out.println("======选中=======");
					SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
					userInfo.edit().putString("xuanzhong", "0").commit();//是选中状态
					
				}else{
					System.out.println("++++++++为选中++++++++");
					SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
					userInfo.edit().putString("xuanzhong", "1").commit();//是不选中的状态
				}
				
			}
		});
		
		
	}
    
    private void initViews() {
    	
    	SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
        shouji = userInfo.getString("Phone", "");
        
        shoujitwo = userInfo.getString("dnegluuser", "");//记录登陆界面的用户名
        denglupswd = userInfo.getString("dnegpswd", "");
        shifouxuanzhong = userInfo.getString("xuanzhong", "1");
        appid = userInfo.getString("appid", "");
        userId = userInfo.getString("userId", "");
        channelId = userInfo.getString("channelId", "");
        requestId = userInfo.getString("requestId", "");
        
        System.out.println("打印是否选中------------shifouxuanzhong>>>>>>>>>>>>>>"+shifouxuanzhong);
        System.out.println("打印推送的值------------shouji>>>>>>>>>>>>>>"+shouji);
        System.out.println("打印推送的值------------appid>>>>>>>>>>>>>>"+appid);
        System.out.println("打印推送的值------------userId>>>>>>>>>>>>>>"+userId);
        System.out.println("打印推送的值------------channelId>>>>>>>>>>>>>>"+channelId);
        System.out.println("打印推送的值------------requestId>>>>>>>>>>>>>>"+requestId);

    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * 点击的监听
	 */
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		switch (v.getId()) {
		
		case R.id.mimazhaohui:
			
			intent.setClass(MainActivity.this, ZhaohuipswdActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.dengludaozhuce://当点击注册时进行跳转注册界面
			
			intent.setClass(MainActivity.this, ZhuceActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 用来判断是否分两次单击的登录
	 */
	private int dianji=1;
	
	/**
	 * 登录按钮
	 */
	public View.OnClickListener denglu = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			 System.out.println("监测===="+">>>>>>>>"+dianji);
			
			if(dianji==1){
			
				
				// The phone is checked before the password; saving and sending happen only when
				// both are non-empty.
				if(TextUtils.isEmpty(edshouji.getText().toString())){
		        	
			      Toast.makeText(MainActivity.this, "请输入你的登录手机号", Toast.LENGTH_SHORT).show();
			      
				}else if(TextUtils.isEmpty(edpswd.getText().toString())){
					
					Toast.makeText(MainActivity.this, "请输入你的登密码", Toast.LENGTH_SHORT).show();
				}else{
					
					 SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
				     userInfo.edit().putString("dnegluuser", edshouji.getText().toString()).commit();//将登录界面输入的用户名保存住
					 // Unchecking "remember" stores an empty password, so the next start shows an
					 // empty field.
					 userInfo.edit().putString("dnegpswd", jizhumima.isChecked() ? edpswd.getText().toString() : "").commit();//勾选记住密码时才保存输入的密码
					 // Kept in pp so hand can dismiss it on every failure path; on success the
					 // activity finishes instead.
					 pp  = new toupopupwindows(MainActivity.this, denglubtn);//当点击提交按钮时弹出的进度条
										
					dengluzhanghao();
				}
			}else if(dianji==0){
				Toast.makeText(MainActivity.this, "请10秒后在点击", Toast.LENGTH_SHORT).show();

			}

		}
	};
	
	/**
	 * 登录时弹出的进度条
	 */
	public class toupopupwindows extends PopupWindow {
		
		/**
		 * Covers the whole screen and takes focus, so the form behind it cannot be used while the
		 * request runs. A background drawable is set so the outside-touch setting takes effect.
		 */
		public toupopupwindows(Context mContext, View parent) {
	        
	        View view = View.inflate(mContext, R.layout.activity_denglulogin, null);
	        
	        RelativeLayout pop = (RelativeLayout) view.findViewById(R.id.pop_layou);//动画
	        	         
	        this.setWidth(LayoutParams.FILL_PARENT);
	        this.setHeight(LayoutParams.FILL_PARENT);
	        this.setBackgroundDrawable(new BitmapDrawable());
	        this.setFocusable(true);
	        this.setOutsideTouchable(true);
	        this.setContentView(view);
	        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	        this.update();
		}
	}
	
	/**
	 * 登录过程中的网络处理
	 */
	public void dengluzhanghao(){

		// The request runs off the main thread, and its result goes back through hand, because
		// Android does not allow network calls on the main thread.
		new Thread(){
			public void run() {
				
				String url = Const.lianjieyuming+"?act=login";
	   			try {
	   				Map<String, String> parms = new HashMap<String, String>();
	   				parms.put("loginUserName", edshouji.getText().toString());
	   				parms.put("loginPassword", edpswd.getText().toString());
	   				parms.put("token", "YOUR_API_TOKEN");
					
	   				parms.put("PushAppID", appid);
	   		        parms.put("PushUserID", userId);
	   		        parms.put("PushChannelID", channelId);
	   				
	   				System.out.println("输入的密码---------------->"+ edshouji.getText().toString());
	   				System.out.println("appid的值---------------->"+ appid);
	   				System.out.println("channelId的值---------------->"+ channelId);

	   				
	   				// If doPost or anything before it throws, only the stack trace is printed and
	   				// hand receives no message.
	   				String result=HttpUtil.doPost(url,parms);//请求数据
	   				
					
			        Message msg = new Message();
			        msg.obj = result;
			        System.out.println("查看---------->>>>>>>>>>"+msg.obj);
			        
			        hand.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
		
	}
	
	/**
	 * Created in a field of the activity, so it is bound to the main thread and may update views
	 * and start activities.
	 */
	Handler hand = new Handler(){
		
		public void handleMessage(Message mage) {
			
			String flag =mage.obj.toString();
				
			// The literal reply "noInternet" counts as a connection failure; any other text is
			// parsed as JSON.
			if (flag.equals("noInternet")) {
				Toast.makeText(MainActivity.this, "你的网络连接出现问题请检查!", Toast.LENGTH_SHORT).show();
				pp.dismiss();
			}else{
				code = null;//本次回复解析不出时不沿用上次的值
				mesage = null;
				// Wraps the reply so it can be read as a value: a reply {"code":"200",...} becomes
				// {lists:{"code":"200",...}}, and getString("lists") returns the inner object as
				// text for a second parse. The org.json parser accepts the unquoted key.
				houtaizhi = "{lists:" + mage.obj.toString() + "}";
				
			    System.out.println("打印获取的值----------监测>>>>>>>>"+houtaizhi);
			    
			    
				JSONObject newsObject;
			    
			    try {
			    	
					if (houtaizhi != null) {
					    
						newsObject = new JSONObject(houtaizhi);
                        String blogsJson = newsObject.getString("lists");
                        
                        System.out.println("blogsJson打印---------->>>>>>>>"+ blogsJson);
                        
						if (blogsJson != null) {
							

				             JSONObject newsbject = new JSONObject(blogsJson);
				            code = newsbject.getString("code");
				            mesage = newsbject.getString("message");
				             
				            System.out.println("打印code的值-------------------->"+ code);
				            System.out.println("打印mesage的值--------------------->"+ mesage);
				            
				            // A missing "data" field throws JSONException here, which skips all
				            // user fields; code and mesage are already set by then, so the outcome
				            // check below still uses them.
				            String blogJson = newsbject.getString("data");
				            
				            if (blogJson != null) {
				            
								JSONObject newsbjectwo = new JSONObject(blogJson);
								String UID = newsbjectwo.getString("UID");
								uid = UID;
	  							String Level = newsbjectwo.getString("Level");
	  							String UGroup = newsbjectwo.getString("UGroup");
	  							String Phone = newsbjectwo.getString("Phone");
	  							String ShopCouponOrInfo = newsbjectwo.getString("ShopCouponOrInfo");
	  							String ShopInfoURL = newsbjectwo.getString("ShopInfoURL");

	  							String ShopInfoTitle = newsbjectwo.getString("ShopInfoTitle");
	  							
								// Const fields are static, so the version, update URL and login
								// UID stay readable by other screens after this activity finishes.
								Const.banben = newsbjectwo.getString("AndroidVersion");//保存当前的版本号
								Const.banbenxiazaiurl = newsbjectwo.getString("AndroidUpdataURL");//保存当前的更新地址
								
								
								System.out.println("版本======>>>>>>>>>>>>>>"+Const.banben );
								System.out.println("更新地址======>>>>>>>>>>>>>>"+Const.banbenxiazaiurl );
								
	  							Const.shifoudenglu = newsbjectwo.getString("UID");//判断是否登陆成功
								
								// Every field is committed on its own, so a later getString
								// failure cannot happen once writing starts, since all reads
								// precede it.
								SharedPreferences userInfo =getSharedPreferences("user_info", MODE_PRIVATE);
								userInfo.edit().putString("UID", UID).commit();
								userInfo.edit().putString("Level", Level).commit();
								userInfo.edit().putString("UGroup", UGroup).commit();
								userInfo.edit().putString("Phone", Phone).commit();
								userInfo.edit().putString("ShopCouponOrInfo", ShopCouponOrInfo).commit();
								userInfo.edit().putString("ShopInfoURL", ShopInfoURL).commit();
								userInfo.edit().putString("ShopInfoTitle", ShopInfoTitle).commit();
				            }
				            
				            
						}
					}
					
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			    
				// The failure branch runs only when code is not "200" and mesage is not "success".
				// Code "200" with any message, or message "success" with any code, counts as
				// success. When parsing failed, both are null and the generic failure toast is
				// shown.
				if(!"200".equals(code)&&!"success".equals(mesage)){
					//登陆失败
					
					if("400".equals(code)){
						
					//登陆失败提示错误
						
						String cuowu = mesage.length() > 6 ? mesage.substring(6, mesage.length()) : mesage;
						Toast.makeText(MainActivity.this, cuowu, Toast.LENGTH_SHORT).show();

						pp.dismiss();
					}else{
						Toast.makeText(MainActivity.this, "登录失败,请稍后再试", Toast.LENGTH_SHORT).show();
						pp.dismiss();
					}
					
					
				}else{
					//登录成功
					
				    //在线
					dengluchaoshi();//进行异步请求
					
					//跳转主界面
					Intent  intent = new Intent(MainActivity.this, ViewPager_activity.class);// 登录成功的话，跳转到主界面
					startActivity(intent);
					
					MainActivity.this.finish();

				}
			}
			};
	};
	
	/**
	 * 双击退出函数
	 */
	private long mExitTime;
	/**
	 * mExitTime starts at 0, so the first back press always shows the toast. Presses at 0 ms and
	 * 1500 ms exit; presses at 0 ms and 2500 ms only show the toast again and restart the window.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if((System.currentTimeMillis()-mExitTime) > 2000){//如果两次按键时间间隔大于2秒，则不退出
				Toast.makeText(MainActivity.this, "在点击一次将退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();//更新mExitTime
			}else{
			   finish();//否则退出程序
			}
			// Back is consumed here, so the default handling never runs for it.
			return true;
	      }
		return super.onKeyDown(keyCode, event);
	}	

	/**
	 * 检测网络状态的监听
	 */
	private boolean NetWorkStatus() {

		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		cwjManager.getActiveNetworkInfo();

		boolean netSataus = true;
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();

		} else {
			Toast.makeText(MainActivity.this, "您的网络已断开,请连接网络!", 2).show();

		}
		return netSataus;
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Called only for its toast; the returned value is not read.
		NetWorkStatus();
	}
	
	/**
	 * 登录时进行在线离线操作
	 */
	private void dengluchaoshi() {
		
		// Posts the current uid with IsOnline set to zaixian; the reply goes to handtwo on the
		// main thread.
		new Thread() {
			public void run() {
				
				String url = Const.lianjieyuming+"?act=SetIsOnline";//设置在线状态：SetIsOnline
	   			try {
	   				Map<String,String>parms = new HashMap<String, String>();
	   				parms.put("token", "YOUR_API_TOKEN");
	   				parms.put("UID", uid);
	   				parms.put("IsOnline", zaixian);
	   				
	   				System.out.println("查看在线状态====>>>>>>>>>>>>>"+ zaixian);

	   				String result=HttpUtil.doPost(url,parms);//请求数据
			        
			        Message msg = new Message();
			        msg.obj = result;
			        System.out.println("查看---------->>>>>>>>>>"+msg.obj);
			        
			        handtwo.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	Handler handtwo = new Handler(){
		
		public void handleMessage(Message mage) {
			
			// Uses the same {lists:...} wrapping as hand. No "noInternet" check is made here, so
			// that reply fails to parse.
			huoquzhi = "{lists:"+mage.obj.toString()+"}";
			System.out.println("打印获取的值==============>>>>>>"+huoquzhi);
			
          try {
        	  JSONObject newjsonobj;

           
				if (huoquzhi!= null) {
								
					newjsonobj = new JSONObject(huoquzhi);
					String blogsJson = newjsonobj.getString("lists");
					System.out.println("打印blogsJson的值-------------->"+blogsJson);

			   if (blogsJson != null) {
				
				JSONObject newjsonobjtwo = new JSONObject(blogsJson);
				// This local code shadows the field of the same name, so the online result never
				// changes the login outcome state.
				String code = newjsonobjtwo.getString("code");
				String masge = newjsonobjtwo.getString("message");
				
				System.out.println("code的值------------>"+code);
				System.out.println("masge的值----------->"+masge);
				
				// Either branch only logs; no view or preference changes with the online state.
				if(code.equals("200")){

					  System.out.println("==========用户在线==========");
		              
				}else{
					
				
					System.out.println("==========用户离线==========");
				}
			}
			 
			}
           } catch (Exception e) {
		}
			
			
		};
		
	};

}
