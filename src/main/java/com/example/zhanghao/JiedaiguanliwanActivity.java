/*
 * Shows a paged, pull-to-refresh list of completed reception records fetched from a server for the
 * user ID kept in local preferences. AddItemToContainer fills the shared params map and starts a
 * new ContentTask only when the current one is not running. The task posts the request in the
 * background, turns the response's "data" array into jiedaiguantab rows, and on the UI thread
 * hands them to the adapter's addItemTop (type 1) or addItemLast (type 2). pageNow is shared
 * state: onLoadMore raises it before a request and each type 1 result sets it back to 1. initew
 * must run before the first load so uid is set.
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

import com.example.adpater.wanjiedaiguanliadpater;
import com.example.tab.jiedaiguantab;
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

public class JiedaiguanliwanActivity extends Activity implements View.OnClickListener, XListView.IXListViewListener{
	ImageView backshang;//返回键
	private XListView mListView;//存储解带信息的ListView
	private wanjiedaiguanliadpater listAdapter;//解带管理适配器
	String uid;
	Map<String, String> params = new HashMap<String, String>();// 存储提交到服务器获取数据的参数
	/**
	 * Page number sent with load-more requests; onLoadMore pre-increments it, so the first
	 * load-more after a refresh asks for page 2.
	 */
	private int pageNow = 1;//对于List条目加载进行索引

	/**
	 * Starts as an unexecuted task so the status check in AddItemToContainer passes on the first
	 * call, since a fresh AsyncTask is PENDING rather than RUNNING.
	 */
	ContentTask task = new ContentTask(this, 2);//互斥二
	/**
	 * 数据添加到listView中
	 * @param pageindex 已加载的页数
	 * @param type 1代表下拉刷新，2代表滑动加载
	 */
	private void AddItemToContainer(int pageindex,int type)
	{
		//判断是否在运行
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			//将参数放入params
			 params.put("token", "YOUR_API_TOKEN");
	 		 System.out.println("解析uid的值"+uid);
	 	       
			 // The map is an activity field, and parseNewsJSON posts this same map, so these keys
			 // travel with every request.
			 params.put("UID", uid);
			//链接Url
			String url=Const.lianjieyuming+"?act=MyReceptionCompleteList"+"&pageNow="+pageindex;
			//执行请求
			task = new ContentTask(this, type);
			task.execute(url);
		}
	}	
	
	private void initew(){
		SharedPreferences sp;
		sp = this.getSharedPreferences("user_info", Context.MODE_PRIVATE);
		// Falls back to an empty string when no UID has been stored, and that empty value is still
		// sent.
		uid = sp.getString("UID", "");
	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//判断网络情况
		NetWorkStatus();
		 // Must come before the first AddItemToContainer call, which reads uid.
		 initew();
		setContentView(R.layout.activity_jiedaiguanliwan);
		 backshang=(ImageView)findViewById(R.id.jiedai_jiedaiimageViewback_wan);
		//内容列表的加载
		mListView = (XListView) findViewById(R.id.XListView_jiedaiguanli_wan);
		mListView.setXListViewListener(this);
		// 设置是否上拉刷新
		mListView.setPullLoadEnable(true);
		listAdapter = new wanjiedaiguanliadpater(this);
		mListView.setAdapter(listAdapter);
		//加载数据
		AddItemToContainer(pageNow,1);
			backshang.setOnClickListener(this);
	}
	
	/**
	 * 下拉刷新指定方法
	 */
	@Override
	public void onRefresh() {
		//执行刷新
		AddItemToContainer(0, 1);
	
	}
	/**
	 * 滑动刷新指定方法
	 */
	@Override
	public void onLoadMore() {
		//执行滑动
		AddItemToContainer(++pageNow, 2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jiedaiguanliwan, menu);
		return true;
	}
@Override
public void onClick(View v) {
	
	switch(v.getId())
	{
	
		
		
		
		case R.id.jiedai_jiedaiimageViewback_wan:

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

//判断网络的连接状态

private boolean NetWorkStatus() {
    boolean netSataus = true;
    // A present active network gives its isAvailable result; only an absent one shows the toast,
    // and both callers run this just for that toast.
    ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    cwjManager.getActiveNetworkInfo();
    if (cwjManager.getActiveNetworkInfo() != null) {
        netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
    }else{
   	 Toast.makeText(this, "您的网络已断开,请连接网络!",2).show();
    }

    return netSataus;
}
@Override
protected void onResume() {
	super.onResume();
	// Checks again each time the screen returns to the foreground.
	NetWorkStatus();
}

	private class ContentTask extends AsyncTask<String, Integer, List<jiedaiguantab>>
	{
		/**
		 * 1 sends the result to the top of the list and stops the refresh header, 2 appends it and
		 * stops the load-more footer.
		 */
		private int mType = 1;
		private Context mContext;

		public ContentTask(Context context, int type) {
			super();
			mContext = context;
			mType = type;
		}
		
		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected List<jiedaiguantab> doInBackground(String... params) {
			List<jiedaiguantab> duitangs = null;
			try {
				// Inside parseNewsJSON, params means the activity's map, not this method's
				// varargs; result is null only if parseNewsJSON throws IOException.
				duitangs = parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return duitangs;
		}

		@Override
		protected void onPostExecute(List<jiedaiguantab> result) {
			if(mType==1)
			{
				listAdapter.addItemTop(result);
				// Resets paging so the next load-more asks for page 2 again.
				pageNow = 1;
				listAdapter.notifyDataSetChanged();
				//控制是否顶部下拉
				mListView.stopRefresh();
				//控制时间
				mListView.setRefreshTime(new Date().toLocaleString());
            }
            else if (mType==2) {
            	//控制是否底部下拉
                mListView.stopLoadMore();
                listAdapter.addItemLast(result);
                listAdapter.notifyDataSetChanged();
              //控制时间
				mListView.setRefreshTime(new Date().toLocaleString());  
            }
		}
		
		public List<jiedaiguantab> parseNewsJSON(String url) throws IOException {
			ArrayList<jiedaiguantab> duitangs = new ArrayList<jiedaiguantab>();
			String json = "";
			// Without a connection json stays empty, the wrapper becomes "{lists:}", parsing
			// throws, and the catch returns the empty list.
			if(HttpUtil.checkConnection(mContext))
			{
				try{
					json =  HttpUtil.doPost(url,params);
				}catch(Exception e)
				{
					Log.e("IOException is : ",e.toString());
					e.printStackTrace();
					return duitangs;
				}
			}
			
			try {
				Log.e("打印json", json);
				
				// Nests the response as the value of "lists"; for a response {"data":[...]} the
				// string becomes {lists:{"data":[...]}}, which org.json accepts despite the
				// unquoted key.
				String jsontwo = "{lists:" + json +"}";
				// 初始化JSONObject
				if(jsontwo !=null)
				{
					JSONObject jsonCarMallOrderLst = new JSONObject(jsontwo);
						String blogsJson = jsonCarMallOrderLst.getString("lists");
						// 获取blog节点后所有的内容
						if(blogsJson != null)
						{
							JSONObject jsonCarMallOrderLstleft = new JSONObject(blogsJson);
							// A response without a "data" array throws here and ends in the catch
							// with no rows.
							JSONArray blogJson = jsonCarMallOrderLstleft.getJSONArray("data");
							System.out.println("解析data的值---------------->"+blogJson);
							for (int i = 0; i < blogJson.length(); i++) {// 开始更新数据
							JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
							jiedaiguantab xiaoxi = new jiedaiguantab(); 
								
								// A missing or JSON-null field becomes an empty string instead of
								// throwing.
								xiaoxi.setCustomName(newsInfoLeftObject.isNull("CustomName")?"":newsInfoLeftObject.getString("CustomName"));//客户名称
								xiaoxi.setCustomIntent(newsInfoLeftObject.isNull("CustomIntent")?"":newsInfoLeftObject.getString("CustomIntent"));//需求
								xiaoxi.setCustomProcess(newsInfoLeftObject.isNull("CustomProcess")?"":newsInfoLeftObject.getString("CustomProcess"));//具体流程
								xiaoxi.setCreateTime(newsInfoLeftObject.isNull("CreateTime")?"":newsInfoLeftObject.getString("CreateTime"));//创建时间
				                duitangs.add(xiaoxi);		
						}
					
					return duitangs;
					}
					
	
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("e", e+"");
			}
			// If parsing fails partway through the loop, the rows already added are still
			// returned.
			return duitangs;
		}
		
	}

}
