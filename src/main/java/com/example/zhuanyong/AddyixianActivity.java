/*
 * Loads a list of house entries from a server, lets the user pick one, and submits it as an intent
 * for the customer whose id arrived in the launching Intent. onCreate reads the customer id and
 * the stored user id, then starts a background POST whose reply reaches the main thread through a
 * Handler and is parsed into list rows. Tapping a row stores that entry's ID; the confirm button
 * then posts the user, customer and chosen ids on another thread. Its Handler returns to the
 * detail screen on code "200" and otherwise shows the server message.
 */
package com.example.zhuanyong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adpater.addyixiangadpater;
import com.example.tab.addyixiangtab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.XListView;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddyixianActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener {
	ImageView backuserxq;
	String huoqu;
	/**
	 * code and mesage hold fields read from the submission reply; uid comes from stored
	 * preferences and cid from the launching Intent.
	 */
	String code, mesage, uid, cid;
	Map<String, String> params = new HashMap<String, String>();
	String json;
	private ListView mListView;
	ArrayList<addyixiangtab> duitangs;
	private addyixiangadpater listAdapter;
	/**
	 * Set only by a row tap and stays null until then, which the confirm button checks before
	 * submitting.
	 */
	String wuyeid;//物业的id
	TextView baocun;
//	判断第一个接口获取数据
	Handler hand = new Handler(){
		// Wraps the raw list reply as the value of a "lists" key so parseNewsJSON can read it
		// through one JSONObject, e.g. {"data":[...]} becomes {lists:{"data":[...]}}.
		public void handleMessage(android.os.Message msg) {
			String jsontwo = "{lists:" + msg.obj.toString() + "}";
			parseNewsJSON(jsontwo);
		};
	};
//	第二个接口获取id之后的数据
	Handler hd = new Handler(){
		public void handleMessage(android.os.Message mage) {
			// The submission reply is wrapped the same way as the list reply before its code and
			// message are read.
			huoqu = "{lists:" + mage.obj.toString() + "}";
			System.out.println("打印获取的值------------------->"+huoqu);
			try {
				if (huoqu != null) {
					JSONObject jsonobject = new JSONObject(huoqu);
					String blogsJson = jsonobject.getString("lists");
					if (blogsJson != null) {
						JSONObject newsbject = new JSONObject(blogsJson);
						code = newsbject.getString("code");
						mesage = newsbject.getString("message");

					}
				}
				// If the reply lacks "lists", "code" or "message", getString throws and the catch
				// below skips both the toast and the navigation.
				if (code.equals("200")) {
					Toast.makeText(AddyixianActivity.this, "添加意向成功正在返回详情!",
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(AddyixianActivity.this, UserxiangqinActivity.class);
					intent.putExtra("ID", cid);
					startActivity(intent);
					finish();
				} else {
					// Shows the message from its seventh character on, e.g. "abcdefXYZ" gives
					// "XYZ"; a message of six characters or fewer is shown whole.
					String mesag = mesage.length() > 6 ? mesage.substring(6, mesage.length()) : mesage;
					Toast.makeText(AddyixianActivity.this, mesag,
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		};
	};
	// 解析数据
	public List<addyixiangtab> parseNewsJSON(String jsontwo) {
		duitangs = new ArrayList<addyixiangtab>();
		try {
			Log.e("现实jsontwo", jsontwo);
			if (jsontwo != null) {
				JSONObject jsonobject = new JSONObject(jsontwo);

				String blogsJson = jsonobject.getString("lists");
				if (blogsJson != null) {
					JSONObject newsbject = new JSONObject(blogsJson);
					// A reply without a "data" array throws here, so the list stays empty.
					JSONArray blogJson = newsbject.getJSONArray("data");
					System.out.println("解析data的值---------------->"+blogJson);
					for (int i = 0; i < blogJson.length(); i++) {
						JSONObject newsInfoLeftObject = blogJson
								.getJSONObject(i);
						addyixiangtab newsInfo1 = new addyixiangtab();
						newsInfo1.setID(newsInfoLeftObject.isNull("ID") ? ""
								: newsInfoLeftObject.getString("ID"));
						newsInfo1.setThumb(newsInfoLeftObject.isNull("Thumb") ? ""
								: newsInfoLeftObject.getString("Thumb"));
						newsInfo1.setTypeName(newsInfoLeftObject.isNull("TypeName") ? ""
								: newsInfoLeftObject.getString("TypeName"));
						newsInfo1.setMianJi(newsInfoLeftObject.isNull("MianJi") ? ""
								: newsInfoLeftObject.getString("MianJi"));
						newsInfo1.setHuXing(newsInfoLeftObject.isNull("HuXing") ? ""
								: newsInfoLeftObject.getString("HuXing"));
						newsInfo1.setAddress(newsInfoLeftObject.isNull("Address") ? ""
								: newsInfoLeftObject.getString("Address"));
						newsInfo1.setYouShi(newsInfoLeftObject.isNull("YouShi") ? ""
								: newsInfoLeftObject.getString("YouShi"));
						newsInfo1.setTel(newsInfoLeftObject.isNull("Tel") ? ""
								: newsInfoLeftObject.getString("Tel"));
						// The selection flag is a string; each item starts as "false" and a row
						// tap sets it to "true".
						newsInfo1.setPanduan("false");
						duitangs.add(newsInfo1);
					}
					listAdapter = new addyixiangadpater(this,duitangs);
					mListView.setAdapter(listAdapter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("e", e + "");
		}
		return duitangs;
	}
//	意向显示接口
	private void yixianxianshi() {
		// The POST runs off the main thread, and its result goes back as a Message because only
		// the main thread may touch views. If doPost throws, no message is sent and the list stays
		// empty.
		new Thread() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					System.out.println("物业的id=========================>"+wuyeid);
					String resultString = HttpUtil.doPost(Const.lianjieyuming+"?act=HouseTypeList",params);
					Message mage = new Message();
					mage.obj = resultString;
					hand.sendMessage(mage);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
//	添加意向提交接口
	
	private void addyixiangtijiao() {
		new Thread() {
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("UID", uid);
					params.put("CID", cid);
					params.put("HID", wuyeid);
					System.out.println("物业的id=========================>"+wuyeid);
					// Sends the user, customer and chosen entry ids to the AddCustomIntent action.
					String resultString = HttpUtil.doPost(Const.lianjieyuming+"?act=AddCustomIntent",params);
					Message mage = new Message();
					mage.obj = resultString;
					hd.sendMessage(mage);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The customer id is passed back with every return to the detail screen.
		cid=getIntent().getStringExtra("ID");
		NetWorkStatus();
		initViews();
		// The request starts before setContentView, but hand runs on the main thread, which cannot
		// process the reply until onCreate returns, so mListView is assigned by then.
		yixianxianshi();
		setContentView(R.layout.activity_addyixian);
		backuserxq = (ImageView) findViewById(R.id.imageViewbackxiangqing);
		baocun=(TextView) findViewById(R.id.queding);
		mListView = (ListView) findViewById(R.id.XListView_addyixiang);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 在这捕获对应的物业id 进行点击事件
				addyixiangtab bean = duitangs.get(position);
				System.out.println("查看对应的id=======>>>>>>>>>"+bean.getID());
				wuyeid=bean.getID();
				// Earlier tapped rows keep "true"; only the last tap decides wuyeid.
				bean.setPanduan("true");
				listAdapter.notifyDataSetChanged();
			}
		});
		baocun.setOnClickListener(this);
		backuserxq.setOnClickListener(this);

	}

	// 获取uid
	private void initViews() {
		SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
		uid = sp.getString("UID", "");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.addyixian, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.imageViewbackxiangqing:
			intent.setClass(this, UserxiangqinActivity.class);
			intent.putExtra("ID", cid);
			startActivity(intent);
			finish();
			break;
        case R.id.queding:
        	//判断是否选择物业
        	System.out.println("打印物業id-------------------->"+wuyeid);
        	// isEmpty covers both null, before any tap, and an entry whose ID was null and so
        	// became "".
        	if(TextUtils.isEmpty(wuyeid)){
       		 Toast.makeText(this, "请先选择您的意向后在点击提交!",Toast.LENGTH_SHORT).show();
       	 }else{
       		addyixiangtijiao();
       	 }
        	
        	
        	break;
		default:
			break;
		}

	}
	@Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// After super, the detail screen is started anyway, so backing out always lands there with
    	// the same customer id.
    	Intent intent=new Intent(this,UserxiangqinActivity.class);
    	intent.putExtra("ID", cid);
		startActivity(intent);
		finish();
    }

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		
	}
	// 网络状态显示
			private boolean NetWorkStatus() {

				ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean netSataus = true;
				// Returns isAvailable() of the active network; with none it only shows a toast and
				// the result stays true. Neither caller uses the return value.
				cwjManager.getActiveNetworkInfo();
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
				// Network state is checked again each time the screen comes back to the
				// foreground.
				NetWorkStatus();
			}
}
