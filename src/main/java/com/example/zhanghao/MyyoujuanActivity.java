/*
 * Shows the logged-in user's coupons in a pull-to-refresh XListView and loads them page by page
 * from the server's MyCoupon action. onCreate reads the stored UID, sets up the list and adapter,
 * and then requests page 1. onRefresh and onLoadMore both go through AddItemToContainer, which
 * posts the shared params map through a ContentTask. The task downloads and parses the JSON in the
 * background. Its onPostExecute either passes the rows to addItemTop and resets pageNow (type 1)
 * or appends them with addItemLast (type 2). A connectivity check runs on create and on every
 * resume.
 */
package com.example.zhanghao;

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

import com.example.adpater.myyouhuijuanadpater;
import com.example.tab.myouhuitab;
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

public class MyyoujuanActivity extends Activity implements  View.OnClickListener, XListView.IXListViewListener {
	ImageView backzhanghao;    //返回按钮
	String houdezhi;
	private XListView mListView;
	private myyouhuijuanadpater listAdapter;
	 String uid;//获取uid的值
		Map<String, String> params = new HashMap<String, String>();//请求参数
		   /**
		    * Last page requested. onLoadMore pre-increments it, and a type-1 result sets it back
		    * to 1, so after a refresh the next load-more asks for page 2.
		    */
		   private int pageNow = 1;//定义分页
		   /**
		    * This task is created but never executed, so its status is PENDING and the first
		    * AddItemToContainer call passes the RUNNING check. After that the field holds the most
		    * recently started task.
		    */
		   ContentTask task = new ContentTask(this, 2);//Asycntask异步加载
		   /**
			 * 添加Item到ListView添加方法
			 */
			private void AddItemToContainer(int pageindex, int type) {//AddItemToContainer//添加的功能
					// Only one request runs at a time: a call made while the previous task is
					// still running is dropped, not queued.
					if (task.getStatus() != AsyncTask.Status.RUNNING) {
						// The same two keys are overwritten on every call. params is read later by
						// parseNewsJSON on the background thread, so UID must already be set by
						// initViews. An empty UID is still sent.
						params.put("token", "YOUR_API_TOKEN");
						System.out.println("打印uid的值"+uid);
						params.put("UID",uid);
						String url = Const.lianjieyuming+"?act=MyCoupon"+ "&pageNow="+ pageindex;//链接地址
						// An AsyncTask instance can execute only once, so each request needs a new
						// one; type decides how onPostExecute merges the rows.
						task = new ContentTask(this, type);
						task.execute(url);
					}
				}
			private void initViews() {
				SharedPreferences sp=getSharedPreferences("user_info",MODE_PRIVATE);//登入时候获取的用户id
				// Defaults to an empty string when no UID was saved under user_info.
				uid=sp.getString("UID","");//uid的值	
				}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The returned availability is ignored here, so setup and the first request go ahead even
		// without a network.
		NetWorkStatus();//判断是否有网络
		// Must run before AddItemToContainer below so that the first request carries the stored
		// UID.
		initViews();
		setContentView(R.layout.activity_myyoujuan);	//加载myyoujuan页面
		backzhanghao=(ImageView) findViewById(R.id.youhuiimageViewback);//我的返回按钮
		mListView = (XListView) findViewById(R.id.XListView_myyouhuijuan); //找到显示数据的控件
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		// 设置适配器
		listAdapter = new myyouhuijuanadpater(this);
		mListView.setAdapter(listAdapter);
		
		/**
		 * 添加列表项
		 */
		AddItemToContainer(pageNow, 1);//给listview添加数据
		backzhanghao.setOnClickListener(this);//返回设置监听
	}
	/**
	 * Pull-down refresh requests page 0 as type 1, so the result goes through addItemTop and
	 * pageNow is reset to 1.
	 */
	@Override
	public void onRefresh() {
		//下拉刷新
		AddItemToContainer(0, 1);

	}

	/**
	 * Pull-up load asks for page pageNow+1 as type 2, so the result is appended at the end.
	 */
	@Override
	public void onLoadMore() {
		AddItemToContainer(++pageNow, 2);
		
	}


	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.myyoujuan, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.youhuiimageViewback:
			finish();//返回
			break;
		}	
	}
	
	//按返回键时关闭当前页面
	public void onBackPressed() {
		super.onBackPressed();
        finish();		
	}
	//首先进行手机端网络的判断
	private boolean NetWorkStatus(){
		boolean netSataus = true;
		ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no default network; that case only shows
		// a toast.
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
		// Repeats the check each time the screen comes back to the foreground.
		NetWorkStatus();
	}
	/**
	 * Downloads and parses one page off the UI thread. mType 1 means hand the rows to addItemTop
	 * and reset paging; mType 2 means append them.
	 */
	private class ContentTask extends AsyncTask<String, Integer, List<myouhuitab>> {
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
		protected List<myouhuitab> doInBackground(String... params) {

			try {

				return parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A null result reaches onPostExecute unchanged and is handed to the adapter as it is.
			return null;
		}

		@Override
		protected void onPostExecute(List<myouhuitab> result) {
			// Runs on the UI thread, so the adapter and the list view can be updated directly.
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

		public List<myouhuitab> parseNewsJSON(String url) throws IOException {//返回数据列表
			
			List<myouhuitab> duitangs = new ArrayList<myouhuitab>();
			String json = "";
			// If HttpUtil.checkConnection fails, json stays empty and the wrapper below becomes
			// "{lists:}". Parsing that throws, the exception is caught, and an empty list is
			// returned.
			if (HttpUtil.checkConnection(mContext)) {//链接网络
				try {
					json = HttpUtil.doPost(url, params);//对url数据进行处理。json
				} catch (Exception e) {
					Log.e("IOException is : ", e.toString());
					e.printStackTrace();
					// A failed post returns an empty list, so the adapter receives no rows rather
					// than null.
					return duitangs;
				}
			}
			try {
				Log.e("打印json", json);
				// Wraps the response so it can be read back through the lists key. For example,
				// {"data":[{"ID":"7"}]} becomes {lists:{"data":[...]}}. getString("lists") then
				// returns the inner object as text, which is parsed again to reach the data array.
				String jsontwo = "{lists:" + json + "}";//对json进行修改
				String blogsJson;
				JSONArray blogJson;
				if (jsontwo != null) {
					blogsJson = new JSONObject(jsontwo).getString("lists");//对结果为lists的数据进行解析
					if (blogsJson != null) {
						blogJson = new JSONObject(blogsJson).getJSONArray("data");//对结果为data的数据进行解析
						System.out.println("blogJson的值---------------->" + blogJson);
						// Each array element becomes one row.
						for (int i = 0; i < blogJson.length(); i++) {

							JSONObject newsInfoLeftObject = blogJson
									.getJSONObject(i);//分别记性解析
							myouhuitab xiaoxi = new myouhuitab();
							// isNull is true both for a missing key and for JSON null, so either
							// case stores an empty string instead of throwing.
							xiaoxi.setID(newsInfoLeftObject.isNull("ID") ? "" : newsInfoLeftObject
									.getString("ID"));//分别记性解析
						
							System.out.println("解析id的值-------------->"+newsInfoLeftObject.optString("ID"));
							xiaoxi.setCouponPic(newsInfoLeftObject.isNull("CouponPic") ? "" : newsInfoLeftObject
									.getString("CouponPic"));//分别记性解析
							xiaoxi.setCouponTitle(newsInfoLeftObject.isNull("CouponTitle") ? "" : newsInfoLeftObject
									.getString("CouponTitle"));//分别记性解析
							System.out.println("解析CouponTitle的值-------------->"+newsInfoLeftObject.optString("CouponTitle"));
							xiaoxi.setCouponValue(newsInfoLeftObject.isNull("CouponValue") ? "" : newsInfoLeftObject
									.getString("CouponValue"));//分别记性解析
						    System.out.println("解析CouponValue的值-------------->"+newsInfoLeftObject.optString("CouponValue"));
							xiaoxi.setCouponCode(newsInfoLeftObject.isNull("CouponCode") ? "" : newsInfoLeftObject
									.getString("CouponCode"));//分别记性解析
							xiaoxi.setShopCouponStar(newsInfoLeftObject.isNull("shopCouponStar") ? "" : newsInfoLeftObject
									.getString("shopCouponStar"));//分别记性解析
							xiaoxi.setCommnetNum(newsInfoLeftObject.isNull("commnetNum") ? "" : newsInfoLeftObject
									.getString("commnetNum"));//分别记性解析
							xiaoxi.setUseStatus(newsInfoLeftObject.isNull("UseStatus") ? "" : newsInfoLeftObject
									.getString("UseStatus"));//分别记性解析
							xiaoxi.setCommnetStatus(newsInfoLeftObject.isNull("CommnetStatus") ? "" : newsInfoLeftObject
									.getString("CommnetStatus"));//分别记性解析
							xiaoxi.setUseTimeStart(newsInfoLeftObject.isNull("UseTimeStart") ? "" : newsInfoLeftObject
									.getString("UseTimeStart"));//分别记性解析
							xiaoxi.setUseTimeEnd(newsInfoLeftObject.isNull("UseTimeEnd") ? "" : newsInfoLeftObject
									.getString("UseTimeEnd"));//分别记性解析
							
				          duitangs.add(xiaoxi);
						}
					}
				}
			} catch (Exception e) {
				// Any JSON error, including a missing data array, is only logged. Rows parsed
				// before the error are still returned.
				e.printStackTrace();
				Log.e("e", "" + e);
			}
			return duitangs;
		}
	}

}
