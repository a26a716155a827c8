/*
 * Runs the screen for changing the account's phone number. It loads the member name and current
 * phone from the server, requests verification codes for the old and new numbers, checks whether
 * the new number is free, and posts the change. Each server call runs HttpUtil.doPost on a new
 * background Thread and passes the raw reply as Message.obj to its own Handler. That Handler runs
 * on the main thread, wraps the reply as {lists:...}, parses it with org.json and updates views or
 * fields. The handlers leave state in shared fields (chekphone, chekphtwo, code) that onClick
 * reads before it allows a save, so a save needs both code requests to have returned first.
 */
package com.example.zhanghao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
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
import com.selnetec.daren.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:更换手机号界面
 */
@SuppressLint("HandlerLeak")
public class GenghuanActivity extends Activity implements View.OnClickListener {
	EditText huiyuanname;//会员名
	EditText jiushoujihao;//旧手机号码
	EditText jiuyanma;//旧验证码
	EditText xingshoujihao;//新手机号码
	EditText xinyanma;//新验证码
	ImageView fanhuibtn;//返回按钮
	TimeButton jiuyanzhen;//旧验证码按钮
	TimeButton xinyanzhen;//新验证码按钮
	Button tijiaobaocun;//提交保存按钮
	
	/**
	 * Accepts exactly 11 digits beginning with 13, 15, 17 or 18: 13812345678 matches, but
	 * 12812345678 and the ten-digit 1381234567 do not. It is compiled afresh in the focus listener
	 * and on every click.
	 */
	String telRegex = "^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";
	/**
	 * Filled by initew from SharedPreferences and sent as UID by the load and save requests; it is
	 * the empty string when no UID is stored.
	 */
	String uid;
	/**
	 * Raw reply of the new-number check, rewritten to the wrapped {lists:...} form by handsix.
	 */
	String houqu;
	/**
	 * Result code of the new-number check, written only by handsix; onClick blocks a save when it
	 * is "400" and lets the save go ahead while it is still null.
	 */
	String code;
	/**
	 * Message of the new-number check, also written only by handsix; the other handlers declare
	 * local variables with the same names, so they leave this field alone.
	 */
	String masge;
	/**
	 * Last Phone value returned by either code request; hd and hdtwo both overwrite it, so it
	 * holds whichever reply arrived last.
	 */
	String phone;
	/**
	 * Wrapped reply text shared by hand, hd, hdtwo and hdthere; all of them run on the main
	 * thread, so each one sets and reads it within a single handleMessage call.
	 */
	String fanhuizhi;
	/**
	 * Set by hd from the chkPhone reply; the save goes on only if the old-number field still
	 * equals it, so a save before the old-code request has returned is refused.
	 */
	String chekphone;//旧、验证码已发往的手机号（验证码由后台核对）
	/**
	 * Set by hdtwo; the save also needs the new-number field to equal it, so editing the new
	 * number after requesting its code blocks the save until a code is requested again.
	 */
	String chekphtwo;//新、验证码已发往的手机号
	//得到本地存储里面的uid----------------------------------------------------->
	private void initew(){
		// Reads the private user_info preferences file; a missing UID yields the empty string.
		SharedPreferences sharedPreferences= getSharedPreferences("user_info", Context.MODE_PRIVATE); 
		uid = sharedPreferences.getString("UID", "");
		
		
	}
	//访问后台得到值在更换手机号界面显示会员名和旧手机号-------------------------->
	private void genhuanxianshi(){
		// The network work runs off the main thread, and the reply reaches the views only through
		// hand.
		new Thread(){
			public void run() {
				// Any exception is swallowed here, so on failure no message is sent and the name
				// and old-number fields stay empty.
				try{
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID",uid);
					//访问服务器获取更换手机号信息
					String reString = HttpUtil.doPost(Const.lianjieyuming+"?act=ChangePhoneGet",
							params);
					Message mage = new Message();
					mage.obj = reString;
					hand.sendMessage(mage);
				}catch(Exception e){
					
				}
			};
		}.start();
		
	}
	//得到的值------------------>
	Handler hand = new Handler(){
		@Override
		public void handleMessage(Message mage) {
			// Created as a field while the activity is constructed on the main thread, so its
			// messages run there and may touch views; messages queued during onCreate are handled
			// only after onCreate returns, when the views are already bound.
			fanhuizhi = mage.obj.toString();
			//给fanhuizhi再拼接
			fanhuizhi= "{lists:"+fanhuizhi+"}";
			System.out.println("获取后台的值ֵ===========================>"+fanhuizhi);
			
			//解析字符
			try{
				if(fanhuizhi!=null)
				{
					// Wrapping makes the reply the value of the key lists; getString returns it as
					// text, which is parsed again. The reply must therefore be a JSON object
					// holding code, message and data, otherwise a JSONException is caught and
					// nothing is shown.
					JSONObject  newjsonobj = new JSONObject(fanhuizhi);
					String  blogsJson =  newjsonobj.getString("lists");
					System.out.println("blogsJson的值ֵ-------------->"+blogsJson);
				
					if(blogsJson!=null){
						//创建一个 json对象
						JSONObject newjsonobjtwo  = new JSONObject(blogsJson);	
						//解析code的里面的值
						String code = newjsonobjtwo.getString("code");
						//解析masge里面的值
						String masge  = newjsonobjtwo.getString("message");	
						System.out.println("code的值ֵ------------>"+code);
						System.out.println("masge的值ֵ----------->"+masge);
						
						//解析data里面的值
						String  blogsJsontwo =  newjsonobjtwo.getString("data");
					//创建一个对象
					if(blogsJsontwo!=null){
						JSONObject newjsoninfo = new JSONObject(blogsJsontwo);
							
							//解析RealName里面的值
							String RealName= newjsoninfo.getString("RealName");
							// data must hold both RealName and Phone; the Phone shown here is the
							// number the old-code request later sends.
							huiyuanname.setText(RealName);
							//解析Phone里面的值
							String Phone= newjsoninfo.getString("Phone");
							jiushoujihao.setText(Phone);
							
						}
					}
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
		};
	};
	//得到旧手机验证码------------------------------------------------------->
			public void shoujiyanzheng(){
				// Sends the number shown in the disabled old-phone field to chkPhone; the reply
				// goes to hd.
				new Thread(){
					public void run() {
						try{
							HashMap<String , String> params = new HashMap<String, String>();
							params.put("token", "YOUR_API_TOKEN");
							params.put("Phone", jiushoujihao.getText().toString());
							System.out.println("打印旧手机号------------>"+jiushoujihao.getText().toString());
							String result = HttpUtil.doPost(Const.lianjieyuming+"?act=chkPhone", params);
							Message msgtwo = new Message();
							msgtwo.obj = result;
							hd.sendMessage(msgtwo);
						}catch(Exception e){
							e.printStackTrace();
						}
					};
				}.start();
			}
			/**
			 * 返回数据
			 */
			Handler hd = new Handler(){
				public void handleMessage(Message msgtwo){
					// This handler only records which number the code was sent to; code and
					// message are read just for logging.
					fanhuizhi = msgtwo.obj.toString();
					fanhuizhi="{lists:"+fanhuizhi+"}";
					System.out.println("后台返回的值------------------->"+fanhuizhi);
					//解析数据
					try{
						
						if(fanhuizhi!=null)
						{
							//创建一个json对象
							JSONObject newjsonobj = new JSONObject(fanhuizhi);
							//解析newjsonobj里面的字符
							String blogsJson = newjsonobj.getString("lists");
							System.out.println("blogsJson的值-------------->"+blogsJson);
						
							if(blogsJson!=null)
							{
								//创建一个json解析对象
								JSONObject newjsonobjtwo = new JSONObject(blogsJson);
								//解析code里面的值
								String code = newjsonobjtwo.getString("code");
								//解析masge里面的值
								String masge = newjsonobjtwo.getString("message");
								System.out.println("code的值ֵ------------>"+code);
								System.out.println("masge的值----------->"+masge);
								
								//解析data里面的值
								String blogJson = newjsonobjtwo.getString("data");
								if(blogJson!=null){
									System.out.println("blogJson的值ֵ----------------->"+blogJson);
									Gson gson = new Gson();
									//创建对象
									zhuceyanzhengtab datazhi = gson.fromJson(blogJson, zhuceyanzhengtab.class);
									phone=datazhi.Phone;
									chekphone=datazhi.Phone;
									System.out.println("手机号------------->"+phone);
								}
							}	
						
						}
					}catch(JSONException e){
						e.printStackTrace();
					}
				}
			};
	//检测输入的新手机号是否可以用于更换---------------------------------------->
	private void jiancezhuceshouji(){
		
		// Asks RegCheckPhoneNum whether the typed new number is already registered. It is started
		// from the focus listener after the format check, and the reply goes to handsix.
		new Thread(){
			public void run() {
				try{
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("Phone", xingshoujihao.getText().toString());
					System.out.println("输入的新手机号------------xin--->"+xingshoujihao.getText().toString());
					
					//访问链接检测手机号是否已注册
					String result = HttpUtil.doPost(Const.lianjieyuming+"?act=RegCheckPhoneNum", params);
					Message msg = new Message();
					msg.obj = result;
					handsix.sendMessage(msg);
				}
				catch(Exception e){
					e.printStackTrace();
					
				}
			};
		}.start();
	}
	//处理检测新手机号的返回值---------------------------------->
	Handler handsix = new Handler(){
		// Unlike the other handlers, this one writes the code and masge fields, which the save
		// check reads later.
		public void handleMessage(Message msg){
			//获取后台的值
			houqu = msg.obj.toString();
			//为后台返回值拼接
			houqu = "{lists:"+houqu+"}";
			System.out.println("houqu的值------------->"+houqu);
			try{
				if(houqu!=null)
				{
					//解析houqu字符串
					// 创建一个json对象
					JSONObject newjsonobj = new JSONObject(houqu);
					//解析字符
					String blogsJson;
					blogsJson = newjsonobj.getString("lists");
					if(blogsJson!=null){
						//创建一个对象
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						//解析code里面的值
						code = newjsonobjtwo.getString("code");
						//解析masge里面的值
						masge = newjsonobjtwo.getString("message");	
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						
					}
					// Server code 400 means the number is already taken, and every other code is
					// reported as usable. If parsing fails before this point, the JSONException
					// skips the toast.
					if(code.equals("400")){
					
						Toast.makeText(GenghuanActivity.this, "该手机号已存在，不能更换成该手机号", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(GenghuanActivity.this, "该手机号可以用于更换", Toast.LENGTH_SHORT).show();
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	};
	
	//输入新手机号得到新验证码展示-------------------------------------------------->
		public void shoujiyanzhengxin(){
			// Same chkPhone request as shoujiyanzheng, but with the typed new number; the reply
			// goes to hdtwo.
			new Thread(){
				public void run() {
					try{
						HashMap<String , String> params = new HashMap<String, String>();
						params.put("token", "YOUR_API_TOKEN");
						params.put("Phone", xingshoujihao.getText().toString());
						System.out.println("新手机号码------------>"+xingshoujihao.getText().toString());
						String result = HttpUtil.doPost(Const.lianjieyuming+"?act=chkPhone", params);
						Message msgtwo = new Message();
						msgtwo.obj = result;
						hdtwo.sendMessage(msgtwo);
					}catch(Exception e){
						e.printStackTrace();
					}
				};
			}.start();
		}
		/**
		 * 返回数据
		 */
		Handler hdtwo = new Handler(){
			// Mirrors hd but records the returned number in chekphtwo instead of chekphone.
			public void handleMessage(Message msgtwo){
				fanhuizhi = msgtwo.obj.toString();
				fanhuizhi="{lists:"+fanhuizhi+"}";
				System.out.println("获取的值------------------->"+fanhuizhi);
				//解析数据
				try{
					
					if(fanhuizhi!=null)
					{
						//创建一个json对象
						JSONObject newjsonobj = new JSONObject(fanhuizhi);
						//解析newjsonobj里面的字符
						String blogsJson = newjsonobj.getString("lists");
						System.out.println("打印blogsJson的值-------------->"+blogsJson);
					
						if(blogsJson!=null)
						{
							//创建一个json解析对象
							JSONObject newjsonobjtwo = new JSONObject(blogsJson);
							//解析code里面的值
							String code = newjsonobjtwo.getString("code");
							//解析masge里面的值
							String masge = newjsonobjtwo.getString("message");
							System.out.println("code的值------------>"+code);
							System.out.println("masge的值----------->"+masge);
							
							//解析data里面的值
							String blogJson = newjsonobjtwo.getString("data");
							if(blogJson!=null){
								System.out.println("blogJson的值----------------->"+blogJson);
								Gson gson = new Gson();
								//创建对象
								zhuceyanzhengtab datazhi = gson.fromJson(blogJson, zhuceyanzhengtab.class);
								phone=datazhi.Phone;
								chekphtwo=datazhi.Phone;
								System.out.println("手机号码------------->"+phone);
							}
						}	
					
					}
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		};
	
	//点击提交保存--------------------------------------------------------------------->
	public void genghuantijiao(){
		// Posts the UID, both numbers and both typed codes to ChangePhoneSave; the reply goes to
		// hdthere.
		new Thread(){
			public void run() {
				try{
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					params.put("OldPhone", jiushoujihao.getText().toString());
					params.put("NewPhone", xingshoujihao.getText().toString());
					params.put("OldCheckPhone", jiuyanma.getText().toString());
					params.put("NewCheckPhone", xinyanma.getText().toString());
					System.out.println("输入的手机号------------>"+xingshoujihao.getText().toString());
					
					//访问链接保存更换的手机号
					String result = HttpUtil.doPost(Const.lianjieyuming+"?act=ChangePhoneSave", params);
					Message msgtwo = new Message();
					msgtwo.obj=result;
					hdthere.sendMessage(msgtwo);
				}
				catch(Exception e){
					e.printStackTrace();
					
				}
			};
		}.start();
	}
	/**
	 * 处理提交保存的返回值
	 */
	Handler hdthere = new Handler(){
		public void handleMessage(Message msgtwo){
			fanhuizhi = msgtwo.obj.toString();
			fanhuizhi="{lists:"+fanhuizhi+"}";
			System.out.println("获取的值 ------------------->"+fanhuizhi);
			//解析数据
			try{
				
				if(fanhuizhi!=null)
				{
					//创建一个json对象
					JSONObject newjsonobj = new JSONObject(fanhuizhi);
					//解析newjsonobj里面的字符
					String blogsJson = newjsonobj.getString("lists");
					System.out.println("打印blogsJson的值ֵ-------------->"+blogsJson);
				
					if(blogsJson!=null)
					{
						//创建一个json解析对象
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						//解析code里面的值
						String code = newjsonobjtwo.getString("code");
						//解析masge里面的值
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						//判断code值
						if(code.equals("200")){
							Toast.makeText(GenghuanActivity.this, "手机号更换成功", Toast.LENGTH_SHORT).show();
							finish();
						}else{
							
							//得到土司提示输入的错误
							String cuowu = masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
							Toast.makeText(GenghuanActivity.this, cuowu, Toast.LENGTH_SHORT).show();
						}
					}	
				
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// genhuanxianshi starts before setContentView, but hand handles its reply on the main
		// thread only after onCreate returns, so the views found below are bound by then.
		super.onCreate(savedInstanceState);
		//检查网络
		NetWorkStatus();
		//初始化
		initew();
		//点击更换手机显示值
		genhuanxianshi();
		
		setContentView(R.layout.activity_genghuan);
		//得到id
		huiyuanname= (EditText)findViewById(R.id.genhuan_editText_huiyauname);
		jiushoujihao = (EditText)findViewById(R.id.genhuan_editText_jiushouji);
		jiuyanma = (EditText)findViewById(R.id.genhuan_editText_jiuyanma);
		xingshoujihao = (EditText)findViewById(R.id.genhuan_editText_xingshouji);
		xinyanma = (EditText)findViewById(R.id.genhuan_editText_xingyanma);
		fanhuibtn= (ImageView)findViewById(R.id.genhuan_imageView_fanhui);
		jiuyanzhen = (TimeButton)findViewById(R.id.genhuan_button_yuanyanzhen);
		xinyanzhen = (TimeButton)findViewById(R.id.genhuan_button_xingyanzhen);
		tijiaobaocun = (Button)findViewById(R.id.genhuan_button_tijiaobaocun);
		// Both code buttons get identical settings; setLenght receives 60*1000 = 60000.
		jiuyanzhen.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(60*1000);
		xinyanzhen.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(60*1000);
		//设置不可编辑性
		huiyuanname.setEnabled(false);
		// The name and the old number come only from the server reply and are not user-editable,
		// so chkPhone and the save use the loaded old number.
		jiushoujihao.setEnabled(false);
		//为button设置点击事件---------------------->
		fanhuibtn.setOnClickListener(this);
		jiuyanzhen.setOnClickListener(this);
		xinyanzhen.setOnClickListener(this);
		tijiaobaocun.setOnClickListener(this);
		//设置监听新输入框输入的手机号是否可以用-----------------------------------------】
		xingshoujihao.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			// Compiled once for this listener instead of on every focus change.
			Pattern patrshouj = Pattern.compile(telRegex);
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Checks only when focus leaves the field. An 11-character entry that fails
				// telRegex gets a toast, one that passes starts the availability check, and any
				// other length gets a different toast: 13812345678 starts jiancezhuceshouji, while
				// 1381234 does not.
				if(!hasFocus){
					
					if(xingshoujihao.getText().length()==11){
						if(!patrshouj.matcher(xingshoujihao.getText().toString()).matches()){
							Toast kname =Toast.makeText(GenghuanActivity.this, "手机号吗不存在!", 2);
							kname.show();
						}else
						{
							jiancezhuceshouji();
						}
						
					}else{
						Toast kname =Toast.makeText(GenghuanActivity.this, "手机号码不规范", 2);
						kname.show();
					}
				}
			}
		});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.genghuan, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		Pattern patrshouj = Pattern.compile(telRegex);
		switch(v.getId()){
		// Old-code button checks for an empty field, then the regex, then sends the request; since
		// the field is filled from the server, this depends on the initial load having succeeded.
		case R.id.genhuan_button_yuanyanzhen://点击原验证码
			//判断是否为null
			if(TextUtils.isEmpty(jiushoujihao.getText().toString())){
				Toast.makeText(GenghuanActivity.this, "请输入原手机号码", Toast.LENGTH_SHORT).show();
			}else{
				//判断手机号码是否规范
				if(!patrshouj.matcher(jiushoujihao.getText().toString()).matches()){
					Toast kname =Toast.makeText(GenghuanActivity.this, "手机号吗不存在!", 2);
					kname.show();
				}else{
					//手机号码输入正确则获取验证码
					shoujiyanzheng();
				}
			}
			break;
		// New-code button applies the same two checks to the typed new number before requesting
		// its code.
		case R.id.genhuan_button_xingyanzhen://点击新验证码
			//判断是否为null
			if(TextUtils.isEmpty(xingshoujihao.getText().toString())){
				Toast.makeText(GenghuanActivity.this, "请输入新手机号码", Toast.LENGTH_SHORT).show();
			}else{
				//判断手机号码是否规范
				if(!patrshouj.matcher(xingshoujihao.getText().toString()).matches()){
					Toast kname =Toast.makeText(GenghuanActivity.this, "手机号吗不存在!", 2);
					kname.show();
				}else{
					//手机号码输入正确则获取验证码
					shoujiyanzhengxin();
				}
			}
			break;
		// Save runs its checks in order and stops at the first failure: old code typed, old number
		// equals chekphone, new code typed, new number equals chekphtwo, regex match, and code not
		// "400". If the new code was requested for 13812345678 and the field was then changed to
		// 13912345678, chekphtwo no longer matches and the mismatch toast appears.
		case R.id.genhuan_button_tijiaobaocun://点击提交保存
			//判断原验证码
			if(TextUtils.isEmpty(jiuyanma.getText().toString())){
				Toast.makeText(GenghuanActivity.this, "请输入手机收到的验证码", Toast.LENGTH_SHORT).show();
				System.out.println("旧验证码===============>"+jiuyanma.getText().toString());
			}else{
				//验证码须是发往此手机号的
				if(jiushoujihao.getText().toString().equals(chekphone)){
					
					//判断新验证码是否有值
					if(TextUtils.isEmpty(xinyanma.getText().toString())){
						Toast.makeText(GenghuanActivity.this, "请输入手机收到的验证码", Toast.LENGTH_SHORT).show();
						System.out.println("新验证码===============>"+xinyanma.getText().toString());
					}else{
						
						if(xingshoujihao.getText().toString().equals(chekphtwo)){
							
							//判断手机号是否符合规范
							if(!patrshouj.matcher(xingshoujihao.getText().toString()).matches()){
								Toast kname =Toast.makeText(GenghuanActivity.this, "手机号吗不存在!", 2);
								kname.show();
							}else{
								//判断新手机号是否可以更换
								if("400".equals(code)){
									Toast kname =Toast.makeText(GenghuanActivity.this, "请更换可更换的手机号码后在保存!", 2);
									kname.show();
								}else{
									//判断输入之后更新到后台
									genghuantijiao();
								}
							}
						}else{
							Toast.makeText(GenghuanActivity.this, "输入验证码与收到的验证码不匹配", Toast.LENGTH_SHORT).show();
						}
					}
				}else{
					Toast.makeText(GenghuanActivity.this, "输入验证码与手机收到的验证码不匹配", Toast.LENGTH_SHORT).show();
				}
			}
			
			break;
		case R.id.genhuan_imageView_fanhui://点击返回按钮
			finish();
			break;
		}
		
	}
    //检查网络是否已通（有无网络连接）-------------------------------->
    private boolean NetWorkStatus()
          {
              // The result comes from isAvailable on the active network; with no active network
              // only a toast is shown. Both callers ignore the return value.
              ConnectivityManager cwjManager =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
              boolean netSataus = true;
              cwjManager.getActiveNetworkInfo();
              if (cwjManager.getActiveNetworkInfo() != null) {
                  //判断当前网络是否可用
                  netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
              }else{
                  Toast.makeText(this,"您的网络已断开,请连接网络!",2).show();
              }
              return netSataus;
          }
    /**
     * Re-checks connectivity each time the screen returns to the foreground, so the toast can
     * appear again after the check in onCreate.
     */
    @Override
	protected void onResume() {
		super.onResume();
		//检查网络
		NetWorkStatus();
	}
}
