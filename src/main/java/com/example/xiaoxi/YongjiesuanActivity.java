/*
 * Shows one message's detail: onCreate fills the title, time and content from Intent extras at
 * once, then posts UID and NID to the NewsView endpoint on a background thread. The reply reaches
 * the main thread through the hand Handler, where a code of 200 with an object as data replaces
 * the three texts and stores NewsPic in lujin, the image URL used when sharing. Any failure leaves
 * the Intent values on screen. The share button opens a ShareSDK share sheet unless Const.tongzi
 * is 1, and the back image or the back key closes the screen.
 */
package com.example.xiaoxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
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

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YongjiesuanActivity extends Activity implements View.OnClickListener {
	/**
	 * Filled by initViews from the user_info preferences; it is an empty string when no UID was
	 * saved, and is sent as it is.
	 */
	String uid;
	String NID;
	private ImageView jiedaoxiao;
	private ImageView xiaoxitu;//空白拖图片
	TextView xiangtitle;//标题
	TextView xiangtime;//时间
	TextView xiangcontent;//内容
	TextView fenxiang;//分享
	TextView biaoti;//标题
	/**
	 * The raw reply wrapped as {lists: ...}, rebuilt for every message the handler receives.
	 */
	String xiangxi;
	protected static final ContextThemeWrapper context = null;
	String chuanid;
	String titlecontent;//取出内容
	String title;//取出标题
	String time;//取出时间
	/**
	 * Stays null until a successful reply sets it from NewsPic, so sharing before that passes null
	 * to setImageUrl.
	 */
	String lujin;//分享图片路径
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yongjiesuan);
		Intent intent = getIntent();
		// Missing extras come back as null; these values are shown first and stay on screen if the
		// request fails.
		NID = intent.getStringExtra("ID");
		titlecontent = intent.getStringExtra("Titlecontent");
		title = intent.getStringExtra("Title");
		time = intent.getStringExtra("date");
		System.out.println("消息传递的值================>>>>>" + titlecontent);
		// Only warns with a toast; the request below starts whether or not a network is found.
		NetWorkStatus();//网络连接判断
		initViews();
		// The request starts before the views below are looked up, which works because hand runs
		// on the main thread and cannot handle its message until onCreate returns and the views
		// are assigned.
		xiaoxixiangqing();
		jiedaoxiao = (ImageView) findViewById(R.id.jiesuantiaoxiaoxi);
		xiangtitle = (TextView) findViewById(R.id.xiangqing_textView_title);//标题
		xiangtime = (TextView) findViewById(R.id.xiangqing_textView_time);
		xiangcontent = (TextView) findViewById(R.id.xiangqing_textView_content);
		fenxiang = (TextView) findViewById(R.id.jiesuan_textView_fenxiang);
		biaoti = (TextView) findViewById(R.id.textView_biaoti);

		xiangcontent.setText(titlecontent);//向content中添加获内容
		biaoti.setText(title);
		xiangtitle.setText(title);
		xiangtime.setText(time);
		// Const.tongzi is read only here, so a later change takes effect only when the screen is
		// created again.
		if(Const.tongzi == 1){
			fenxiang.setVisibility(View.GONE);
		}
		jiedaoxiao.setOnClickListener(this);
		fenxiang.setOnClickListener(fx);
		
	}
	
	private View.OnClickListener fx = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shares fixed text, with the image taken from lujin as set by the last successful
			// reply.
			showShare("来自示例应用的分享信息", "www.baidu.com", YongjiesuanActivity.this);//应用分享
		}
	};
	// 分享操作
	private void showShare(String shuom,String url,Context mContext) {
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// 关闭sso授权
		oks.setNotification(R.drawable.ic_launcher,
				mContext.getString(R.string.app_name));
		// title标题
		oks.setTitle("全民营销");
		// text是分享文本
		oks.setText(shuom);
		// 分享网络图片
		oks.setImageUrl(lujin);
		// comment是对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(mContext.getString(R.string.app_name));
		oks.setCallback(new OneKeyShareCallback());
		// 启动分享GUI
		oks.show(mContext);
	}

	/**
	 * Must run before the request thread reads uid.
	 */
	private void initViews() {
		SharedPreferences preferences = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		uid = preferences.getString("UID", "");//返回获取标识符
	}
	
	/**
	 * 消息详情
	 */
	private void xiaoxixiangqing(){
		
		// Network work stays off the main thread. The reply is sent before it is decoded for the
		// log, so a reply that does not decode (e.g. a "%" in the text) is still shown.
		new Thread() {
			public void run() {
				try{
					Map<String, String> parmas = new HashMap<String, String>();
					parmas.put("UID", uid);//用户id
					parmas.put("NID", NID);//消息id
					System.out.println("打印nid的值----------------->"
							+ NID);
					parmas.put("token", "YOUR_API_TOKEN");//接口令牌
					// Posts UID, NID and token as form values to Const.lianjieyuming with
					// act=NewsView, and passes whatever doPost returns on to hand.
					String result = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=NewsView", parmas);
					Message mege = new Message();
					mege.obj = result;
					/** 通过handler得到子线程的参数 mege */
					hand.sendMessage(mege);
					String str = null;
					str = URLDecoder.decode(result,
							"UTF-8");
					System.out.println("数据------------>>>>>>>>>>>"
							+ str);
				} catch (Exception e)
				{
					// If the failure comes before sendMessage, no message reaches hand and the
					// screen keeps the Intent values; if decoding fails afterwards, only the log
					// line is lost.
					e.printStackTrace();
					
				}
			}
		}.start();
		
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may update
	 * views.
	 */
	Handler hand = new Handler() {
		public void handleMessage(Message mege) {
			// Wrapping lets the reply be read back as the value of lists: a reply
			// {"code":"200","message":"ok","data":{...}} becomes {lists:{"code":...}}, and
			// getString("lists") returns the inner object as text, which is then parsed again.
			xiangxi="{lists:"+mege.obj.toString()+"}";
			System.out.println("打印信息---------------------->"+xiangxi);
			String blogsJson;
			try {
				if(xiangxi!=null){
					JSONObject jsonobj = new JSONObject(xiangxi);
					blogsJson = jsonobj.getString("lists");
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if(blogsJson!=null){
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						// getString throws JSONException when code or message is absent, which
						// skips the update.
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						// Only a code of 200 updates the screen; any other code changes nothing
						// that is shown.
						if(code.equals("200")){
							String blogJson = newjsonobjtwo.getString("data");
							System.out.println("查看判断============="+"one"+">>>>"+blogJson.equals(""));
							System.out.println("查看判断============="+"two"+">>>>"+blogJson.length());
							System.out.println("查看判断============="+"there"+">>>>"+(blogJson==null));
							if (blogJson != null && blogJson.startsWith("{")) {// data须是对象，空串或其他值时保留传入的内容
								// 将返回的Json数据解析放入到Bean中
								System.out.println("打印解析data的值----------------->"+blogJson);
								Gson gson = new Gson();
								// Gson fills fields by key name, and keys absent from data leave
								// the matching field null.
								xiaoxixiangqingtab datazhi = gson.fromJson(blogJson,xiaoxixiangqingtab.class);
								xiangtitle.setText(datazhi.Title);
								xiangtime.setText(datazhi.Createtime);
								xiangcontent.setText(datazhi.Content);
								// Saved for showShare, so the shared post uses this message's
								// picture.
								lujin = datazhi.NewsPic;
							}
						}
					}
				}
			} catch (JSONException e) {
				// Malformed JSON at any step lands here and leaves the views as they were.
				e.printStackTrace();
			}
		}
	};
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {//创建菜单选项
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.yongjiesuan, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.jiesuantiaoxiaoxi:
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
	 * Shows a toast and returns true when there is no active network; otherwise it returns whether
	 * the active network is available.
	 */
	private boolean NetWorkStatus() {
		//判断手机是否链接网络
		//获取ConnectivityManager的对象
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean netSataus = true;
		cwjManager.getActiveNetworkInfo();
		//检查手机当前是否链接网络
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();//网络是否可用
		}else{
			Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
			
		}
		return netSataus;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the check each time the screen comes back to the foreground, so the warning
		// appears again while offline.
		NetWorkStatus();
	}

}
