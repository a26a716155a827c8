/*
 * Loads one rules entry from the server and shows its title, content and creation time, with a
 * back button and a share action. onCreate reads the saved UID and starts a background thread that
 * posts the request. That thread hands the raw response to the Handler, which parses it on the
 * main thread and fills the three TextViews. Tapping the share label opens a ShareSDK one-key
 * share panel.
 */
package com.example.zhuanyong;

import android.annotation.SuppressLint;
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

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OneKeyShareCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.selnetec.daren.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class HuodongActivity extends Activity implements View.OnClickListener {
	String uid;
	ImageView huodon;
	TextView title;//标题
	TextView contetn;//内容
	TextView shijian;//时间
	TextView fenxiang;//分享
	String jsonshuju;
	/*得到服务器传回的数据，更新界面*/
	Handler hand=new Handler(){
		@Override
		public void handleMessage(Message mege) {
			//接收发回来的数据
			jsonshuju="{lists:"+mege.obj.toString()+"}";
			System.out.println("获取的json数据------------------->"+jsonshuju);
			try {
				if (jsonshuju!=null) {
					JSONObject jsonobjectone=new JSONObject(jsonshuju);
					String jsonone = jsonobjectone.getString("lists");
					if (jsonone!=null) {
						JSONObject jsonobjecttone=new JSONObject(jsonone);					
						String   data = jsonobjecttone.getString("data");
						if (data!=null) {
							JSONObject jsonobjecttwo=new JSONObject(data);	
							// All three keys are read before any view is set, so one missing key
							// throws JSONException and leaves every view unchanged.
							String Title = jsonobjecttwo.getString("Title");
							System.out.println("查看---------------------->"+Title);
							String Content = jsonobjecttwo.getString("Content");
							System.out.println("查看---------------------->"+Content);
							String Createtime = jsonobjecttwo.getString("Createtime");
							System.out.println("查看---------------------->"+Createtime);
							title.setText(Title);
							contetn.setText(Content);
							shijian.setText(Createtime);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	
	};
	private void xianshixize() {
		// Network I/O runs off the main thread; the result reaches the UI only through hand.
		new Thread(){
			@Override
			public void run() {
				try {
					Map<String, String> params=new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
				    String rensString=	HttpUtil.doPost(Const.lianjieyuming+"?act=BrokerRule",params);
					//封装放到hand中
					Message mege=new Message();
					mege.obj=rensString;
					hand.sendMessage(mege);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetWorkStatus();
		// Must precede xianshixize, because the worker thread sends the uid loaded here.
		initViews();
		xianshixize();
		setContentView(R.layout.activity_huodong);
		huodon=(ImageView) this.findViewById(R.id.imageViewxizeone);
		title=(TextView) this.findViewById(R.id.xize_textView_title);
		contetn=(TextView) this.findViewById(R.id.xize_textView_neirong);
		shijian=(TextView) this.findViewById(R.id.xize_textView_time);
		fenxiang=(TextView) this.findViewById(R.id.xize_textView_fenxiang);
		huodon.setOnClickListener(this);
		fenxiang.setOnClickListener(fx);

	}
     
	private View.OnClickListener fx=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showShare("来自星河汇的分享信息","www.baidu.com", HuodongActivity.this);
		}
	};
	// 分享
		private void showShare(String shuom, String url, Context mContext) {
			// ShareSDK is initialized with the given context before the panel is built. The url
			// argument becomes the image address, while the title, links and comment are fixed.
			ShareSDK.initSDK(mContext);
			OnekeyShare oks = new OnekeyShare();
			//关闭sso授权
			oks.disableSSOWhenAuthorize(); 

			// 分享时Notification的图标和文字
			oks.setNotification(R.drawable.ic_launcher, mContext.getString(R.string.app_name));
			// title标题
			oks.setTitle("全民营销");
			// titleUrl跳转链接
			oks.setTitleUrl("http://sharesdk.cn");
			// text是分享文本
			oks.setText(shuom);
			// 图片的网络地址
			oks.setImageUrl(url);
			// 分享链接
			oks.setUrl("http://sharesdk.cn");
			// comment是对这条分享的评论
			oks.setComment("我是测试评论文本");
			// site是分享此内容的网站名称
			oks.setSite(mContext.getString(R.string.app_name));
			// siteUrl是分享此内容的网站地址
			oks.setSiteUrl("http://sharesdk.cn");

			// 设置回调并启动分享GUI
			oks.setCallback(new OneKeyShareCallback());
			
			oks.show(mContext);
		}
	private void initViews() {
		// 获取到sp里面的self的uid
		SharedPreferences sp = HuodongActivity.this.getSharedPreferences("user_info",Context.MODE_PRIVATE);
		uid = sp.getString("UID", "");
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.huodong, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		case R.id.imageViewxizeone:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	// 监听后退键
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	/**
	 * Shows a toast when there is no active network; it is called on create and again on each
	 * resume.
	 */
	private boolean NetWorkStatus() {
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		boolean netSataus = true;
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
				Toast.makeText(HuodongActivity.this,"您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		NetWorkStatus();
	}
}
