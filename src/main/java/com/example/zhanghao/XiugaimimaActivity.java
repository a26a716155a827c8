/*
 * Lets a logged-in user change the password. onCreate reads the saved UID and fetches the profile
 * on a background thread; the main-thread handler hand then fills the header and the locked phone
 * fields. Requesting a code posts the phone to chkPhone, and handler hd stores the phone the
 * server echoes back in phone. Saving runs the local checks in onClick, then posts the old
 * password, the new password and the entered code; handthere either opens MainActivity on code 200
 * or shows the server's message. Every network call runs on its own thread and hands its raw reply
 * to a Handler, because views may only be touched on the main thread.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.zhuceyanzhengtab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.TimeButton;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnetec.daren.MainActivity;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @描述 修改密码
 */
public class XiugaimimaActivity extends Activity implements View.OnClickListener{
	TimeButton shoujiyanzhen;
	EditText shoujihao,zhanghao,yuanpswd,xingpswd,quedpswd,yanzhenma;
	ImageView touxiang;
	TextView username,userlvel;
	Button tijiao;
	ImageView back;
	String uid,phone,tufanhui;//phone: 验证码已发往的手机号（验证码由后台核对）
	ArrayList<zhuceyanzhengtab> zhuyanzhen;
	/**
	 * Both hd and handthere use this to hold the wrapped reply text, and each handler overwrites
	 * it.
	 */
	String yanzhen;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These three calls run before setContentView and still work. hand only runs on the main
		// thread after onCreate returns, and by then every view field below has been assigned.
		// initew must come before gaimimaxianshi so the thread sends the stored UID rather than
		// null.
		NetWorkStatus();
		// 获取id
		initew();
		// 修改密码显示
		gaimimaxianshi();
		setContentView(R.layout.activity_xiugaimima);
		shoujiyanzhen = (TimeButton) findViewById(R.id.gaimima_button_dianjiyanzhen);
		shoujiyanzhen.setTextAfter("秒后重新获取").setTextBefore("点击获取验证码").setLenght(60000);
		shoujihao = (EditText)findViewById(R.id.gaimima_editText_shoujihao);
		touxiang = (ImageView)findViewById(R.id.gaimima_cover_user_photo);
		username = (TextView)findViewById(R.id.gaimima_textView_huiyuanname);
		userlvel = (TextView)findViewById(R.id.gaimima_textView_huiyuanlvel);
		zhanghao = (EditText)findViewById(R.id.gaimima_editText_zhanghao);
		yuanpswd = (EditText)findViewById(R.id.gaimima_editText_yuanmima);
		xingpswd = (EditText)findViewById(R.id.gaimima_editText_newmima);
		quedpswd = (EditText)findViewById(R.id.gaimima_editText_quenewmima);
		yanzhenma = (EditText)findViewById(R.id.gaimima_editText_yanzhenma);
		tijiao = (Button)findViewById(R.id.gaimima_button_baocun);
		back = (ImageView)findViewById(R.id.gaimima_imageView_back);
		// Both fields are filled from the ChangePasswordGet reply and then locked, so the phone
		// compared on save is the one the server returned.
		shoujihao.setEnabled(false);
		zhanghao.setEnabled(false);
		shoujiyanzhen.setOnClickListener(this);
		tijiao.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.xiugaimima, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gaimima_imageView_back://返回

			finish();
			break;
		case R.id.gaimima_button_dianjiyanzhen://点击获取验证码
			// The user cannot type in the phone field, so it stays empty until the profile reply
			// fills it.
			if (TextUtils.isEmpty(shoujihao.getText().toString())) {
				Toast kname = Toast.makeText(XiugaimimaActivity.this, "请输入手机号码后在获取的验证码!", 2);
					kname.show();
				 }else{
				 shoujiyanzheng();
			 }
			

			break;
			
		case R.id.gaimima_button_baocun://保存修改

			// The checks run in a fixed order and stop at the first failure: old password, new
			// password present, new password at least six characters, new password equals
			// confirmation, phone present, phone equals the one chkPhone returned. For example, a
			// new password "abc12" has five characters and stops at the length check, even if the
			// confirmation differs.
			if (TextUtils.isEmpty(yuanpswd.getText().toString())) {
				Toast kname = Toast.makeText(XiugaimimaActivity.this, "请输入你的原密码!", 2);
					kname.show();
				 }else                   if (TextUtils.isEmpty(xingpswd.getText().toString())) {
				Toast kname = Toast.makeText(XiugaimimaActivity.this, "请设置你的新密码!", 2);
					kname.show();
				 }else                 if (xingpswd.getText().toString().length()<6) {
				Toast kname = Toast.makeText(XiugaimimaActivity.this, "新密码的长度最少6位以保证密码安全!", 2);
					kname.show();
				 }else   if (xingpswd.getText().toString().equals(quedpswd.getText().toString()))//判断输入的新密码是否与输入的重复密码匹配 
				{
					 if (TextUtils.isEmpty(shoujihao.getText().toString())) {
							Toast kname = Toast.makeText(XiugaimimaActivity.this, "请输入你的手机号以获取验证码!", 2);
								kname.show();
							 }else if(shoujihao.getText().toString().equals(phone)){
								 gaimimatijiaoshuju();
							 }else{
						Toast kname = Toast.makeText(XiugaimimaActivity.this, "你输入的验证码与手机收到的不匹配!", 2);
							kname.show();
						 }	  
				}else{
				Toast kname = Toast.makeText(XiugaimimaActivity.this, "你输入的密码与设置的新密码不匹配!", 2);
					kname.show();
				 }
		
				break;
		
		default:
			break;
		}
	}
	// 读取保存的用户UID
	private void initew() {
		// 获取id
		SharedPreferences shar = this.getSharedPreferences("user_info", MODE_PRIVATE);
		uid = shar.getString("UID", "");
	}
	
// 手机验证
		public void shoujiyanzheng() {
			// The request runs on a new thread and passes the reply to hd. If it throws, only the
			// stack trace is printed and hd receives nothing, so phone keeps its earlier value.
			new Thread() {
				public void run() {
					try {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put("token", "YOUR_API_TOKEN");
						params.put("Phone", shoujihao.getText().toString());
						System.out.println("输入的手机号------------>"+shoujihao.getText().toString());
						String result = HttpUtil.doPost(Const.lianjieyuming + "?act=chkPhone", params);
						Message msgtwo = new Message();
						msgtwo.obj = result;
						hd.sendMessage(msgtwo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

// 手机验证码
		Handler hd = new Handler() {
			// This handler is created in a field initializer on the main thread, so its messages
			// are handled there. The reply is wrapped as {lists:reply} and unwrapped again, which
			// means the reply must itself be a JSON object. A missing code, message or data key
			// throws JSONException; the exception is printed and phone is left unchanged.
			public void handleMessage(Message msgtwo) // handler接收到消息后就会执行此方法
			{
				yanzhen = "{lists:" + msgtwo.obj.toString() + "}";
				zhuyanzhen = new ArrayList<zhuceyanzhengtab>();
				System.out.println("验证获取的信息------------------->");
				try {

					if (yanzhen != null) {
						JSONObject jsonObjec = new JSONObject(yanzhen);
						String blogsJson = jsonObjec.getString("lists");
						System.out.println("打印blogsJson的值-------------->");
						if (blogsJson != null) {
							JSONObject newjsonobjtwo = new JSONObject(blogsJson);
							String code = newjsonobjtwo.getString("code");
							String masge = newjsonobjtwo.getString("message");
							System.out.println("code的值------------>" + code);
							System.out.println("masge的值----------->" + masge);
							String blogJson = newjsonobjtwo.getString("data");
							if (blogJson != null) {
								System.out.println("打印解析data的值----------------->");
								Gson gson = new Gson();
								// Only the Phone field of the decoded zhuceyanzhengtab is used.
								zhuceyanzhengtab datazhi = gson.fromJson(blogJson, zhuceyanzhengtab.class);
								phone = datazhi.Phone;
								System.out.println("解析手机的值------------->" + phone);
							}
						}
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		};
		// 修改密码显示
			private void gaimimaxianshi() {
				new Thread() {
					public void run() {
						try {
							Map<String, String> params = new HashMap<String, String>();
							params.put("token", "YOUR_API_TOKEN");
							params.put("UID", uid);
							String reString = HttpUtil.doPost(Const.lianjieyuming + "?act=ChangePasswordGet", params);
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
			 * Fills the header and both locked phone fields from the data object of the
			 * ChangePasswordGet reply, and ImageLoader loads the Photo URL into touxiang. If a key
			 * is missing, the exception stops the remaining setText calls at that point.
			 */
			Handler hand = new Handler() {
				public void handleMessage(Message mage) // handler接收到消息后就会执行此方法
				{
					tufanhui = "{lists:" + mage.obj.toString() + "}";
					System.out.println("上传图片获取的值===========================>" + tufanhui);
					try {
						if (tufanhui != null) {
							JSONObject jsonObjec = new JSONObject(tufanhui);
							String blogsJson = jsonObjec.getString("lists");
							System.out.println("打印blogsJson的值-------------->" + blogsJson);
							if (blogsJson != null) {
								JSONObject newjsonobjtwo = new JSONObject(blogsJson);
								String code = newjsonobjtwo.getString("code");
								String masge = newjsonobjtwo.getString("message");
								System.out.println("code的值------------>" + code);
								System.out.println("masge的值----------->" + masge);

								String blogsJsontwo = newjsonobjtwo.getString("data");
								if (blogsJsontwo != null) {
									JSONObject newjsoninfo = new JSONObject(blogsJsontwo);

									ImageLoader.getInstance().displayImage(newjsoninfo.getString("Photo"), touxiang);
									username.setText(newjsoninfo.getString("RealName"));
									userlvel.setText(newjsoninfo.getString("Level"));
									zhanghao.setText(newjsoninfo.getString("Phone"));
									shoujihao.setText(newjsoninfo.getString("Phone"));

								}

							}
						}

					} catch (JSONException e) {

						e.printStackTrace();
					}

				}
			};

//	修改密码提交数据	
			private void gaimimatijiaoshuju() {
				// Sends the stored UID with the typed old password, new password and verification
				// code to ChangePasswordSave.
				new Thread() {
					public void run() {
						try {
							Map<String, String> params = new HashMap<String, String>();
							params.put("token", "YOUR_API_TOKEN");
							params.put("UID", uid);
							params.put("NowPassword", yuanpswd.getText().toString());
							params.put("NewPassword", xingpswd.getText().toString());
							params.put("CheckPhone", yanzhenma.getText().toString());
							String reString = HttpUtil.doPost(Const.lianjieyuming + "?act=ChangePasswordSave", params);
							Message mage = new Message();
							mage.obj = reString;
							handthere.sendMessage(mage);
						} catch (Exception e) {
							e.printStackTrace();
							// On failure the text noInternet is sent instead. handthere wraps it
							// as {lists:noInternet}, the inner new JSONObject rejects the plain
							// word, and the catch shows the network error toast.
							handthere.sendMessage(handthere.obtainMessage(0, "noInternet"));//失败时同样提示
						}

					}
				}.start();
			}
			/**
			 * Shares yanzhen and zhuyanzhen with hd. It runs on the main thread, so it may start
			 * activities and show toasts.
			 */
			Handler handthere = new Handler() {
				public void handleMessage(Message msgtwo) // handler接收到消息后就会执行此方法
				{
					yanzhen = "{lists:" + msgtwo.obj.toString() + "}";
					zhuyanzhen = new ArrayList<zhuceyanzhengtab>();
					System.out.println("验证获取的信息------------------->" + yanzhen);
					try {

						if (yanzhen != null) {
							JSONObject jsonObjec = new JSONObject(yanzhen);
							String blogsJson = jsonObjec.getString("lists");
							System.out.println("打印blogsJson的值-------------->" + blogsJson);
							if (blogsJson != null) {
								JSONObject newjsonobjtwo = new JSONObject(blogsJson);
								String code = newjsonobjtwo.getString("code");
								String masge = newjsonobjtwo.getString("message");
								System.out.println("code的值------------>" + code);
								System.out.println("masge的值----------->" + masge);
								// Code 200 means the change was accepted. MainActivity opens and
								// this screen finishes, so the user has to log in again.
								if(code.equals("200")){
									  Intent intent = new Intent();
									  intent.setClass(XiugaimimaActivity.this, MainActivity.class);
									  startActivity(intent);
									  finish();
										Toast.makeText(XiugaimimaActivity.this, "密码修改成功,请重新登录", Toast.LENGTH_SHORT).show();
								}else{
								// Messages longer than six characters lose their first six. For
								// example, a ten-character message shows its last four, while a
								// message of six characters or fewer is shown whole.
								String couwu = masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
								Toast.makeText(XiugaimimaActivity.this, couwu, Toast.LENGTH_SHORT).show();
								
								
							}
							}

						}

					} catch (JSONException e) {

						e.printStackTrace();
						Toast.makeText(XiugaimimaActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
					}

				}
			};
			
		// 网络状态的判断以及弹框提示
			private boolean NetWorkStatus() {
			
				// With no active network the flag stays true and only the toast reports the
				// outage. Otherwise the flag is the isAvailable value of the active network.
				ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				cwjManager.getActiveNetworkInfo();
				boolean netSataus = true;
				if (cwjManager.getActiveNetworkInfo() != null) {
					netSataus = cwjManager.getActiveNetworkInfo().isAvailable();

				} else {
					Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
					
				}
				
				return netSataus;  
			}
			
		// 在onResume中调用NetWorkStatus方法，实现当页面切换到前台时也检测网络
			protected void onResume() {
				super.onResume();
				NetWorkStatus();  
			}
			
		// 点击屏幕上的返回键返回
			 @Override
			public void onBackPressed() {
				 super.onBackPressed();
			      finish();
			}
}
