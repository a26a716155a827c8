/*
 * Shows a paged list of already-approved items fetched from the server, with pull-to-refresh and
 * load-more. onCreate reads the UID from local preferences, wires the XListView to this activity
 * and requests page 1. Each list gesture goes through AddItemToContainer, which starts a
 * ContentTask that posts the shared params map, parses the JSON reply into shengpitab rows and,
 * back on the UI thread, either prepends them (type 1) or appends them (type 2). The params map,
 * pageNow and the current task are shared between the activity and the task.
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
import android.widget.Toast;

import com.example.adpater.yishengpiadpater;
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

//登录后的账户里面已审批Activity
public class yishenpiActivity extends Activity implements android.view.View.OnClickListener,XListView.IXListViewListener{
	private XListView mListView;  
	private yishengpiadpater listAdapter;  
	ImageView yibackwei;
	String uid;
	Map<String, String> params = new HashMap<String, String>();
    // 当前页码
    private int pageNow = 1;
    // 异步任务
    	ContentTask task = new ContentTask(this, 2);
	@Override
	public void onRefresh() {
		// A refresh asks for page 0 with type 1; onPostExecute then sets pageNow back to 1 so the
		// next load-more asks for page 2.
		AddItemToContainer(0, 1);
	}

	@Override
	public void onLoadMore() {
		// Pre-increment: with pageNow at 1, the request uses page 2 and pageNow stays 2
		// afterwards.
		AddItemToContainer(++pageNow,2);
	}
	 // 请求数据并添加到列表
	private void AddItemToContainer(int pageindex, int type) {
        // Only one request runs at a time. A skipped gesture's indicator is stopped by the running
        // task, whose onPostExecute calls both stopRefresh and stopLoadMore.
        if (task.getStatus() != AsyncTask.Status.RUNNING) {
        	params.put("token", "YOUR_API_TOKEN");
			System.out.println("打印uid的值"+uid);
        	// uid is an empty string when no UID was stored, and it is sent as is.
        	params.put("UID", uid);
            String url = Const.lianjieyuming + "?act=MyApproveCompleteList"
        			+"&pageNow=" +pageindex;
            // A new task is built for each request because an AsyncTask instance can be executed
            // only once.
            task = new ContentTask(this, type);  
            task.execute(url);  
        }  
    }  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weishenpi);
        yibackwei=(ImageView)findViewById(R.id.yishen_imageView_back);
        NetWorkStatus();
        //获取uid从本地
        initew();
        
        mListView = (XListView) findViewById(R.id.XListView_yishenpi);  
        mListView.setXListViewListener(this);  
        mListView.setPullLoadEnable(true);
        listAdapter = new yishengpiadpater(this);
        mListView.setAdapter(listAdapter);
        //初始化
        AddItemToContainer(pageNow, 1);
        yibackwei.setOnClickListener(this);
    }
    private void initew(){
    	SharedPreferences sp=this.getSharedPreferences("user_info", MODE_PRIVATE);
		// An empty string is the default when the preferences hold no UID.
		uid=sp.getString("UID", "");
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.weishenpi, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
    	switch (v.getId()) {
		case R.id.yishen_imageView_back:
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
	//判断网络
	private boolean NetWorkStatus() {
		boolean netSataus = true;
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		// A toast is shown only when there is no active network; the returned flag is not used by
		// the callers.
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
	}
	@Override
	protected void onResume() {
		super.onResume();
		NetWorkStatus();
	}
//获取数据的异步调用
	private class ContentTask extends AsyncTask<String, Integer, List<shengpitab>> {
            private Context mContext;  
            private int mType = 1;  
    public ContentTask(Context context, int type) {  
        mContext = context;  
        mType = type;  
    }  
    @Override  
    protected List<shengpitab> doInBackground(String... params) {  
        try {  
            // The URL carries act and pageNow, while token and UID travel as POST parameters from
            // the outer params map.
            return parseNewsJSON(params[0]);  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
        return null;  
    }  
    // 解析json格式的已审批数据
    public  List<shengpitab> parseNewsJSON(String url) throws IOException {  
         List<shengpitab> duitangs = new ArrayList<shengpitab>();
       String json="";  
  // When the connection check fails, json stays empty, the wrapped text becomes {lists:}, parsing
  // throws, and the catch below returns the empty list.
  if(HttpUtil.checkConnection(mContext)==true){
	  try {
		  json = HttpUtil.doPost(url,params) ;
	  } catch (Exception e) {
		  Log.e("IOException is : ", e.toString());
		e.printStackTrace();
		  return duitangs;
	  }
  }
         try {
			Log.e("现实json",json);
			// The reply is wrapped under the key lists, then read back as a string and parsed
			// again. It must be an object with a data array: {"data":[{"AID":"5"}]} yields one row
			// whose AID is "5".
			String jsontwo="{lists:"+json+"}";
			if (jsontwo != null) {
				JSONObject jobject = new JSONObject(jsontwo);
				String blogsJson = jobject.getString("lists");
				if (blogsJson != null) {
					JSONObject jsonObject = new JSONObject(blogsJson);// 把一串JSON转换成一个类似Object的对象
					JSONArray blogJson = jsonObject.getJSONArray("data");
					System.out.println("解析data的值---------------->"+blogJson);
					for (int i = 0; i < blogJson.length(); i++) {
						JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
						shengpitab xiaoxi = new shengpitab();
						// isNull is true for both a missing key and a JSON null, so absent fields
						// become empty strings instead of throwing.
						xiaoxi.setAID(newsInfoLeftObject.isNull("AID") ? "" : newsInfoLeftObject.getString("AID"));
						System.out.println("打印AID的值-------------->"+newsInfoLeftObject.optString("AID"));
						xiaoxi.setApproveTitle(newsInfoLeftObject.isNull("ApproveTitle") ? "" : newsInfoLeftObject.getString("ApproveTitle"));
						System.out.println("打印ApproveTitle的值-------------->"+newsInfoLeftObject.optString("ApproveTitle"));
						xiaoxi.setApproveStatus(newsInfoLeftObject.isNull("ApproveStatus") ? "" : newsInfoLeftObject.getString("ApproveStatus"));
						xiaoxi.setApproveDate(newsInfoLeftObject.isNull("ApproveDate") ? "" : newsInfoLeftObject.getString("ApproveDate"));
						duitangs.add(xiaoxi);
					}
					return duitangs;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("e", ""+e);
		}
         return duitangs;  
    }  
    @Override  
    protected void onPreExecute() {  
    }  
    @Override  
    protected void onPostExecute( List<shengpitab> result) {  
    	  // Type 1 (initial load or refresh) puts the rows at the top of the adapter and restarts
    	  // paging at page 1.
    	  if (mType == 1) {
    		   listAdapter.addItemTop(result);  
               listAdapter.notifyDataSetChanged();  
               pageNow = 1;
    	        mListView.stopRefresh();  
    	        mListView.stopLoadMore();//运行中被跳过的加载更多也在此结束
    	        mListView.setRefreshTime(new Date().toLocaleString());  
    		}  
    	     else if (mType == 2) {  
    	         mListView.stopLoadMore();  
    	         mListView.stopRefresh();//运行中被跳过的刷新也在此结束
    	         // Type 2 (load-more) appends the rows to the end without touching pageNow.
    	         listAdapter.addItemLast(result);
    	         listAdapter.notifyDataSetChanged();  
    	         mListView.setRefreshTime(new Date().toLocaleString());  
    	     }  
    }  
}  
}
