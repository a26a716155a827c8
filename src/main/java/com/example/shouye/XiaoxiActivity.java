/*
 * Shows a pull-to-refresh, load-more list of messages that mixes pushed messages held in
 * Const.touxiaoxi with pages fetched from the NewsList endpoint. onCreate reads the UID from the
 * user_info preferences, then AddItemToContainer starts a ContentTask. The task builds xiaoxitab
 * items in the background, and its onPostExecute puts them at the top of the adapter (type 1) or
 * at the bottom (type 2). Const.pagesizePD, set before each request, decides whether the pushed
 * messages are part of that result. A second back press within two seconds finishes the activity
 * and posts an online-status update, whose reply is read by handtwo.
 */
package com.example.shouye;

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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.adpater.xiaoxiadpater;
import com.example.tab.xiaoxitab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.XListView;
import com.selnetec.daren.R;
import com.selnetec.daren.ViewPager_activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiaoxiActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener {
	ImageView xiaoxiback;
	private XListView mListView;
	private xiaoxiadpater listAdapter;
	String xiaoxititle,xiaoxititletwo,huoquzhi,uid;
	JSONArray blogJson;
	/**
	 * Request parameters shared by every list request; AddItemToContainer writes them on the main
	 * thread and parseNewsJSON reads them on the task's background thread.
	 */
	Map<String, String> params = new HashMap<String, String>();
	 /**
	  * Page index of the last list page requested; onLoadMore advances it and a type 1 result sets
	  * it back to 1.
	  */
	 private int pageNow = 1;
	 /**
	  * This initial task is never executed, so its status is PENDING and the first
	  * AddItemToContainer call passes the RUNNING check.
	  */
	 ContentTask task = new ContentTask(this, 2);
	 private long mExitTime;
	/**
	 * Value sent as IsOnline by dengluchaoshi; nothing here changes it from "0".
	 */
	String zaixian="0";
	 private void AddItemToContainer(int pageindex,int type) {
				// An AsyncTask can run only once, so each request creates a new ContentTask. A
				// request made while one is running is dropped, and the running task's
				// onPostExecute then stops both the refresh and the load-more indicators.
				if (task.getStatus() != AsyncTask.Status.RUNNING) {
				    params.put("token", "YOUR_API_TOKEN");
				    System.out.println("打印uid的值=========>"+uid);
				    params.put("UID",uid);
					// pageindex goes in the query string, while token and UID go in the POST body
					// through params.
					String url = Const.lianjieyuming + "?act=NewsList&pageNow="	+ pageindex;
		            task = new ContentTask(this, type);
		            task.execute(
							url);
				}
				
			}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoxi);
		initew();
		mListView = (XListView) findViewById(R.id.xListView_xiaoxi);		
		mListView.setXListViewListener(this);	
		mListView.setPullLoadEnable(true);
		listAdapter = new xiaoxiadpater(this);
		mListView.setAdapter(listAdapter);	
		// Zero means every pushed message counts as not yet shown, so the first page includes
		// them.
		Const.pagesizePD = 0;
		AddItemToContainer(pageNow, 1);
		xiaoxiback=(ImageView) findViewById(R.id.xiaoxi_imageView_back);
		 Intent intent=getIntent();    
	     xiaoxititle=intent.getStringExtra("messag");
	     xiaoxititletwo=intent.getStringExtra("result");
	     System.out.println("查看透传消息的内容=========>>>>>>>>>>>>>>>"+xiaoxititletwo);
	     System.out.println("查看透传消息的内容=========>>>>>>>>>>>>>>>"+xiaoxititle);
	  xiaoxiback.setOnClickListener(this);
	}
	private void initew() {
		 SharedPreferences preferences = getSharedPreferences("user_info",	Context.MODE_PRIVATE);
		 uid=preferences.getString("UID", "");
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xiaoxi, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.xiaoxi_imageView_back:
			intent.setClass(XiaoxiActivity.this, ViewPager_activity.class);
			this.startActivity(intent);
			this.finish();
			break;

		default:
			break;
		
	}
	}

	@Override
	public void onRefresh() {
		Const.pagesizePD = 0;
		// Refresh asks for page 0, not 1, and type 1 puts the result at the top and resets pageNow
		// to 1; pagesizePD 0 makes the pushed messages come back again.
		AddItemToContainer(0,1);
	}

	@Override
	public void onLoadMore() {
		// Marks the current pushed messages as shown, so the next parse skips them unless the list
		// has grown. For example, with 3 pushed messages pagesizePD becomes 3, and 3 > 3 is false.
		Const.pagesizePD =  Const.touxiaoxi.size();	
		// The prefix increment requests the page after the current one, e.g. pageNow 1 asks for
		// page 2.
		AddItemToContainer(++pageNow,2);		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press, or any press more than 2000 ms after the last one, only shows a
			// toast and records the time; a second press inside that window exits.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次将退出程序!", Toast.LENGTH_SHORT)
						.show();
				mExitTime = System.currentTimeMillis();

			} else {
				this.finish();
				
				// Runs after finish and sends IsOnline "0" for this UID on a background thread.
				dengluchaoshi();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 网络状态判断
	 * */
	private boolean NetWorkStatus() {
		ConnectivityManager cwjManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		// Starts as true, so with no active network the method still returns true after its toast;
		// only an active network that reports itself unavailable gives false.
		boolean netSataus = true;
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
	}
	/**
	 * 网络判断
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Only the toast is used here; the returned status is ignored.
		NetWorkStatus();
	}
	private void dengluchaoshi() {
		// The POST runs off the main thread, and its raw reply is passed to handtwo as msg.obj.
		new Thread() {
			@Override
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
				    params.put("token", "YOUR_API_TOKEN");
				    params.put("UID",uid);
				    params.put("IsOnline",zaixian);
				    System.out.println("查看在线状态====>>>>>>>>>>>>>"+zaixian);
				    // 发送请求
					String result = HttpUtil.doPost(Const.lianjieyuming + "?act=SetIsOnline",params);
					Message msg = new Message();
			        msg.obj = result;
			        System.out.println("查看---------->>>>>>>>>>"+msg.obj);
			        handtwo.sendMessage(msg);
				} catch (Exception e) {
					// 异常时的处理
					e.printStackTrace();
				}
			}
		}.start();
	}
	/**
	 * Created while the activity is constructed on the main thread, so it uses the main looper and
	 * handleMessage runs there.
	 */
	Handler handtwo = new Handler() {
		@Override
		public void handleMessage(Message mage) {
			 // Wraps the reply as the value of a lists key, which is then read back as a string
			 // and parsed as its own object, e.g. {"code":"200",...} becomes
			 // {lists:{"code":"200",...}}.
			 huoquzhi ="{lists:"+mage.obj.toString()+"}";
			System.out.println("打印获取的值==============>>>>>>"+huoquzhi);
			try {
				if(huoquzhi!=null){			 
				JSONObject newjsonobj = new JSONObject(huoquzhi);	
				String blogsJson = newjsonobj.getString("lists");		
				System.out.println("打印blogsJson的值-------------->"+blogsJson);
				if(blogsJson!=null){
					
					JSONObject  newjsonobjtwo = new JSONObject(blogsJson);	
					String code=newjsonobjtwo.getString("code");
					String masge=newjsonobjtwo.getString("message");
					System.out.println("code的值------------>"+code);
					System.out.println("masge的值----------->"+masge);
					// Both branches only log, so the code and message change no state.
					if(code.equals("200"))
					{
						System.out.println("==========用户离线==========");
						
					}
					else
					{
						System.out.println("==========用户离线==========");
					}
				}
				
				}} catch (Exception e) {
				}	
		}
	};
	/**
	 * Fetches and parses one list page off the main thread; mType picks whether onPostExecute
	 * prepends (1) or appends (2) the items.
	 */
	private class ContentTask extends

	AsyncTask<String, Integer, List<xiaoxitab>> {

		private Context mContext;
		private int mType = 1;

		public ContentTask(Context context, int type) {
			mContext = context;
			mType = type;
		}

		@Override
		protected List<xiaoxitab> doInBackground(String... params) {
			try {
				// Only the first URL argument is used.
				return parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<xiaoxitab> result) {
			if (mType == 1) {		
				listAdapter.addItemTop(result);
		        // A top insert always resets paging, so the next load more asks for page 2.
		        pageNow = 1;
		        listAdapter.notifyDataSetChanged();
		        mListView.stopRefresh();
		        mListView.stopLoadMore();//运行中被跳过的加载更多也在此结束
		        mListView.setRefreshTime(new Date().toLocaleString());

			} else if (mType == 2) {	
				mListView.stopLoadMore();	
				mListView.stopRefresh();//运行中被跳过的刷新也在此结束
				listAdapter.addItemLast(result);
				listAdapter.notifyDataSetChanged();
				mListView.setRefreshTime(new Date().toLocaleString());
			}

		};

		@Override
		protected void onPreExecute() {
		}
		public List<xiaoxitab> parseNewsJSON(String url)
				throws IOException {
			String json = "";
			List<xiaoxitab> duitangs = new ArrayList<xiaoxitab>();
			// Without a connection, json stays empty and the parse below throws into the outer
			// catch.
			if (HttpUtil.checkConnection(mContext)) {
				try {
					json = HttpUtil.doPost(url, params);
				} catch (Exception e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					// A failed request returns the empty list, so neither pushed nor fetched items
					// are added.
					return duitangs;
				}
			} 
			try {		
				Log.e("打印json", json);
				// The same wrapping as in handtwo; the reply becomes the value of lists, and its
				// data array holds the page items.
				String jsontwo = "{lists:" + json + "}";
				if (jsontwo != null){					
				// Pushed messages are included only when there are more than pagesizePD of them.
				// For example, 3 pushed with pagesizePD 0 gives items for indexes 2, 1, 0 followed
				// by the page items; after a load more sets pagesizePD to 3, only page items come
				// back.
				if(Const.touxiaoxi.size()>Const.pagesizePD )
				{
					for (int i = Const.touxiaoxi.size()-1; i >= 0; i--) {
						System.out.println("==============這是非空測試==============");
						xiaoxitab xiaoxi = new xiaoxitab();							
						String ceshistring=Const.touxiaoxi.get(i);
						// The first five characters become the title, or the whole string if it is
						// shorter, e.g. a 3-character message keeps all 3.
						String titl=ceshistring.substring(0, Math.min(5, ceshistring.length()));
						System.out.println("查看消息id的值======>>>>>>>>"+Const.xiaoxiID.toString());
						xiaoxi.setTitle(titl);					
						System.out.println("打印Title的值-------------->"+titl);
						xiaoxi.setTitlecontent(ceshistring);		
						System.out.println("打印Createtime的值-------------->"+ceshistring);
						// Pandan is "true" for pushed items and "false" for server items.
						xiaoxi.setPandan("true");
						xiaoxi.setPandanxiaoxi("false");
						duitangs.add(xiaoxi);
						// The page is parsed in the loop's last pass, so server items follow all
						// pushed ones.
						if (i==0) {
							// Adds the page just fetched after the pushed items. Without a
							// connection it does not parse, and only the pushed items are returned.
							blogJson = new JSONObject(new JSONObject(jsontwo).getString("lists")).getJSONArray("data");
							for (int j = 0; j < blogJson.length(); j++) {		
								JSONObject newsInfoLeftObject = blogJson.getJSONObject(j);
							    xiaoxitab xiaoxitwo = new xiaoxitab();
							    // A missing or null field becomes an empty string instead of
							    // failing the parse.
							    xiaoxitwo.setID(newsInfoLeftObject.isNull("ID")?"":newsInfoLeftObject.getString("ID"));
							    System.out.println("打印ID的值-------------->"+newsInfoLeftObject.optString("ID"));
								xiaoxitwo.setTitle(newsInfoLeftObject.isNull("Title")?"":newsInfoLeftObject.getString("Title"));		
								System.out.println("打印Title的值-------------->"+newsInfoLeftObject.optString("Title"));
								xiaoxitwo.setCreatetime(newsInfoLeftObject.isNull("Createtime")?"":newsInfoLeftObject.getString("Createtime"));
								System.out.println("打印Createtime的值-------------->"+newsInfoLeftObject.optString("Createtime"));
								xiaoxitwo.setPandan("false");
								duitangs.add(xiaoxitwo);
							}
						}
						
					}
					return duitangs;
					}
				else
				{
					
					// Only the fetched page is parsed here; a reply that cannot be parsed leaves
					// the list empty.
					String blogsJson = new JSONObject(jsontwo).getString("lists");		
					if(blogsJson!=null){
						JSONObject  newsbject = new JSONObject(blogsJson);		
					    blogJson = newsbject.getJSONArray("data");				    
					    System.out.println("打印blogJson的值---------------->"+blogJson);
					    for (int i = 0; i <blogJson.length(); i++) {		
							JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
						    xiaoxitab xiaoxi = new xiaoxitab();
						    xiaoxi.setID(newsInfoLeftObject.isNull("ID")?"":newsInfoLeftObject.getString("ID"));
						    System.out.println("打印ID的值-------------->"+newsInfoLeftObject.optString("ID"));
							xiaoxi.setTitle(newsInfoLeftObject.isNull("Title")?"":newsInfoLeftObject.getString("Title"));		
							System.out.println("打印Title的值-------------->"+newsInfoLeftObject.optString("Title"));
							xiaoxi.setCreatetime(newsInfoLeftObject.isNull("Createtime")?"":newsInfoLeftObject.getString("Createtime"));
							System.out.println("打印Createtime的值-------------->"+newsInfoLeftObject.optString("Createtime"));
							xiaoxi.setPandan("false");
							duitangs.add(xiaoxi);
							
						}
						
					}				
				}
				}
			} catch (Exception e) {	
				e.printStackTrace();
				Log.e("e", e + "");
			}
			// Returns whatever was added before any exception, possibly an empty list.
			return duitangs;
		}

	}

}
