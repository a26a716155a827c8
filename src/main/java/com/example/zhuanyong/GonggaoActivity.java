/*
 * Shows a paged list of notices fetched from the server, and lets the user pull to refresh or
 * scroll to load more. onCreate reads the saved UID, builds the XListView with its adapter and
 * requests page 1. onRefresh and onLoadMore both go through AddItemToContainer, which starts a
 * ContentTask only when none is running. The task posts the request with the shared params map and
 * parses the "data" array into xiaoxitab items on a worker thread. Back on the main thread it
 * hands them to the adapter at the top (type 1) or at the end (type 2).
 */
package com.example.zhuanyong;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.adpater.goonggaoadpater;
import com.example.tab.xiaoxitab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.XListView;
import com.selnetec.daren.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GonggaoActivity extends Activity implements
		android.view.View.OnClickListener, XListView.IXListViewListener {
	/**
	 * Request body shared with ContentTask.parseNewsJSON, which reads this field directly;
	 * AddItemToContainer refills token and UID before each request.
	 */
	Map<String, String> params = new HashMap<String, String>();
	String uid;
	private XListView mListView;
	private goonggaoadpater listAdapter;
	ImageView gonggaoback;// 返回按钮
	private int pageNow = 1;
	/**
	 * Created but never executed, so its status is PENDING and the first AddItemToContainer call
	 * passes the RUNNING check.
	 */
	ContentTask task = new ContentTask(GonggaoActivity.this, 2);

	// 在这个方法中实现上拉和下来方法中添加数据的方法
	private void AddItemToContainer(int pageindex, int type) {
		// A request made while another is in flight is dropped rather than queued.
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			// 需要网络来访问的数据
			params.put("token", "YOUR_API_TOKEN");
			System.out.println("打印uid的值"+ uid);
			params.put("UID", uid);
			// pageindex travels in the query string, while token and UID go in the posted params.
			String path = Const.lianjieyuming + "?act=BrokerNoticeList"+ "&pageNow=" + pageindex;
			// An AsyncTask can execute only once, so each request needs a fresh task.
			task = new ContentTask(GonggaoActivity.this, type);
			task.execute(path);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gonggao);
		NetWorkStatus();
		// Must run before AddItemToContainer below, since the request sends the uid loaded here.
		initew();
		gonggaoback = (ImageView) this.findViewById(R.id.gonggao_imageView_back);
		mListView = (XListView) this.findViewById(R.id.XListView_gonggao);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		listAdapter = new goonggaoadpater(GonggaoActivity.this);
		mListView.setAdapter(listAdapter);
		AddItemToContainer(pageNow, 1);
		// 返回按钮的监听器
		gonggaoback.setOnClickListener(this);
	}

	private void initew() {
		// 获取到sp里面的self的uid
		SharedPreferences sp =GonggaoActivity.this.getSharedPreferences("user_info",Context.MODE_PRIVATE);
		// Empty string when no UID has been saved.
		uid = sp.getString("UID", "");
	}

	@Override
	public void onRefresh() {
		// Passes page 0 with type 1; onPostExecute then resets pageNow to 1, so the next load-more
		// asks for page 2.
		AddItemToContainer(0, 1);
	}

	@Override
	public void onLoadMore() {
		// pageNow advances before the call, so after the initial load the first load-more requests
		// page 2.
		AddItemToContainer(++pageNow, 2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gonggao, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gonggao_imageView_back:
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

	//判断网络连接的状态
	private boolean NetWorkStatus() {
		// Shows a toast when there is no active network; it is called on create and again on each
		// resume.
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		boolean netSataus = true;
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
				Toast.makeText(GonggaoActivity.this,"您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		NetWorkStatus();
	}

	/**
	 * mType picks the adapter method that receives the results: 1 for addItemTop after the first
	 * load or a refresh, 2 for addItemLast after load more.
	 */
	private class ContentTask extends AsyncTask<String, Integer, List<xiaoxitab>> {
		private Context mContext;
		// 表示该加载任务的类型
		private int mType = 1;
		public ContentTask(Context context, int type) {
			super();
			mContext = context;
			mType = type;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected List<xiaoxitab> doInBackground(String... params) {
			try {
				// Returns null only if parseNewsJSON throws IOException; failures inside it yield
				// an empty list instead.
				return parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<xiaoxitab> result) {
			if (mType == 1) {
				listAdapter.addItemTop(result);
				pageNow = 1 ;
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
		}

		public List<xiaoxitab> parseNewsJSON(String url) throws IOException {
			List<xiaoxitab> duitangs = new ArrayList<xiaoxitab>();
			String result = "";
			// With no connection the request is skipped and result stays empty, so the parse below
			// fails and an empty list is returned.
			if (HttpUtil.checkConnection(mContext)) {
				try {
					result = HttpUtil.doPost(url, params);
				} catch (Exception e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					return duitangs;
				}
			}
			try {
				Log.e("现实json", result);
				// Wrapping the body as the value of "lists" and reading it back with getString
				// gives the response object as a string again. For example,
				// {"data":[{"ID":"7","Title":"t","Createtime":"c"}]} yields one item with those
				// three values. An empty body makes "{lists:}", which fails to parse.
				String rensString="{lists:"+result+"}";
				if (rensString!=null) {
					JSONObject jsonobjectone=new JSONObject(rensString);
					String rensStringone = jsonobjectone.getString("lists");
					
					if (rensStringone!=null) {
						JSONObject jsontwo=new JSONObject(rensStringone);
						// Any parse error lands in the catch below, and items already added to the
						// list are still returned.
						JSONArray blogJson = jsontwo.getJSONArray("data");
						System.out.println("解析data的值---------------->"+blogJson);
						for (int i = 0; i < blogJson.length(); i++) {
							JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
							xiaoxitab xiaoxi = new xiaoxitab();
							// A null or missing field is stored as an empty string.
							xiaoxi.setID(newsInfoLeftObject.isNull("ID") ? "": newsInfoLeftObject.getString("ID"));
							System.out.println("打印id的值-------------->"+ newsInfoLeftObject.optString("ID"));
							xiaoxi.setTitle(newsInfoLeftObject.isNull("Title") ? "": newsInfoLeftObject.getString("Title"));
							System.out.println("打印Title的值-------------->"+ newsInfoLeftObject.optString("Title"));
							xiaoxi.setCreatetime(newsInfoLeftObject.isNull("Createtime") ? "": newsInfoLeftObject.getString("Createtime"));
							System.out.println("打印Createtime的值-------------->"+ newsInfoLeftObject.optString("Createtime"));
							duitangs.add(xiaoxi);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("e", "" + e);
			}
			return duitangs;
		}
	}




}
