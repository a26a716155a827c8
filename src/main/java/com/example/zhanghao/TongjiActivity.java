/*
 * Shows a page of marketing statistics counts for the signed-in user. onCreate reads the stored
 * UID, starts a background thread that posts it with a token to the GetMarketingStatistics action,
 * and binds the TextViews. The thread hands the raw reply to a Handler, which parses it on the
 * main thread and fills the views from a tongjitab that Gson builds. A network check shows a toast
 * on create and on every resume when there is no active connection. The back icon and the back key
 * both close the page.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tab.tongjitab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.google.gson.Gson;
import com.selnetec.daren.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TongjiActivity extends Activity implements View.OnClickListener {
    ImageView backzhang;//返回
	TextView huiyuantotal;//	会员总数
	TextView zhuceshu;
	TextView zunxiangshu;
	TextView shexiangshu;
	TextView zhenxiangshu;
	TextView sevenzeng;
	TextView canyuyingxiao;
	TextView tuijiantotal;
	TextView daofangshu;
	TextView rengoushu;
	TextView renchoushu;
	TextView qianyueshu;
	TextView huikuanshu;
	TextView sevenqianshu;
	TextView yongfatotal;
	TextView monedayfashu;
	TextView yongfamoney;
	TextView monedaymoney;
	TextView heshangshu;
	TextView mondayzenshu;
	TextView lingjuantotal;
	TextView mondayzenjuan;
	TextView daodiancishu;
	TextView mondaydaodian;
	TextView huiyuanlingjuanshu;
	TextView mondayhuiyuanzenshu;
	/**
	 * Read from the user_info preferences in initew; when no UID was stored it is an empty string,
	 * which is still sent as the UID parameter.
	 */
	String uid;//UID
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; since onCreate
	 * also runs on that thread, a reply is not handled until onCreate has returned and all the
	 * TextViews are bound.
	 */
	Handler hand=new Handler(){
		public void handleMessage(android.os.Message mage) {
			// The reply is wrapped as the value of a lists key and unwrapped again below, so a
			// body that is not a JSON object, such as the noInternet string sent on failure, makes
			// the second JSONObject constructor throw and ends in the catch toast.
			huodezhi="{lists:"+mage.obj.toString()+"}";
			System.out.println("获得的数据=====================>"+huodezhi);
			try {
				if (huodezhi!=null) {
					JSONObject newjsonOBJ=new JSONObject(huodezhi);
					String blogsJson=newjsonOBJ.getString("lists");
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if(blogsJson!=null){
						JSONObject newjsonobjtwo=new JSONObject(blogsJson);
						String code=newjsonobjtwo.getString("code");
						String masge=newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						// A code of 400 shows only the trimmed message; any other code goes on to
						// read data, and a missing code, message or data key throws JSONException.
						if(code.equals("400")){
							// Drops the first six characters of the message, e.g. a 10-character
							// message shows only its last 4; a message of six characters or fewer
							// is shown as it is.
							String tishi=masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
							Toast.makeText(TongjiActivity.this, tishi, 2).show();
						}else{
							String blogJson=newjsonobjtwo.getString("data");
							if (blogJson!=null) {
								System.out.println("打印解析data的值----------------->"+blogJson);
								
								Gson gson=new Gson();
								// Gson fills tongjitab from the data object, and each of its
								// fields goes straight to one TextView.
								tongjitab datazhi=gson.fromJson(blogJson, tongjitab.class);
								huiyuantotal.setText(datazhi.countUsersTotal);
								zhuceshu.setText(datazhi.countUsersReg);
								zunxiangshu.setText(datazhi.countUsersZun);
								shexiangshu.setText(datazhi.countUsersShe);
								zhenxiangshu.setText(datazhi.countUsersZhen);
								sevenzeng.setText(datazhi.countUsersAdd7Days);
								canyuyingxiao.setText(datazhi.countUsersYingXiao);
								tuijiantotal.setText(datazhi.countCustomTotal);
								daofangshu.setText(datazhi.countCustomDaoFang);
								rengoushu.setText(datazhi.countCustomRenGou);
								renchoushu.setText(datazhi.countCustomRenChou);
								qianyueshu.setText(datazhi.countCustomQianYue);
								huikuanshu.setText(datazhi.countCustomHuiKuan);
								sevenqianshu.setText(datazhi.countCustomAdd7Days);
								yongfatotal.setText(datazhi.countPayChargesLogTotal);
								monedayfashu.setText(datazhi.countPayChargesLog30Days);
								heshangshu.setText(datazhi.countUsersShang);
								mondayzenshu.setText(datazhi.countUsersShangAdd30Days);
								lingjuantotal.setText(datazhi.countShopBuyLogTotal);
								mondayzenjuan.setText(datazhi.countShopBuyLogAdd30Days);
								daodiancishu.setText(datazhi.countShopBuyLogDaoDian);
								mondaydaodian.setText(datazhi.countShopBuyLogDaoDianAdd30Days);
								huiyuanlingjuanshu.setText(datazhi.countShopBuyLogLingQuanUsers);
								mondayhuiyuanzenshu.setText(datazhi.countShopBuyLogLingQuanUsers30Days);
						
							}
						}
					}
				}
			} catch (JSONException e) {
				// Covers both a reply that is not valid JSON and missing keys; the views keep
				// whatever text they had before.
				e.printStackTrace();
				Toast.makeText(TongjiActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
			}
		};
	};
	/**
	 * The last reply after wrapping in the lists object; it is written and read only inside
	 * handleMessage.
	 */
	String huodezhi;//获得的值
	/**
	 * Keeps the blocking post off the main thread. A message reaches hand either with the reply
	 * body or, on any exception, with the noInternet string.
	 */
	private void xianshitongji(){
		new Thread(){
			public void run() {
				try {
					Map<String,String> params = new HashMap<String,String>();
					params.put("UID", uid);//用户ID
					params.put("token", "YOUR_API_TOKEN");
					String reString=HttpUtil.doPost(Const.lianjieyuming + "?act=GetMarketingStatistics",params);
					Message mage=new Message();
					mage.obj=reString;
					hand.sendMessage(mage);
				} catch (Exception e) {
					e.printStackTrace();
					hand.sendMessage(hand.obtainMessage(0, "noInternet"));//失败时同样提示
				}
			};
		}.start();
	}
	/**
	 * Must run before xianshitongji, because the request thread reads uid when it builds its
	 * parameters.
	 */
	private void initew() {
		SharedPreferences  preferences = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
		uid=preferences.getString("UID", "");
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The network check only warns and its result is ignored, so the request below is sent
		// even when offline. Its failure then shows up as the catch toast in the handler.
		NetWorkStatus();
		initew();
		xianshitongji();
		// Views are bound after the request has started, but this still happens before any reply
		// is handled, for the reason given at the handler.
		setContentView(R.layout.activity_tongji);
		backzhang=(ImageView) findViewById(R.id.tongji_back);
		huiyuantotal=(TextView) findViewById(R.id.tongji_textView_zongshu);//	会员总数
		zhuceshu=(TextView) findViewById(R.id.tongji_textView_zhucehuiyuan);
		zunxiangshu=(TextView) findViewById(R.id.tongji_textView_zunxianhhuiyuan);
		shexiangshu=(TextView) findViewById(R.id.tongji_textView_shexianhhuiyuan);
		zhenxiangshu=(TextView) findViewById(R.id.tongji_textView_zhenxianhhuiyuan);
		sevenzeng=(TextView) findViewById(R.id.tongji_textView_qirixinzeng);
		canyuyingxiao=(TextView) findViewById(R.id.tongji_textView_canyuyingxiao);
		tuijiantotal=(TextView) findViewById(R.id.tongji_textView_tuijianusershu);
		daofangshu=(TextView) findViewById(R.id.tongji_textView_daofangsershu);
		rengoushu=(TextView) findViewById(R.id.tongji_textView_rengousershu);
		renchoushu=(TextView) findViewById(R.id.tongji_textView_renchousershu);
		qianyueshu=(TextView) findViewById(R.id.tongji_textView_qianyueusershu);
		huikuanshu=(TextView) findViewById(R.id.tongji_textView_huikuanusershu);
		sevenqianshu=(TextView) findViewById(R.id.tongji_textView_qiriqianyue);
		yongfatotal=(TextView) findViewById(R.id.tongji_textView_yongfashu);
		monedayfashu=(TextView) findViewById(R.id.tongji_textView_30yongfashu);
		yongfamoney=(TextView) findViewById(R.id.tongji_textView_yongfamoney);
		monedaymoney=(TextView) findViewById(R.id.tongji_textView_30yongfamoney);
		heshangshu=(TextView) findViewById(R.id.tongji_textView_hezuoshu);
		mondayzenshu=(TextView) findViewById(R.id.tongji_textView_30xinzengshu);
		lingjuantotal=(TextView) findViewById(R.id.tongji_textView_lingjuanzongshu);
		mondayzenjuan=(TextView) findViewById(R.id.tongji_textView_30lingjuanzengshu);
		daodiancishu=(TextView) findViewById(R.id.tongji_textView_daodiancishu);
		mondaydaodian=(TextView) findViewById(R.id.tongji_textView_30daodianzengshu);
		huiyuanlingjuanshu=(TextView) findViewById(R.id.tongji_textView_huiyuanlinjuanshu);
		mondayhuiyuanzenshu=(TextView) findViewById(R.id.tongji_textView_30huiyuanlinjuanzengshu);
		

		// Only the back icon is registered with this listener, so onClick acts on tongji_back
		// alone.
		backzhang.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tongji, menu);
		return true;
	}
	 public void onClick(View v){  
	        switch(v.getId()){  
	        case R.id.tongji_back://返回
	            finish();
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
	  * Returns true when a network is available and also when there is no active network at all;
	  * in that case it only shows a disconnection toast. It returns false only when an active
	  * network reports itself unavailable.
	  */
	 private boolean NetWorkStatus() {
			ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			cwjManager.getActiveNetworkInfo();
			boolean netSataus = true;
			if (cwjManager.getActiveNetworkInfo() != null) {
				netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
			} else {
				Toast.makeText(TongjiActivity.this, "您的网络已断开,请连接网络!", 2).show();
			}
			return netSataus;
		}
	 @Override
	 protected void onResume() {
		super.onResume();
		// Repeats the check each time the page comes back to the foreground, so the toast
		// reappears while offline; the statistics are not reloaded here.
		NetWorkStatus();
		
	}
}
