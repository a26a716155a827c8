/*
 * Shows a pull-to-refresh, load-more list of reception records for the saved user. Every list
 * gesture goes through AddItemToContainer, which posts the shared params to a paged URL using
 * ContentTask. That task downloads and parses the data array into jiedaiguantab items in the
 * background. onPostExecute then puts the items at the top for a refresh (type 1) or appends them
 * for a load-more (type 2). pageNow holds the last page asked for and is reset to 1 after every
 * refresh.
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

import com.example.adpater.jiedaiguanliadpater;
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

public class JiedaiguanliActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener{
	ImageView backzhanghu;
	TextView daowancheng;
	private XListView mListView;
    private jiedaiguanliadpater listAdapter;
    String uid;
    /**
     * Filled on the main thread in AddItemToContainer and read on the background thread in
     * parseNewsJSON. The same map is reused for every request.
     */
    Map<String, String> params = new HashMap<String, String>();
    private int pageNow =1;//开始默认为1
    /**
     * This first task is never executed, so its status stays PENDING and lets the first
     * AddItemToContainer call pass the RUNNING check.
     */
    ContentTask task = new ContentTask(JiedaiguanliActivity.this, 2);
    private void AddItemToContainer(int pageindex, int type){
		// A request made while another is running is dropped. onLoadMore has already incremented
		// pageNow by then: from page 1, a dropped load-more leaves pageNow at 2, and the next one
		// asks for page 3.
		if (task.getStatus() != AsyncTask.Status.RUNNING) {
			params.put("token", "YOUR_API_TOKEN");
			System.out.println("打印uid的值"+uid);
		    params.put("UID",uid);
			// The page goes in the query string, while token and UID travel in the POST body.
			String requestUrl = Const.lianjieyuming + "?act=MyReceptionList&pageNow=" + pageindex ;
			task = new ContentTask(this, type);
			task.execute(requestUrl);
		}
	}
    private void initew(){
		SharedPreferences perferences = getSharedPreferences("user_info",MODE_PRIVATE);//获取网络用户的判断
		uid=perferences.getString("UID","");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetWorkStatus();
		initew();
		setContentView(R.layout.activity_jiedaiguanli);
		backzhanghu = (ImageView) findViewById(R.id.jiedaiimageViewback);
		daowancheng = (TextView) findViewById(R.id.jiedai_textView_daowancheng);
		mListView = (XListView) findViewById(R.id.XListView_jiedaiguanli);
		mListView.setXListViewListener(this);    
		mListView.setPullLoadEnable(true);
		listAdapter = new jiedaiguanliadpater(this);
		mListView.setAdapter(listAdapter);
		// The first load is handled as a refresh (type 1), so its items go through addItemTop.
		AddItemToContainer(pageNow, 1);
		backzhanghu.setOnClickListener(this);
		daowancheng.setOnClickListener(this);
	}
	   @Override
	public void onRefresh() {
		// Asks for page 0. onPostExecute then sets pageNow to 1, so the next load-more requests
		// page 2.
		AddItemToContainer(0, 1);
	}

	@Override
	public void onLoadMore() {
		AddItemToContainer(++pageNow, 2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jiedaiguanli, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.jiedaiimageViewback:
			finish();
			break;
		case R.id.jiedai_textView_daowancheng:
			intent.setClass(JiedaiguanliActivity.this, JiedaiguanliwanActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
    @Override
    public void onBackPressed(){//监听手机的返回按钮然后执行的操作	
   	 super.onBackPressed();
   	 finish();
    }
    /**
     * mType 1 adds to the top and resets paging, 2 appends, and any other value leaves the list
     * unchanged.
     */
    private class ContentTask extends AsyncTask<String, Integer, List<jiedaiguantab>> {
    	private Context mContext;
    	private int mType = 1;//1 refresh  2 add
		
    	public ContentTask(Context context, int type){
    		super();
    		this.mContext = context;
    		this.mType = type;
    	}

		@Override
		protected List<jiedaiguantab> doInBackground(String... params) {
			List<jiedaiguantab> duitangs = null;
			try {
				duitangs = parseNewsJSON(params[0]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return duitangs;
		}
		
		protected void onPreExecute() {
		}
		
		@Override
		protected void onPostExecute(List<jiedaiguantab> result) {
			// Runs on the main thread, so the adapter and the list view can be updated here.
			if(mType==1){
				listAdapter.addItemTop(result);
				pageNow = 1;
				listAdapter.notifyDataSetChanged();
				mListView.stopRefresh();
				mListView.setRefreshTime(new Date().toLocaleString());
			}else if(mType==2){
				mListView.stopLoadMore();
				listAdapter.addItemLast(result);
				listAdapter.notifyDataSetChanged();
				mListView.setRefreshTime(new Date().toLocaleString());
			}
		}
    	 public List<jiedaiguantab> parseNewsJSON(String url) throws IOException {
    		ArrayList< jiedaiguantab> duitangs = new ArrayList<jiedaiguantab>();
    		String json = "";
    		// If checkConnection is false, json stays "". Then jsontwo is "{lists:}", whose parse
    		// throws, and the catch returns the empty list.
    		if(HttpUtil.checkConnection(mContext)){//判断是否可以链接
    		try{
    			json = HttpUtil.doPost(url, params);
    		}catch(Exception e){
    			 Log.e("IOException is : ", e.toString());
    			 e.printStackTrace();
    			 return duitangs;
    			 }
    		}
    		 
    	        try {
    	            Log.e("打印json",json);
    	                // The same wrap-and-unwrap as in the shop screen: the reply object is
    	                // nested under lists and read back as text.
    	                String jsontwo="{lists:"+json+"}";
    	                String blogsJson;
    	                //解析data里面的数据通过length解析出data里面的所有值
    	                if(jsontwo!=null){
    	                blogsJson = new JSONObject(jsontwo).getString("lists");
    	                 if(blogsJson!=null){
    	              JSONArray blogJson = new JSONObject(blogsJson).getJSONArray("data");
    	                	System.out.println("解析data的值---------------->"+blogJson);
    	                   for (int i = 0; i < blogJson.length(); i++) {
    	                    JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
    	                    jiedaiguantab xiaoxi= new jiedaiguantab();
      	    	            xiaoxi.setID(newsInfoLeftObject.isNull("ID") ? "" : newsInfoLeftObject.getString("ID"));
      	    	            System.out.println("解析id的值-------------->"+newsInfoLeftObject.optString("ID"));
      	    	            xiaoxi.setCustomName(newsInfoLeftObject.isNull("CustomName") ? "" : newsInfoLeftObject.getString("CustomName"));
      	    	            xiaoxi.setCustomIntent(newsInfoLeftObject.isNull("CustomIntent") ? "" : newsInfoLeftObject.getString("CustomIntent"));
      	    	            xiaoxi.setCustomProcess(newsInfoLeftObject.isNull("CustomProcess") ? "" : newsInfoLeftObject.getString("CustomProcess"));
      	    	            xiaoxi.setCreateTime(newsInfoLeftObject.isNull("CreateTime") ? "" : newsInfoLeftObject.getString("CreateTime"));
    	                    duitangs.add(xiaoxi);
    	                   }
    	                   return duitangs;
    	                   }
    	                }
    	        } catch (Exception e) {
    	            e.printStackTrace();
    	            Log.e("e", e + "");
    	        }
    	        return duitangs;
    	    }	
    }
    @Override
		protected void onResume() {//判断网络是否连接
		   super.onResume();
		   NetWorkStatus();
		}
    /**
     * Shows a toast when there is no active network. Callers ignore the returned value.
     */
    private boolean NetWorkStatus(){
    	boolean netSataus = true;
    	  ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    	  cwjManager.getActiveNetworkInfo();
    	  if (cwjManager.getActiveNetworkInfo() != null){
    	   netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
    	  }
    	  else{
    		   Toast.makeText(JiedaiguanliActivity.this, "您的网络已断开,请连接网络!", 2).show();
    	  }
    	  return netSataus;
    }
    
}
