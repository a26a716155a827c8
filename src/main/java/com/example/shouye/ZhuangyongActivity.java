/*
 * Shows the user's own home screen. On creation it reads the stored UID and posts it to the
 * server's BrokerIndex action on a background thread. The reply text goes to the main-thread
 * handler hand, which parses it and fills the name, count and total views, the photo and the news
 * list. The news list is the field duitangs, which the adapter and addnewstab share and which
 * changes only on the main thread inside hand. A second back press within two seconds closes the
 * screen and posts IsOnline=0 to the SetIsOnline action; handtwo only logs the reply.
 */
package com.example.shouye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adpater.newsadpater;
import com.example.tab.newstab;
import com.example.tab.zhuanyongshouyetab;
import com.example.yuan.CircularImage;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.zhuanyong.AddkehuActivity;
import com.example.zhuanyong.GonggaoActivity;
import com.example.zhuanyong.HuodongActivity;
import com.example.zhuanyong.MyuserActivity;
import com.example.zhuanyong.XmjieshaoActivity;
import com.example.zhuanyong.YongmoneyActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selnetec.daren.R;
import com.selnetec.daren.ViewPager_activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专用主页
 *
 */
@SuppressLint("HandlerLeak")
public class ZhuangyongActivity extends Activity implements View.OnClickListener{

	private ListView mListView;
	
	/**
	 * 退出程序标记变量
	 */
	private long mExitTime;
	
	//新闻列表数据
	ArrayList<newstab> duitangs = new ArrayList<newstab>();
	/**
	 * The adapter is built over duitangs itself, so rows appear only after entries are added to
	 * that list and notifyDataSetChanged is called.
	 */
	private newsadpater listAdapter;//适配器
	
	//====获取控件的id====
	private TextView tuikehu;
	private TextView chengkehu;
	private RelativeLayout mykehu;
	private RelativeLayout needtui;
	private RelativeLayout myyong;
	private RelativeLayout xize;
	private RelativeLayout gengduo;//更多
	private TextView xmjieshao;//项目介绍
	//圆形用户头像
	CircularImage touxiang;
	//真实名字
	TextView zhenname;
	//推荐用户人数
	TextView tuijian;
	//成交用户人数
	TextView chengjiao;
	//佣金总额
	TextView yongmoney;
	//返回按钮
	ImageView zhuback;
	
	//=====HttpUtil调用获取的数据=====
	String uid;//用户id
	/**
	 * The reply text wrapped as {lists:...} before parsing, replaced on each BrokerIndex reply.
	 */
	String huoqu;//专业主页的数据
	String huoquzhi;//修改最新用户在线状态的值
	//=======获取数据的值======
	@SuppressWarnings("unused")
	private void initViews() {
		// A missing UID key gives an empty string, which is then sent unchanged as UID in both
		// requests.
		SharedPreferences prefs = getSharedPreferences("user_info", MODE_PRIVATE);// 登录界面传到首页
		uid=prefs.getString("UID","");
		System.out.println("打印uid的值--------------------->"+uid);
	}

	@Override
	public void onClick(View v) {
		// One Intent is reused and each case only sets its target class; tuijiekehu, chengkehu and
		// wodekefu all open MyuserActivity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.xiangmujieshao://项目介绍
			intent.setClass(this, XmjieshaoActivity.class);
			startActivity(intent);
			break;
		case R.id.zhuanyong_imageView_back://返回按钮
			// The back button starts ViewPager_activity and then finishes this screen, so this
			// screen is not left on the back stack.
			intent.setClass(this, ViewPager_activity.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.tuijiekehu://推荐用户 点击进入
			intent.setClass(this, MyuserActivity.class);
			startActivity(intent);
			break;
		case R.id.chengkehu://成交用户
			intent.setClass(this, MyuserActivity.class);
			startActivity(intent);
			break;
		case R.id.myhelptuijian://添加推荐客户
			intent.setClass(this, AddkehuActivity.class);
			startActivity(intent);
			break;
		case R.id.myyongjinmoney://我的佣金
			intent.setClass(this, YongmoneyActivity.class);
			startActivity(intent);
			break;
		case R.id.wodekefu://我的客服
			intent.setClass(this,MyuserActivity.class);
			startActivity(intent);
			break;
		case R.id.huodongxize://活动规则
			intent.setClass(this,HuodongActivity.class);
			startActivity(intent);
			break;
		case R.id.morexiangqin://更多详情
			intent.setClass(this,GonggaoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.zhuangyong, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//回退键===监听是否退出系统
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// mExitTime starts at 0, so the first press always shows the toast and records the
			// time; a second press 1500 ms later is within 2000 ms, so it finishes and reports
			// offline.
			if ((System.currentTimeMillis() - mExitTime) > 2000){
				Toast.makeText(ZhuangyongActivity.this, "再按一次将退出程序!", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			}else{
				ZhuangyongActivity.this.finish();
				// Runs after finish(); its thread posts independently of this screen, and handtwo
				// still receives the reply.
				dengluchaoshi();
			}
			// Returning true consumes every back press, so the default back handling never runs
			// for this key.
			return true;
		}		
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * The value sent as IsOnline by dengluchaoshi; nothing in this class changes it from 0.
	 */
	String zaixian="0";
	@Override
	protected void onStart() {
		super.onStart();
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before zhuanyongshouye so that uid is already set when the request thread
		// builds its parameters.
		initViews();
		//加载主页面的布局文件
		setContentView(R.layout.activity_zhuangyong);
		//列表初始化布局定义====加载listview
		mListView = (ListView) findViewById(R.id.listView_news);
		listAdapter = new newsadpater(this, duitangs);
		mListView.setAdapter(listAdapter);
		
		//调用专用接口
		zhuanyongshouye();
		//+++++控件设置id+++++
		tuikehu= (TextView) findViewById(R.id.tuijiekehu);//推荐用户
		// These lookups run after the request has started; this works because hand runs on this
		// main thread, so the reply is handled only after onCreate returns and the views are
		// assigned.
		chengkehu= (TextView) findViewById(R.id.chengkehu);//成交用户
		xmjieshao= (TextView) findViewById(R.id.xiangmujieshao);//项目介绍
		mykehu= (RelativeLayout) findViewById(R.id.wodekefu);//我的客服
		needtui= (RelativeLayout) findViewById(R.id.myhelptuijian);//我要推荐
		myyong= (RelativeLayout) findViewById(R.id.myyongjinmoney);//我的佣金
		xize= (RelativeLayout) findViewById(R.id.huodongxize);//活动规则
		gengduo= (RelativeLayout) findViewById(R.id.morexiangqin);//更多详情
		touxiang = (CircularImage)findViewById(R.id.cover_user_photo);//用户头像
		zhenname= (TextView) findViewById(R.id.zhuanyong_textView_name);//真实名字
		tuijian= (TextView) findViewById(R.id.tuijiankehurenshu);//推荐用户人数
		chengjiao= (TextView) findViewById(R.id.chengjiaokehurenshu);//成交用户人数
		yongmoney= (TextView) findViewById(R.id.yongjinzongqian);//佣金总额
		zhuback= (ImageView) findViewById(R.id.zhuanyong_imageView_back);//专用返回按钮
		
		//====控件的点击事件=====
		tuikehu.setOnClickListener(this);
		chengkehu.setOnClickListener(this);
		mykehu.setOnClickListener(this);
		needtui.setOnClickListener(this);
		myyong.setOnClickListener(this);
		xize.setOnClickListener(this);
		gengduo.setOnClickListener(this);
		xmjieshao.setOnClickListener(this);
		zhuback.setOnClickListener(this);
		
		// Const.shulian is a boxed number; when it is positive, its text goes into Const.badge1,
		// which shouyeActivity builds before adding any tab.
		if(Const.shulian>0){
			String xians=Const.shulian.toString();
			Const.badge1.setText(xians);//跟新badge值
			Const.badge1.show();//badge show
		}
	}
	
	//判断是否有网络，无网络时提示
	@SuppressWarnings("deprecation")
	private boolean NetWorkStatus()
	{
	    // Returns false and shows a toast when there is no active network; otherwise returns
	    // isAvailable() of the active network. onResume runs this check on every return to the
	    // screen.
	    boolean netSataus = false;
	    ConnectivityManager cwjManager = 
	        (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	    //ConnectivityManager类主要管理和网络连接相关的操作
	    cwjManager.getActiveNetworkInfo();
	    //NetworkInfo类描述了移动数据连接的状态。
	    //getActiveNetworkInfo(）得到当前活动的网络的信息。
	    if (cwjManager.getActiveNetworkInfo() != null)
	    {    //判断网络连接是否存在
	        netSataus = cwjManager.getActiveNetworkInfo().isAvailable();//isAvailable()：判断网络连接是否存在
	    } else{
	    	//没有网络
	    	Toast.makeText(ZhuangyongActivity.this, "您的网络已断开,请连接网络!", 2).show();
	        netSataus = false;
	    }
	    return netSataus;
	}
	@Override
	protected void onResume() {
		super.onResume();
		NetWorkStatus();
	}
	
	/**
	 * 专用主页界面接口的调用
	 */
	private void zhuanyongshouye() {

		// The POST runs off the main thread and its result string is handed to hand in a Message;
		// if doPost throws, the exception is only printed and no message is sent.
		new Thread() {
			@Override
			public void run() {
				try {
					Map<String, String> params =new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);//(UID)用户主键
					System.out.println("uid的值------------------>"+uid);
					String result = HttpUtil.doPost(
							Const.lianjieyuming
							+"?act=BrokerIndex", params);
					
					Message msge = new Message();
					msge.obj=result;
					hand.sendMessage(msge);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			
		}.start();
			
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch the views and duitangs.
	 */
	@SuppressWarnings("unused")
	@SuppressLint("HandlerLeak")
	Handler hand=new Handler(){
		public void handleMessage(Message msge){
			// The reply string noInternet is treated as a failure and only shows a toast.
			if(msge.obj.toString().equals("noInternet")){
				Toast.makeText(ZhuangyongActivity.this, "数据获取错误", 2).show();
			}else{
				// The wrapper turns the reply into the value of lists, and getString on it returns
				// the reply's own JSON text; for example {"code":"200",...} becomes
				// {lists:{"code":"200",...}} and yields the inner object again.
				huoqu="{lists:" + msge.obj.toString() + "}";
				try {
					if(huoqu != null){
						JSONObject demo = new JSONObject(huoqu);
						String blogsJson = demo.getString("lists");
							if(blogsJson != null){
								JSONObject newjsonobjtwo = new JSONObject(blogsJson);
								// getString throws JSONException when code, message or data is
								// absent; the outer catch prints it and the views stay unchanged.
								String code = newjsonobjtwo.getString("code");
								String masge = newjsonobjtwo.getString("message");
								
								System.out.println("打印code的值------------>"+code);
								System.out.println("打印masge的值---------->"+masge);
								
								String blogJsontwo = newjsonobjtwo.getString("data");
								if (blogJsontwo != null) {
									
									Gson gson = new Gson();
									// Gson maps data onto zhuanyongshouyetab, whose Photo,
									// RealName, CustomNum, CustomDealNum and ChargesTotal fields
									// feed the views below.
									zhuanyongshouyetab datadindan = gson.fromJson(blogJsontwo, zhuanyongshouyetab.class);
									
									//自定义图片文件异常处理
									try {
										// The loader setup is rebuilt and init called on every
										// reply; empty or failing photo URIs show empty_photo, and
										// the disk cache is capped at 50*1024*1024 bytes (50 MB)
										// and 100 files.
										DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
												.showImageForEmptyUri(R.drawable.empty_photo)
												.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true)
												.cacheOnDisc(true).build();
										ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
												ZhuangyongActivity.this)
												.defaultDisplayImageOptions(defaultOptions)
												.discCacheSize(50 * 1024 * 1024)// 缓存到文件的最大数据
												.discCacheFileCount(100)// 文件数量
												.writeDebugLogs()
												.build();
										ImageLoader.getInstance().init(config);
										// 用户头像
										ImageLoader.getInstance().displayImage(datadindan.Photo, touxiang);
									} catch (Exception e) {
										// An image failure is only logged, so the text fields
										// below are still filled.
										Log.e("e", e + "");
									}
									
									
									zhenname.setText(datadindan.RealName);//真实名字
									tuijian.setText(datadindan.CustomNum);//推荐人数
									chengjiao.setText(datadindan.CustomDealNum);//成交人数
									yongmoney.setText(datadindan.ChargesTotal);//佣金总额
									
									// News is read again from the data text with org.json;
									// getJSONArray throws when News is missing, which skips the
									// list update.
									JSONArray jiexinews= new JSONObject(blogJsontwo).getJSONArray("News");
									System.out.println("查看news的内容==============>>>"+jiexinews);
									if(jiexinews != null){
										//调用此方法
										addnewstab(jiexinews);	
										// Needed because addnewstab changes the adapter's backing
										// list directly.
										listAdapter.notifyDataSetChanged();
									}
									
								}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	};
	/**
	 * Appends one newstab per array element to duitangs without clearing it first, so each call
	 * adds to what earlier replies loaded. A null or missing ID, Createtime, Title or Pcate
	 * becomes an empty string. Any exception stops the loop silently and keeps the entries added
	 * so far; the method returns duitangs itself.
	 */
	public List<newstab> addnewstab(JSONArray jiexinews) {
		try {
			for (int i = 0; i < jiexinews.length(); i++) {
				JSONObject newsInfoLeftObject = jiexinews.getJSONObject(i);
				newstab newsInfo1 = new newstab();
				
				newsInfo1.setID(newsInfoLeftObject.isNull("ID") ? ""
						: newsInfoLeftObject.getString("ID"));//ID
				newsInfo1.setCreatetime(newsInfoLeftObject.isNull("Createtime") ? ""
						: newsInfoLeftObject.getString("Createtime"));//Createtime
				newsInfo1.setTitle(newsInfoLeftObject.isNull("Title") ? ""
						: newsInfoLeftObject.getString("Title"));//Title
				newsInfo1.setPcate(newsInfoLeftObject.isNull("Pcate") ? "" 
						: newsInfoLeftObject.getString("Pcate"));//Pcate
				
				duitangs.add(newsInfo1);//把定义的对象存放到duitangs中
			}
		} catch (Exception e) {
		}
		return duitangs;
	}
	
	/**
	 * Receives the SetIsOnline reply, parses code and message and only prints them, with the same
	 * output for any code.
	 */
	Handler handtwo=new Handler(){
		public void handleMessage(Message mage){
			huoquzhi="{lists:" + mage.obj.toString() + "}";
			System.out.println("打印获取的值==============>>>>>>"+huoquzhi);
			try {
				if(huoquzhi != null){
					JSONObject demo = new JSONObject(huoquzhi);
					String blogsJson = demo.getString("lists");
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
						if(blogsJson!= null){
							JSONObject newjsonobjtwo = new JSONObject(blogsJson);
							String code = newjsonobjtwo.getString("code");
							String masge = newjsonobjtwo.getString("message");
							System.out.println("code的值------------>"+code);
							System.out.println("masge的值----------->"+masge);
							if(code.equals("200")){
								System.out.println("==========用户离线==========");
							}else{
								System.out.println("==========用户离线==========");
							}
					}
				}
			} catch (Exception e) {
			}
		};
	};
	
	/**
	 * Posts UID and IsOnline=zaixian to the SetIsOnline action on a new thread and sends the reply
	 * text to handtwo; exceptions are only printed.
	 */
	private void dengluchaoshi(){
		new Thread() {
			@Override
			public void run() {
				try {
					Map<String, String> params =new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);//(UID)用户主键
					params.put("IsOnline", zaixian);//更新用户在线状态（0：离线，1：在线）
					System.out.println("查看在线状态====>>>>>>>>>>>>>"+zaixian);

					String result = HttpUtil.doPost(
							Const.lianjieyuming
							+"?act=SetIsOnline", params);
					Message msg = new Message();
					msg.obj=result;
					System.out.println("查看---------->>>>>>>>>>"+msg.obj);
					handtwo.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
