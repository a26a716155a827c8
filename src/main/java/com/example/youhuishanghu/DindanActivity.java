/*
 * Shows one coupon's order screen and submits a claim for it. onCreate reads the coupon ID and
 * share image from the launching intent, starts a worker-thread request for the coupon's details,
 * and reads the user's UID and phone from the "user_info" preferences. The details reply reaches
 * handtwo on the main thread, which fills the text views. The plus and minus buttons keep the
 * quantity field and youhuishu in step. The submit button posts a save request whose reply reaches
 * hand, which opens the error screen on code "400" and the success screen otherwise, passing each
 * screen the extras it reads.
 */
package com.example.youhuishanghu;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.dingdantab;
import com.example.tab.lingjuansuctab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.zhanghao.GenghuanActivity;
import com.google.gson.Gson;
import com.selnetec.daren.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DindanActivity extends Activity implements android.view.View.OnClickListener {

	private ImageView backyouhui;
	private Button sucorer;
	Button jiayi;
	Button jianyi;
	EditText shulang;
	/**
	 * Quantity used by the plus and minus buttons; it is re-read from the field on every click, so
	 * it follows whatever the user typed.
	 */
	Integer shu=0;
	/**
	 * Text put back into the quantity field by onStart. It starts at "1" and changes only after a
	 * plus or minus press, so a typed value that was never stepped is replaced by the last stepped
	 * value when the screen comes back.
	 */
	String youhuishu="1";
	String dindanxinxi;
	/**
	 * Set by hand from the save reply; handtwo reads into locals of the same names and leaves
	 * these fields unchanged.
	 */
	String code;
	String masge;
	String dindantijiao;
	TextView dindantitle;
	TextView dingdanjaun;
	TextView kelingjuan;
	TextView lingqutishi;
	TextView bangdinphone;
	TextView dianjichongbang;
	String shopname;
	String shopdizhi;
	String shoptel;
	String begintime;
	String endtime;
	String juanhao;
	String phone;
	String uid;
	String DID;
	/**
	 * Share image path from the "fentu" extra, passed on as "tupian" to both result screens.
	 */
	String fxtu;
	/**
	 * Reads the user's UID and phone from the "user_info" preferences, each defaulting to an empty
	 * string; both go into the save request, and phone is also shown once the details arrive.
	 */
	private void initViews() {

		SharedPreferences userInfo = getSharedPreferences("user_info", MODE_PRIVATE);
		uid = userInfo.getString("UID", "");
		System.out.println("获取的uid------------->"+uid);
		phone =userInfo.getString("Phone", "");
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.dindan, menu);
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the first, when the field is set to "1".
		shulang.setText(youhuishu);
	
	}
	@Override
	public void onClick(View v) {

		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.backyouhuiye:
			intent.putExtra("ID", DID);
			intent.setClass(this, YouhuixiangActivity.class);
			startActivity(intent);
			// Closes this screen so the reopened coupon list takes its place instead of sitting
			// above it in the back stack.
			finish();
			break;
		case R.id.button_jiayi:
			// An empty or non-number field counts as 0. The value is written back
			// normalised, e.g. "007" becomes "8".
			shu=shulang.getText().toString().matches("\\d{1,9}")?Integer.parseInt(shulang.getText().toString()):0;
			System.out.println("未加前----------->"+shu);
			// The regex accepts at most nine digits, so parsing cannot overflow. At 999999999 one
			// press gives 1000000000; that has ten digits, so the next press reads it as 0 and
			// writes 1.
			shu=shu+1;
			System.out.println("加一后----------->"+shu);
			youhuishu=shu.toString();
			shulang.setText(youhuishu);
			break;
		case R.id.button_jianyi:
			shu=shulang.getText().toString().matches("\\d{1,9}")?Integer.parseInt(shulang.getText().toString()):0;
			System.out.println("未减前----------->"+shu);
			// A zero, empty or non-numeric field is not decremented, but the field is still
			// rewritten, e.g. "abc" becomes "0".
			if (shu==0) {
				Toast.makeText(this, "领取数量不能小于0", Toast.LENGTH_SHORT).show();
			}else {
				shu=shu-1;
				System.out.println("减一后----------->"+shu);
				
			}
			youhuishu=shu.toString();
			shulang.setText(youhuishu);
			break;
		case R.id.dingdan_textView_chongbangphone:
			intent.setClass(this, GenghuanActivity.class);
			startActivity(intent);
			break;

		case R.id.btnsuccessorerror:
				
			 // Only the exact text "0" is rejected here; other forms such as "00" are sent
			 // unchanged as BuyNum.
			 if (shulang.getText().toString().equals("0")) {
				Toast.makeText(this, "领取数量不能小于等于0", Toast.LENGTH_SHORT).show();	
			}else if (TextUtils.isEmpty(shulang.getText().toString())) {
				//提醒用户，输入为空
				Toast.makeText(this, "领取的数量不能为空", Toast.LENGTH_SHORT).show();
				 
			}else {
				dingdansucoreror();
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * Posts the coupon ID on a worker thread and passes the raw reply string to handtwo. On an
	 * exception only the stack trace is printed and no message is sent, so the detail views keep
	 * their layout text.
	 */
	private void huoqudingdanxinxi() {
		new Thread() {
			public void run() {
				try {

					// 创建一个参数的集合
					Map<String, String> parmas = new HashMap<String, String>();

					// 添加请求参数
					parmas.put("token", "YOUR_API_TOKEN");
					parmas.put("ID",DID);		

					String result = HttpUtil.doPost(
							Const.lianjieyuming + "?act=ShopCouponOrder", parmas);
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
	 * Created while the activity is built on the main thread, so its messages are handled there
	 * and may update views. Queued messages run only after onCreate returns, so the views looked
	 * up after the request started are already assigned.
	 */
	Handler handtwo = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Wraps the reply as the value of a "lists" key, which is then read back as a string
			// and parsed as its own object. A reply without code, message and data raises
			// JSONException, and this handler only prints it.
			dindantijiao = "{lists:" + msg.obj.toString() + "}";
			System.out.println("打印获取的信息----------------->" + dindantijiao);
			try {
				if (dindantijiao != null) {
					JSONObject jsonobj = new JSONObject(dindantijiao);
					String blogsJson = jsonobj.getString("lists");
					System.out.println("打印blogsJson的值-------------->"
							+ blogsJson);
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+ code);
						System.out.println("masge的值----------->"+ masge);
						String blogJson = newjsonobjtwo.getString("data");
						// Code "400" shows the message with its first six characters cut, e.g.
						// "abcdefNo stock" shows "No stock". Any other code counts as success, and
						// data is mapped onto dingdantab for the views.
						if (code.equals("400")) {
							Toast.makeText(DindanActivity.this, masge.length() > 6 ? masge.substring(6, masge.length()) : masge, Toast.LENGTH_SHORT).show();
						} else if (blogJson != null) {
							System.out.println("打印解析data的值----------------->"
									+ blogJson);
							Gson gson = new Gson();
							dingdantab datadindan = gson.fromJson(blogJson,dingdantab.class);
							dindantitle.setText(datadindan.CouponTitle);
							dingdanjaun.setText(datadindan.CouponValue+"元优惠劵");
							kelingjuan.setText(datadindan.CouponNum);
							lingqutishi.setText(datadindan.CouponNotice);
							bangdinphone.setText(phone);
							

						}

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		};
	};
	/**
	 * Posts the claim on a worker thread with the coupon ID as SID, the stored UID and phone, and
	 * the current field text as BuyNum. On failure it sends an empty string; hand wraps it as
	 * "{lists:}", which does not parse, so the catch there shows the network-error toast.
	 */
	private void dingdansucoreror(){
		new Thread() {
			public void run() {
				try {

					// 创建一个参数的集合
					Map<String, String> parmas = new HashMap<String, String>();

					// 添加请求参数
					parmas.put("token", "YOUR_API_TOKEN");
					parmas.put("SID",DID);
					parmas.put("UID", uid);
					parmas.put("Phone", phone);
					parmas.put("BuyNum", shulang.getText().toString());
					System.out.println("打印领取数量----------------->"+shulang.getText().toString());
					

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

	
	}
	
	/**
	 * Sends the save reply to one of two screens. Code "400" opens the error screen with
	 * everything it needs to retry the same claim; any other code opens the success screen with
	 * the coupon and shop details.
	 */
	Handler hand = new Handler() {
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
						
						if (code.equals("400")) {
							Intent intent=new Intent();
							// The raw message is passed on; the error screen cuts its first six
							// characters itself.
							intent.putExtra("backxinxi", masge);
							//上部分数据是下一页面需要的东西
							intent.putExtra("uid",uid);
							intent.putExtra("sid",DID);
							intent.putExtra("dianhua",phone);
							intent.putExtra("shuliang",shulang.getText().toString());
							intent.putExtra("tupian", fxtu);
							intent.setClass(DindanActivity.this, LingjuanerorActivity.class);
							startActivity(intent);
						}else {
							if (blogJson != null) {
								System.out.println("打印解析data的值----------------->"
										+ blogJson);
								Gson gson = new Gson();
								lingjuansuctab dindansuc = gson.fromJson(blogJson,lingjuansuctab.class);
								
								// Kept in fields, which the intent below reads; if data is not
								// mapped, these keep their previous values.
								juanhao=dindansuc.CouponCode;
								shopname=dindansuc.ShopName;
								shoptel=dindansuc.ShopTel;
								shopdizhi=dindansuc.ShopAddress;
								begintime=dindansuc.UseTimeStart;
								endtime=dindansuc.UseTimeEnd;
	
							}
							// These keys must match the ones LingjuansucActivity reads in initew.
							Intent intent=new Intent();
							//上部分数据是下一页面需要的东西
							intent.putExtra("hao",juanhao );
							intent.putExtra("name",shopname );
							intent.putExtra("tel",shoptel );
							intent.putExtra("dizhi",shopdizhi );
							intent.putExtra("begin",begintime );
							intent.putExtra("end",endtime );
							//添加分享路劲
							intent.putExtra("tupian", fxtu);
							intent.setClass(DindanActivity.this, LingjuansucActivity.class);
							startActivity(intent);	
						}

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
				// 无网络或返回的不是预期数据时提示用户
				Toast.makeText(DindanActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
			}

		};
	};

	/**
	 * 点击返回键跳转到优惠卷列表页面
	 */
	@Override
	public void onBackPressed() {
		// super finishes this screen, and the coupon list is then started again with the same ID
		// instead of being reached through the back stack.
		super.onBackPressed();
		Intent intent=new Intent(this,YouhuixiangActivity.class);
		intent.putExtra("ID",DID);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dindan);
		Intent intent=getIntent();
		// Null when the launcher gives no "ID"; it is sent as it is in both requests.
		DID=intent.getStringExtra("ID");
		fxtu = intent.getStringExtra("fentu");
		/*
		 * 请求加载商户订单信息
		 */
		huoqudingdanxinxi();
		//判断网络状态
		NetWorkStatus();
		/*
		 * 获取uid和phone
		 */
		initViews();
		/*
		 * 将资源id添加到控件上
		 */
		backyouhui=(ImageView) this.findViewById(R.id.backyouhuiye);
		sucorer=(Button) this.findViewById(R.id.btnsuccessorerror);
		jiayi=(Button)findViewById(R.id.button_jiayi);
		jianyi=(Button)findViewById(R.id.button_jianyi);
		shulang=(EditText)findViewById(R.id.youhuijuanshuliang);
		dindantitle=(TextView)findViewById(R.id.dingdan_textView_title);
		dingdanjaun=(TextView)findViewById(R.id.dingdan_textView_juan);
		kelingjuan=(TextView)findViewById(R.id.dingdan_textView_yushu);
		lingqutishi=(TextView)findViewById(R.id.dingdan_textView_tishi);
		bangdinphone=(TextView)findViewById(R.id.dingdan_textView_bangphone);
		dianjichongbang=(TextView)findViewById(R.id.dingdan_textView_chongbangphone);
		/*
		 * 绑定事件监听器
		 */
		backyouhui.setOnClickListener(this);
		sucorer.setOnClickListener(this);
		jiayi.setOnClickListener(this);
		jianyi.setOnClickListener(this);
		shulang.setOnClickListener(this);
		dianjichongbang.setOnClickListener(this);
		
	}
	/**
	 * 判断网络状态
	 */
	private boolean NetWorkStatus() {
		// Shows a toast when there is no active network. Otherwise it returns that network's
		// isAvailable(); with no network it returns true.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		mConnectivityManager.getActiveNetworkInfo();
		boolean netSataus = true;
		if (mConnectivityManager.getActiveNetworkInfo() != null) {
			netSataus = mConnectivityManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(DindanActivity.this, "您的网络已断开,请连接网络!",
					2).show();
		}
		return netSataus;
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the network check each time the screen comes back to the front.
		NetWorkStatus();
	}
}
