/*
 * Lists the logged-in user's approval items in a pull-to-refresh XListView, loading them page by
 * page from the server's MyApproveList action. onCreate loads the UID from user_info before the
 * first request. AddItemToContainer starts a ContentTask only when none is running. onPostExecute
 * either hands the results to addItemTop and resets pageNow, or appends them with addItemLast. The
 * yishen text view opens yishenpiActivity and the back image closes the screen. Network
 * availability is checked on create and on resume.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adpater.weishengpiadpater;
import com.example.tab.shengpitab;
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

public class ShenpiweiActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener {
	ImageView backzhanghao;   //返回按钮
	TextView yishen;         //已经审核按钮
	   private XListView mListView;
		private weishengpiadpater listAdapter;
		 String uid;//获取uid的值
		Map<String, String> params = new HashMap<String, String>();//请求参数
		   private int pageNow = 1;//定义分页
		   /**
		    * Never executed. As a PENDING task it lets the first request through the RUNNING
		    * check, and it is then replaced.
		    */
		   ContentTask task = new ContentTask(this, 2);//Asycntask异步加载
		   /**
			 * 添加Item到ListView添加方法
			 */
			private void AddItemToContainer(int pageindex, int type) {//AddItemToContainer//添加的功能
					// While a task is running, a new request is ignored rather than queued.
					if (task.getStatus() != AsyncTask.Status.RUNNING) {
						// params is one shared map that is overwritten on each call and read by
						// parseNewsJSON in the background. UID is empty if nothing was stored at
						// login.
						params.put("token", "YOUR_API_TOKEN");
						System.out.println("解析uid的值"+uid);
						params.put("UID",uid);
						String url = Const.lianjieyuming+"?act=MyApproveList"+ "&pageNow="+ pageindex;//链接地址
						// A new task is created per request because an AsyncTask instance can
						// execute only once.
						task = new ContentTask(this, type);
						task.execute(url);
					}
				}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		NetWorkStatus();//判断网络状态
		// Must come before AddItemToContainer so the first request carries the UID.
		initew();//获取已登入用户的的UID
		setContentView(R.layout.activity_shenpi);//加载界面
		backzhanghao=(ImageView) findViewById(R.id.shen_imageView_back);//返回按钮
		yishen=(TextView) findViewById(R.id.shen_yishen);  //已审按钮
		mListView = (XListView) findViewById(R.id.XListView_weishengpi); //找到显示数据的控件
		mListView.setXListViewListener(this);//设置刷新和加载监听
		mListView.setPullLoadEnable(true);
		// 设置适配器
		listAdapter = new weishengpiadpater(this);//step1:items的adapter
		mListView.setAdapter(listAdapter);
		
		/**
		 * 添加列表项
		 */
		AddItemToContainer(pageNow, 1);
		backzhanghao.setOnClickListener(this);//返回按钮监听
		yishen.setOnClickListener(this);//已审按钮监听
	}
	/**
	 * A refresh asks for page 0 as type 1, so pageNow goes back to 1 and the next load-more
	 * requests page 2.
	 */
	@Override
	public void onRefresh() {
		//下拉刷新的事件
		AddItemToContainer(0, 1);

		
	}

	/**
	 * pageNow is advanced before the request, and the results are appended at the end (type 2).
	 */
	@Override
	public void onLoadMore() {
		//上拉加载更多数据
		AddItemToContainer(++pageNow, 2);
		
	}

	private void initew() {
		SharedPreferences sp=getSharedPreferences("user_info",MODE_PRIVATE);//登入时候获取的用户id
		uid=sp.getString("UID", "");//uid的值
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shenpi, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		// Only the shen_yishen branch uses this intent. yishenpiActivity is started on top, and
		// this screen is not finished.
		Intent intent=new Intent();
		switch(v.getId()){
		case R.id.shen_yishen:
			intent.setClass(ShenpiweiActivity.this,yishenpiActivity.class);//已审按钮跳转到已审页面
			startActivity(intent);
			break;
		case R.id.shen_imageView_back:
			finish();//返回
			break;
		}
		
	}
	
	//按返回键时关闭当前页面
	public void onBackPressed() {
		super.onBackPressed();
        finish();		
	}
	//首先进行对与手机网络状态的判断
	private boolean NetWorkStatus(){
		boolean netSataus = true;
		ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		// A null result means no network is active, and that case only shows the toast.
		if (cwjManager.getActiveNetworkInfo() != null)
		{
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();			
		}else{
			 Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
    }
	@Override
	protected void onResume() {
		super.onResume();
		NetWorkStatus();//判断网络状态
	}
	private class ContentTask extends AsyncTask<String, Integer, List<shengpitab>> {//异步加载列表数据
		private Context mContext;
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
		protected List<shengpitab> doInBackground(String... params) {

			try {

				// Here params is the task's URL argument and shadows the request-parameter map;
				// parseNewsJSON reads the outer map.
				return parseNewsJSON(params[0]);//返回解析后的数据列表
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A null result is passed on to onPostExecute and then to the adapter.
			return null;
		}

		@Override
		protected void onPostExecute(List<shengpitab> result) {
			// Runs on the UI thread after the background parse.
			if (mType == 1) {
				listAdapter.addItemTop(result);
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

		}

		public List<shengpitab> parseNewsJSON(String url) throws IOException {//返回数据列表
			
			List<shengpitab> duitangs = new ArrayList<shengpitab>();
			String json = "";
			// Without a connection, json stays empty and "{lists:}" fails to parse, so an empty
			// list comes back.
			if (HttpUtil.checkConnection(mContext)) {//链接网络
				try {
					json = HttpUtil.doPost(url, params);//对url数据进行处理。json
				} catch (Exception e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					return duitangs;
				}
			}
			try {
				Log.e("打印json", json);
				// For example, the response {"data":[{"AID":"3"}]} is wrapped as {lists:{...}},
				// read back as text through lists, and parsed again to get a data array with one
				// row.
				String jsontwo = "{lists:" + json + "}";//对json进行修改
				String blogsJson;
				JSONArray blogJson;
				if (jsontwo != null) {
					blogsJson = new JSONObject(jsontwo).getString("lists");//对结果为lists的数据进行解析
					if (blogsJson != null) {
						blogJson = new JSONObject(blogsJson).getJSONArray("data");//对结果为data的数据进行解析
						System.out.println("解析data的值---------------->" + blogJson);
						for (int i = 0; i < blogJson.length(); i++) {

							JSONObject newsInfoLeftObject = blogJson
									.getJSONObject(i);//分别记性解析
							shengpitab xiaoxi = new shengpitab();
							// isNull covers both an absent key and JSON null, mapping each to an
							// empty string.
							xiaoxi.setAID(newsInfoLeftObject.isNull("AID") ? "" : newsInfoLeftObject
									.getString("AID"));
							System.out.println("解析AID的值-------------->"+newsInfoLeftObject.optString("AID"));
							xiaoxi.setApproveTitle(newsInfoLeftObject.isNull("ApproveTitle") ? "" : newsInfoLeftObject
									.getString("ApproveTitle"));//分别记性解析
							System.out.println("解析ApproveTitle的值-------------->"+newsInfoLeftObject.optString("ApproveTitle"));
							xiaoxi.setApproveStatus(newsInfoLeftObject.isNull("ApproveStatus") ? "" : newsInfoLeftObject
									.getString("ApproveStatus"));//分别记性解析
							xiaoxi.setApproveDate(newsInfoLeftObject.isNull("ApproveDate") ? "" : newsInfoLeftObject
									.getString("ApproveDate"));//分别记性解析
			            duitangs.add(xiaoxi);
						}
					}
				}
			} catch (Exception e) {
				// Parse errors are only logged; rows parsed before the error are still returned.
				e.printStackTrace();
				Log.e("e", "" + e);
			}
			return duitangs;
		}
	}

}
