/*
 * Lists house types for the signed-in user. onCreate sets the layout, reads the user ID from the
 * user_info preferences and binds the back and add-customer buttons. It then starts a thread that
 * posts token and UID to the HouseTypeList action. The Handler on the main thread reads the
 * reply's data array, turns each element into an addyixiangtab and shows the rows through a new
 * xianmuadpater.
 */
package com.example.zhuanyong;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.adpater.xianmuadpater;
import com.example.tab.addyixiangtab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class XmjieshaoActivity extends Activity implements View.OnClickListener{
	String uid;
	ImageView xmbackshouye,xmdaoadduser;
	/**
	 * Rows accumulate here, and the adapter is built over this same list, so each parsed element
	 * adds one row.
	 */
	ArrayList<addyixiangtab> duitangs=new ArrayList<addyixiangtab>();
	private ListView mListView;
	private xianmuadpater listAdapter;
	
	/**
	 * The raw reply, possibly null, becomes the message object. A null reply makes
	 * msg.obj.toString() throw inside the handler's try, which logs it and leaves the list empty.
	 */
	private void wuyeliexinxianshi(){
		new Thread(){
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", "YOUR_API_TOKEN");
				params.put("UID", uid);
				String result = HttpUtil.doPost(Const.lianjieyuming+"?act=HouseTypeList", params);
				Message mage=new Message();
				mage.obj=result;
				hand.sendMessage(mage);
			};
		}.start();		
	}
	Handler hand=new Handler(){
		public void handleMessage(android.os.Message msg) {
			try {
				// Wrapping the reply in {lists:...} and reading lists back yields the reply as
				// text. That text must be an object whose data member is an array; otherwise
				// getJSONArray throws and nothing is shown.
				String jsontwo = "{lists:"+msg.obj.toString()+"}";
				if (jsontwo != null) {
					JSONObject jsonobj = new JSONObject(jsontwo);
					String blogsJson = jsonobj.getString("lists");
					if(blogsJson!=null){	
						JSONObject feeddetailobject = new JSONObject(blogsJson);
						JSONArray blogJson = feeddetailobject.getJSONArray("data");
						System.out.println("解析data的值---------------->"+blogJson);
						for (int i = 0; i < blogJson.length(); i++) {
							JSONObject newsInfoLeftObject = blogJson.getJSONObject(i);
							addyixiangtab newsInfo1=new addyixiangtab();
							// isNull is true for a missing key as well as for a JSON null, so each
							// absent field becomes an empty string. For example, the element
							// {"ID":7,"Tel":null} yields ID "7" and Tel "".
							newsInfo1.setID(newsInfoLeftObject.isNull("ID")?"":newsInfoLeftObject.getString("ID"));
							newsInfo1.setThumb(newsInfoLeftObject.isNull("Thumb")?"":newsInfoLeftObject.getString("Thumb"));
							newsInfo1.setTypeName(newsInfoLeftObject.isNull("TypeName")?"":newsInfoLeftObject.getString("TypeName"));
							newsInfo1.setMianJi(newsInfoLeftObject.isNull("MianJi")?"":newsInfoLeftObject.getString("MianJi"));
							newsInfo1.setHuXing(newsInfoLeftObject.isNull("HuXing")?"":newsInfoLeftObject.getString("HuXing"));
							newsInfo1.setAddress(newsInfoLeftObject.isNull("Address")?"":newsInfoLeftObject.getString("Address"));
							newsInfo1.setYouShi(newsInfoLeftObject.isNull("YouShi")?"":newsInfoLeftObject.getString("YouShi"));
							newsInfo1.setTel(newsInfoLeftObject.isNull("Tel")?"":newsInfoLeftObject.getString("Tel"));
							duitangs.add(newsInfo1);	
						}
						// A fresh adapter is set after the loop, so an empty data array shows an
						// empty list.
						listAdapter=new xianmuadpater(XmjieshaoActivity.this, duitangs);
						mListView.setAdapter(listAdapter);
						
					}
				}				
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("e",""+e);
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xmjieshao);
		NetWorkStatus();
		initViews();
		xmbackshouye=(ImageView)findViewById(R.id.xmjiesaobackshouye);
		xmdaoadduser=(ImageView)findViewById(R.id.xmjiesaodaoadduser);
		mListView=(ListView)findViewById(R.id.XListView_xiangmujiesao);
		
		xmbackshouye.setOnClickListener(this);
		xmdaoadduser.setOnClickListener(this);
		wuyeliexinxianshi();
	}

	private void initViews() {
		SharedPreferences share = getSharedPreferences("user_info", MODE_PRIVATE);
		uid = share.getString("UID", "");
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xmjieshao, menu);
		return true;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.xmjiesaobackshouye:
			finish();
			break;
		case R.id.xmjiesaodaoadduser:
			intent.setClass(XmjieshaoActivity.this, AddkehuActivity.class);
			startActivity(intent);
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
	 * With no active network it toasts and returns true; otherwise it returns the active network's
	 * isAvailable().
	 */
	private boolean NetWorkStatus() {
		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		boolean netSataus = true;
		if (cwjManager.getActiveNetworkInfo() != null) {
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
		} else {
			Toast.makeText(XmjieshaoActivity.this, "您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
	}				
	@Override
	protected void onResume() {
		super.onResume();
		NetWorkStatus();
	}

}
