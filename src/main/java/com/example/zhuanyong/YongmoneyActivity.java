/*
 * Shows a user's commission screen: a pull-to-refresh list of charge records under a header with
 * name, 30-day, yearly and total counts, ID card and photo. onStart reads the UID from "user_info"
 * preferences, then AddItemToContainer starts a ContentTask that posts act=MyChargesList with the
 * shared params map, parses data.PayChargesList into yongmoey_onetab items and, on the main
 * thread, prepends (type 1) or appends (type 2) them to the adapter. After the first type-1
 * result, yomgmoneyupxianshi posts the same act on a plain thread and passes the raw reply to
 * hand, which fills the header. pageNow, falg, json and params are fields shared by UI-thread code
 * and background work.
 */
package com.example.zhuanyong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adpater.yongmoneyadpater;
import com.example.tab.yongmoey_onetab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selnetec.daren.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class YongmoneyActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	private XListView mListView;
	private  yongmoneyadpater listAdapter;
	ImageView backsy,touxiangtu;
	TextView endyon,title,shenfen,yueyong,yearyong,leiji;
	String uid,houtaizhi;
	/**
	 * Filled on the UI thread in AddItemToContainer and read by HttpUtil.doPost inside the task;
	 * each call overwrites the same two keys.
	 */
	Map<String, String> params = new HashMap<String, String>();	
	/**
	 * Page of the last load-more request; reset to 1 whenever a type-1 result arrives.
	 */
	private int pageNow = 1;
	/**
	 * Never reset, so for the life of this instance only the first type-1 result triggers a header
	 * fetch.
	 */
	private int falg=0;//记录只去更新头部信息一次	
	/**
	 * Never executed itself; it makes task.getStatus() return PENDING rather than throwing on null
	 * the first time AddItemToContainer runs.
	 */
	ContentTask task = new ContentTask(this,2);	
	String json="";//远程获取的json对象的值
	String jsontwo,upjsontwo;//解析后json对象的值
	Handler hand = new Handler() {
        @Override
        public void handleMessage(android.os.Message mage) {
        	// Wrapping the reply as {lists:...} and reading "lists" back yields the reply as JSON
        	// text, from which "data" is then read; any missing key throws, lands in the empty
        	// catch below and leaves the header unchanged.
        	upjsontwo="{lists:"+mage.obj.toString()+"}";
        	try {
				if (upjsontwo != null) {
					  String blogsJson = new JSONObject(upjsontwo).getString("lists");
					  if(blogsJson!=null){
							JSONObject newsbject = new JSONObject(blogsJson);
							//获取顶层数据
							String blogJsonone=newsbject.getString("data");
							if(blogJsonone!=null){
								JSONObject newjsonobjtwo = new JSONObject(blogJsonone);
								 // Header values are kept in static Const fields before being
								 // shown.
								 Const.one=newjsonobjtwo.getString("RealName");
								 Const.two=newjsonobjtwo.getString("Count30Day");
								 Const.there=newjsonobjtwo.getString("CountThisYear");
								 Const.four=newjsonobjtwo.getString("CountAll");
								 Const.five=newjsonobjtwo.getString("IDCard");
								 Const.six=newjsonobjtwo.getString("Photo");
									title.setText(Const.one);
									yueyong.setText(Const.two);
									yearyong.setText(Const.there);
									leiji.setText(Const.four);
									shenfen.setText(Const.five);
									try {
										// 设置图片实现图片的加载
										@SuppressWarnings("deprecation")
										DisplayImageOptions defaultOptions  = new DisplayImageOptions.Builder()
												  .showImageForEmptyUri(R.drawable.empty_photo)
												  .showImageOnFail(R.drawable.empty_photo)
												  .cacheInMemory(true)
												  .cacheOnDisc(true)
												  .build();

					            ImageLoaderConfiguration config = new ImageLoaderConfiguration
					                    .Builder(YongmoneyActivity.this)
					                    .defaultDisplayImageOptions(defaultOptions)	                    
					                    .discCacheSize(50 * 1024 * 1024)// 50 Mb sd卡(本地)缓存的最大值
					                    .discCacheFileCount(100)// 可以缓存的文件数量	                    
					                    .writeDebugLogs()// 打印debug log
					                    .build();
										ImageLoader.getInstance().init(config);
										ImageLoader.getInstance().displayImage(Const.six, touxiangtu);
										} catch (Exception e1) {
											Log.e("e", ""+e1);
								 }	
							}
							
					  }
				}
        	} catch (Exception e) {
			}
        }
	};	
	// 加载佣金列表
	private void AddItemToContainer(int pageindex, int type) {
		// A call made while a request is running is dropped, so the running task's onPostExecute
		// is what ends both the refresh and load-more indicators.
		if (task.getStatus() != AsyncTask.Status.RUNNING) {	
			params.put("token", "YOUR_API_TOKEN");
		    params.put("UID", uid);
		    // For example onStart passes 1, giving "...?act=MyChargesList&pageNow=1", while
		    // onRefresh passes 0.
		    String url =Const.lianjieyuming+"?act=MyChargesList"+"&pageNow="+pageindex;
			// An AsyncTask instance can be executed only once, so each request needs a new one.
			task = new ContentTask(this, type);
			task.execute(url);
		}		
	}
	//获取头部用户信息
	private void yomgmoneyupxianshi(){
    	// The post runs off the main thread; the reply reaches the views only through hand, which
    	// was created with the activity on the main thread. On any exception no message is sent.
    	new Thread(){			
    		public void run() {
    			try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					   params.put("UID", uid);
					// No pageNow parameter is sent for the header request.
					String url =Const.lianjieyuming+"?act=MyChargesList";
					String reseString=HttpUtil.doPost(url, params);					
					Message mage = new Message();
				    mage.obj=reseString;
					hand.sendMessage(mage);
				} catch (Exception e) {
				}
   		}  
    	}.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yongmoney);
		NetWorkStatus();//是否连接网络
		backsy=(ImageView) findViewById(R.id.moneyyonbackshouye);
		endyon=(TextView) findViewById(R.id.endyonshezi);
		touxiangtu=(ImageView) findViewById(R.id.cover_user_photo_wodeyongjin);
		shenfen=(TextView) findViewById(R.id.wodeyongjin_textView_shenfenzheng);
		title=(TextView) findViewById(R.id.wodeyongjin_textView_name);
		yueyong=(TextView) findViewById(R.id.wodeyongjin_textView_yiyuemoney);
		yearyong=(TextView) findViewById(R.id.wodeyongjin_textView_theyears);
		leiji=(TextView) findViewById(R.id.wodeyongjin_textView_leijimoney);
		mListView = (XListView) findViewById(R.id.XListView_wodeyongjin);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		listAdapter = new yongmoneyadpater(this);
		mListView.setAdapter(listAdapter);
		backsy.setOnClickListener(this);
		endyon.setOnClickListener(this);
	}
	@Override
	public void onStart(){
		super.onStart();
		// onStart runs each time the activity becomes visible, so the UID is reread and page 1 is
		// reloaded on every return.
		initViews();//获取用户保存的UID的数据
		AddItemToContainer(1, 1);
		
		
	}
	//获取用户保存的数据UID	
		private void initViews()
		{
			// Yields "" when no UID was saved, and that empty value is still sent as UID.
			SharedPreferences suserinfo=getSharedPreferences("user_info", MODE_PRIVATE);
			//在从数据中取值，如果是第一次取值，返回的是后面的默认值
			uid=suserinfo.getString("UID", "");		
		}

					
	/**
	 * 连接网络判断是否有网络，
	 */
	private boolean NetWorkStatus(){
		// 1.获得连接的管理者
		ConnectivityManager cwjManager = (ConnectivityManager) 
		getSystemService(CONNECTIVITY_SERVICE);
		// 2.得到NetworkInfo
		cwjManager.getActiveNetworkInfo();
		// Starts true, so when there is no active network the toast is shown but the method still
		// returns true.
		boolean netSataus = true;
		// 3.判断
		if (cwjManager.getActiveNetworkInfo() != null) {	
			netSataus =cwjManager.getActiveNetworkInfo().isAvailable();	
				} else {
					Toast.makeText(YongmoneyActivity.this, "您的网络已断开,请连接网络!",2 ).show();		
		}
		return netSataus;
	}	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.yongmoney, menu);
		return true;
	}

			 @Override
				 public void onClick(View v) {
				 Intent intent=new Intent();
			 // The settings button opens EndyongActivity and finishes this screen, so going back
			 // from settings does not return here.
			 switch(v.getId()){
			 case R.id.moneyyonbackshouye://返回首页
				 finish();
				 break;
			 case R.id.endyonshezi://点击设置
				 intent.setClass(YongmoneyActivity.this, EndyongActivity.class);
				 startActivity(intent);			
				 finish();
				 break;		
			 }
			}
				@Override
				public void onBackPressed() {
					super.onBackPressed();
					finish();
				}
				/**
				 * 实现下来刷新
				 * 这里分两步：1、void setRefreshTime(String) 这个方法方法是显示刷新时间的，也就是显示下拉刷新的时间
				 * 2、实现刷新事件，list-view adapter也有个接口notifyDataSetChanged()是用来重新加载列表数据的
				 * 执行流程是这样： 1. 下拉或者上滑 --> 2. 执行刷新事件 -->3.重新加载适配器 --> 4.修改刷新时间
				 */
				@Override
				public void onRefresh() {
					// Type 1 sends the result to addItemTop and resets pageNow to 1 in
					// onPostExecute.
					AddItemToContainer(0, 1);
				}	
                /**
                 * 更新加载
                 */
				@Override
				public void onLoadMore() {
					// Pre-increment: with pageNow at 1 this requests page 2.
					AddItemToContainer(++pageNow, 2);
				}
				@Override
				protected void onResume() {
					super.onResume();
					NetWorkStatus();//是否连接网络
				}	
	/**
	 * 里面有个类似解析JSON的方法 ，主要实现从网络上获取数据 然后讲 JSON数据加载到我的界面上
	 */
	private class ContentTask extends AsyncTask<String, Integer, List<yongmoey_onetab>> {
		
		private Context mContext;
		/**
		 * 1 places results at the top as a refresh; 2 appends them as the next page.
		 */
		private int mType = 1;

		public ContentTask(Context context, int type) {
			super();
			mContext = context;
			mType = type;
		}
		@Override
		protected List<yongmoey_onetab> doInBackground(String... params) {
			List<yongmoey_onetab> newsList = null;
			try {
				// If parseNewsJSON throws IOException, null is passed to onPostExecute.
				newsList = parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return newsList;
		}
		@Override
		protected void onPostExecute(List<yongmoey_onetab> result) {
			// Refresh path: the header fetch is chained here so it starts only after the first
			// list result.
			if (mType == 1) {
				listAdapter.addItemTop(result);
				pageNow = 1;
				listAdapter.notifyDataSetChanged();
				mListView.stopRefresh();
				mListView.stopLoadMore();//运行中被跳过的加载更多也在此结束
				mListView.setRefreshTime(new Date().toLocaleString());	
				if(falg==0){
					yomgmoneyupxianshi();
					falg=falg+1;
				}
				
			} else if (mType == 2) {
				// Load-more path: results are appended after the existing rows.
				mListView.stopLoadMore();
				mListView.stopRefresh();//运行中被跳过的刷新也在此结束
				listAdapter.addItemLast(result);
				listAdapter.notifyDataSetChanged();
				mListView.setRefreshTime(new Date().toLocaleString());
			}
		}
		
		@Override
		protected void onPreExecute() {

		}
		/**
		 * 解析JSON的方法
		 */
		public List<yongmoey_onetab> parseNewsJSON(String url) throws IOException {
			List<yongmoey_onetab> yongmoeyonetabs = new ArrayList<yongmoey_onetab>();
			// 没有网络时不请求，json清空，下面解析失败返回空列表，不再重复上次取到的数据
			json="";
			// Without a connection json stays "", so the wrapped text "{lists:}" fails to parse
			// and an empty list is returned.
			if (HttpUtil.checkConnection(mContext) ) {
				 try {
					 json=HttpUtil.doPost(url, params);
				
				 
				 } catch (Exception e) {
				 Log.e("IOException is : ", e.toString());
				 e.printStackTrace();
				 // A failed request returns the empty list instead of parsing.
				 return yongmoeyonetabs;
				 }
			}
		   
			 try {				 
				 // Same wrapping as the header handler, so the reply is read through "lists" and
				 // then "data".
				 jsontwo="{lists:"+json+"}";
				 if (jsontwo != null) {
					  String blogsJson = new JSONObject(jsontwo).getString("lists");
					  if(blogsJson!=null){
							JSONObject newsbject = new JSONObject(blogsJson);
							//获取顶层数据
							String blogJsonone=newsbject.getString("data");
							if(blogJsonone!=null){
								JSONObject newjsonobjtwo = new JSONObject(blogJsonone);
								// Throws if PayChargesList is missing, which ends in the catch
								// below with an empty list.
								JSONArray blogJsontwo= newjsonobjtwo.getJSONArray("PayChargesList");
								/**
								 * 对获取的将【】转成“”
								 */
								 String unbracketed = blogJsontwo.toString().replaceAll("\\[([^\\]]*)\\]", "$1"); 
								
								System.out.println("打印blogJsontwo的解析============》"+unbracketed.equals(""));
								
								for (int i = 0; i < blogJsontwo.length(); i++) {
									JSONObject newsInfoLeftObject = blogJsontwo.getJSONObject(i);
									yongmoey_onetab newsInfo1 = new yongmoey_onetab();
									// isNull is true for a missing key or a JSON null, and both
									// become "".
									newsInfo1.setID(newsInfoLeftObject.isNull("ID") ? "" : newsInfoLeftObject.getString("ID"));
									newsInfo1.setPayTitle(newsInfoLeftObject.isNull("PayTitle") ? "" : newsInfoLeftObject.getString("PayTitle"));
									newsInfo1.setPayMoney(newsInfoLeftObject.isNull("PayMoney") ? "" : newsInfoLeftObject.getString("PayMoney"));
									newsInfo1.setCreateTime(newsInfoLeftObject.isNull("CreateTime") ? "" : newsInfoLeftObject.getString("CreateTime"));
									yongmoeyonetabs.add(newsInfo1);
								}
								return yongmoeyonetabs;
							}
					  }
				}
			 		}catch (Exception e) {
			 			e.printStackTrace();
			 			Log.e("e", ""+e);
			 		}
		// Reached when parsing throws; rows added before the exception stay in the returned list.
		return yongmoeyonetabs;				
		}	
	}
			
}
