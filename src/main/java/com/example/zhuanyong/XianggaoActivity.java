/*
 * Shows one news item. onCreate sets the layout, reads the item ID from the ID extra and the user
 * ID from the user_info preferences, then a background thread posts UID, NID and token to the
 * NewsView action. The Handler on the main thread unwraps the reply, parses data with Gson into
 * the title, time and content views, and stores the picture path in lujin. Tapping the share text
 * opens a one-key share sheet that uses lujin as its image, the back image closes the screen, and
 * a network check toasts on create and on every resume.
 */
package com.example.zhuanyong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OneKeyShareCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.tab.xiaoxixiangqingtab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.google.gson.Gson;
import com.selnetec.daren.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XianggaoActivity extends Activity implements View.OnClickListener{
	TextView xiangtitle,xiangtime,xiangcontent,fenxiang;
	ImageView huigonggao,image;
	/**
	 * NID is the news ID from the intent, xiangxi the wrapped reply text, and lujin the picture
	 * path filled in by hand. lujin is null until a reply is parsed.
	 */
	String NID,uid,xiangxi,lujin;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xianggao, menu);
		return true;
	}
	private void initViews() {
		SharedPreferences share = getSharedPreferences("user_info", MODE_PRIVATE);
		uid = share.getString("UID", "");
	}
	/**
	 * If the request throws, the exception is printed and no message is sent, so the title, time
	 * and content keep their layout text.
	 */
	private void xiaoxixiangqing(){
		new Thread() {					
			public void run() {
				try {
					Map<String, String> parmas = new HashMap<String, String>();
					parmas.put("UID", uid);
					parmas.put("NID", NID);
					System.out.println("打印nid的值----------------->"+NID);
					parmas.put("token", "YOUR_API_TOKEN");
					String result = HttpUtil.doPost(Const.lianjieyuming+"?act=NewsView", parmas);
					Message mege = new Message();
					mege.obj = result;
					hand.sendMessage(mege);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	/**
	 * Bound to the main looper because it is created with the activity. Since onCreate runs on
	 * that thread, replies are handled only after onCreate has assigned the view fields it looks
	 * up after starting the request.
	 */
	Handler hand = new Handler() {
		public void handleMessage(android.os.Message mege) {	
			// The reply must be an object with code, message and data. Any exception here (also a
			// null or malformed data that Gson reads) is printed without changing the views.
			xiangxi="{lists:"+mege.obj.toString()+"}";
			System.out.println("打印信息---------------------->"+xiangxi);
			try {
				if(xiangxi != null){
					JSONObject josnobj = new JSONObject(xiangxi);
					String blogsJson = josnobj.getString("lists");
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						String blogJson = newjsonobjtwo.getString("data");
						if (blogJson != null) {
							System.out.println("打印解析data的值----------------->"+blogJson);
							Gson gson = new Gson();
							// Gson matches the data object's keys to xiaoxixiangqingtab field
							// names, such as Title, Createtime, Content and NewsPic.
							xiaoxixiangqingtab datazhi = gson.fromJson(blogJson, xiaoxixiangqingtab.class);
							xiangtitle.setText(datazhi.Title);
							xiangtime.setText(datazhi.Createtime);
							xiangcontent.setText(datazhi.Content);
							lujin=datazhi.NewsPic;
							System.out.println("打印路径信息=======>>>>>>>>>>>>>"+lujin);
						}	
					}				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}		
		}
	};
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imageViewbackgonggao:			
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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xianggao);
		Intent intent=getIntent();
		NID=intent.getStringExtra("ID");
		NetWorkStatus();	
		initViews();
		xiaoxixiangqing();
		huigonggao=(ImageView)findViewById(R.id.imageViewbackgonggao);
	    xiangtitle=(TextView)findViewById(R.id.gao_textView_title);
	    xiangtime=(TextView)findViewById(R.id.gao_textView_time);
		xiangcontent=(TextView)findViewById(R.id.gao_textView_neirong);
		fenxiang=(TextView)findViewById(R.id.gao_textView_fenxiang);
		fenxiang.setOnClickListener(fenx);
		huigonggao.setOnClickListener(this);
	}
	
/**
 * The share text and link are fixed here; only the image depends on the loaded item.
 */
private View.OnClickListener fenx=new View.OnClickListener() {	
	@Override
	public void onClick(View v) {
		showShare("来自示例平台的分享信息", "www.baidu.com",XianggaoActivity.this);	
	}
};
/**
 * Each call initializes ShareSDK with the given context before building the share. The image URL
 * is read from lujin at tap time, so a tap before the reply passes null.
 */
private void showShare(String shuom,String url,Context mContext) {
	// 初始化SDK
	ShareSDK.initSDK(mContext);
	OnekeyShare oks = new OnekeyShare();
	// 关闭sso授权
	oks.disableSSOWhenAuthorize();
	// 分享时Notification的图标和文字
	oks.setNotification(R.drawable.ic_launcher,mContext.getString(R.string.app_name));
	// title标题
	oks.setTitle("全民营销");
	// titleUrl是标题的网络链接
	oks.setTitleUrl("http://sharesdk.cn");
	// text是分享文本
	oks.setText(shuom);
	// imageUrl是图片的网络路径
	oks.setImageUrl(lujin);
	oks.setUrl("http://sharesdk.cn");
	// comment是我对这条分享的评论
	oks.setComment("我是测试评论文本");
	// site是分享此内容的网站名称
	oks.setSite(mContext.getString(R.string.app_name));
	// siteUrl是分享此内容的网站地址
	oks.setSiteUrl("http://sharesdk.cn");
	oks.setCallback(new OneKeyShareCallback());
	oks.show(mContext);
}			
	 /**
	  * Returns true with a toast when no network is active; otherwise it returns the active
	  * network's isAvailable().
	  */
	 private boolean NetWorkStatus() {
			ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			cwjManager.getActiveNetworkInfo();
			boolean netSataus = true;
			if (cwjManager.getActiveNetworkInfo() != null) {
				netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
			} else {
				Toast.makeText(XianggaoActivity.this, "您的网络已断开,请连接网络!", 2).show();
			}
			return netSataus;
		}				
		@Override
		protected void onResume() {
			super.onResume();
			NetWorkStatus();
		}
}
