/*
 * Shows a shop-management screen. On creation it reads the saved user id, then fetches the shop
 * profile and its coupon list on a worker thread. The raw reply goes to the main-thread handler
 * `hand`, which fills the text views and the coupon list. A second worker request checks a typed
 * coupon code and posts its reply to `handtwo`, which opens a success or an error screen. Both
 * handlers wrap the reply as "{lists:...}", unwrap it again, and then read code, message and data.
 * The shop fields cached by `hand` are later passed to the edit screen, so they only hold values
 * once a 200 reply has been handled.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adpater.shangguanadpater;
import com.example.tab.shangguantab;
import com.example.tab.shangguantab_two;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.google.gson.Gson;
import com.selnetec.daren.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuanshangActivity extends Activity implements View.OnClickListener{

	private ListView mListView;
	TextView bianji,tianjia;
	EditText tianxiexinxi;
    private shangguanadpater listAdapter;
	/**
	 * Created in a field initializer while the activity is built on the main thread, so
	 * handleMessage runs on the main thread and may touch views. It expects mage.obj to be the
	 * reply string from shangguanxianshi.
	 */
	Handler hand = new Handler(){//接收商家页面返回的数据
		@Override
		public void handleMessage(Message mage){
			// Wrapping and unwrapping gives back the reply as a re-serialised object. A reply
			// {"code":"200",...} becomes {lists:{"code":"200",...}}, and getString("lists")
			// returns {"code":"200",...}. A reply that is not a JSON object makes the parse throw,
			// which lands in the catch below.
			qudezhi = "{lists:" + mage.obj.toString() + "}";
			System.out.println("获取的值========================>" + qudezhi);
			try {
				if (qudezhi != null) {
					String blogsJson = new JSONObject(qudezhi).getString("lists");
					System.out.println("打印blogsJson的值-------------->" + blogsJson);
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						if (code.equals("200")) {
							System.out.println("code的值------------>" + code);
							System.out.println("masge的值----------->" + masge);
							String blogJson = newjsonobjtwo.getString("data");
							if (blogJson != null) {
								Gson gson = new Gson();
								shangguantab datazhi = gson.fromJson(blogJson, shangguantab.class);
								shangname = datazhi.ShopName;
								shangdizhi = datazhi.ShopAddress;
								shangdainhuan = datazhi.ShopTel;
								shangjiesao = datazhi.ShopAbout;
								System.out.println("ShopName==============>" + datazhi.ShopName);
								System.out.println("ShopAddress==============>" + datazhi.ShopAddress);
								System.out.println("ShopTel=============>" + datazhi.ShopTel);
								System.out.println("ShopAbout==============>" + datazhi.ShopAbout);
								shangtitle.setText(datazhi.ShopName);
								shangdizi.setText(datazhi.ShopAddress);
								shangphone.setText(datazhi.ShopTel);
								shangjianjie.setText(datazhi.ShopAbout);
								// data is parsed a second time to reach ShopCouponList. If that
								// key is missing, getJSONArray throws and the catch skips the
								// adapter, but the four text views have already been filled.
								JSONArray blogJsontwo = new JSONObject(blogJson).getJSONArray("ShopCouponList");
								System.out.println("打印blogJsontwo的值 ================>" + blogJsontwo);
								if (blogJsontwo != null) {
									// Appends to the duitangs field, which is not cleared here, so
									// every handled reply adds its coupons after those already in
									// the list.
									shangguanbuttom(blogJsontwo);//解析底部优惠券列表
									listAdapter = new shangguanadpater(GuanshangActivity.this, duitangs);
									System.out.println("duitangs的值=================>" + duitangs);
									mListView.setAdapter(listAdapter);
								}
							}
						} else {
							//去掉返回信息的前6个字符后提示
							String couwu = masge.length() > 6 ? masge.substring(6, masge.length()) : masge;
							// With a 10-character message only the last 4 characters are shown. A
							// message of 6 characters or fewer is shown whole.
							Toast.makeText(GuanshangActivity.this, couwu, Toast.LENGTH_SHORT).show();
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	String shangname,shangdizhi,shangdainhuan,shangjiesao,qudezhi;
	 ImageView zhangback;
	Button yanzheng;
	TextView shangtitle,shangdizi,shangphone,shangjianjie;
	ArrayList<shangguantab_two> duitangs = new ArrayList<shangguantab_two>();
	/**
	 * Handles the coupon-check reply posted by yanzhenjuanma. It is wrapped and unwrapped the same
	 * way as in `hand`.
	 */
	Handler handtwo = new Handler(){//用于验证返回得到的数值
		@Override
		public void handleMessage(Message mage){
			yanzhenfan = "{lists:" + mage.obj.toString() + "}";
			System.out.println("打印得到的值========================>" + yanzhenfan);
			try {
				if (yanzhenfan != null) {
					String blogsJson = new JSONObject(yanzhenfan).getString("lists");
					System.out.println("打印blogsJson的值-------------->" + blogsJson);
					if (blogsJson != null) {
						JSONObject newjsonobjtwo = new JSONObject(blogsJson);
						String code = newjsonobjtwo.getString("code");
						String masge = newjsonobjtwo.getString("message");
						System.out.println("code的值------------>" + code);
						System.out.println("masge的值----------->" + masge);
						// Starting the error screen does not end this method, so the data block
						// below is still read for a 400 reply.
						if (code.equals("400")) {//验证失败
							Intent intent = new Intent();
							intent.putExtra("error", masge);
							intent.setClass(GuanshangActivity.this, JuanyanerrorActivity.class);
							startActivity(intent);
						}
						// getString throws if data is absent, and so does the inner parse if any
						// of the four keys is absent. Either way control jumps to the catch and
						// the 200 branch never runs, so the success screen opens only when data
						// carries all four values.
						String data = newjsonobjtwo.getString("data");
						if (data != null) {
							JSONObject newjsonobjthere = new JSONObject(data);
							CouponCode = newjsonobjthere.getString("CouponCode");
							UseStatus = newjsonobjthere.getString("UseStatus");
							UserRealName = newjsonobjthere.getString("UserRealName");
							UserLevel = newjsonobjthere.getString("UserLevel");
							System.out.println("code的值------------>" + CouponCode);
							System.out.println("masge的值----------->" + masge);
						}
						// The four fields passed here were set from this same reply just above,
						// because reaching this line needs the data block to have parsed.
						if (code.equals("200")) {//验证成功
							Intent intent = new Intent();
							intent.putExtra("huiyanone", CouponCode);
							intent.putExtra("huiyantwo", UseStatus);
							intent.putExtra("huiyanthere", UserRealName);
							intent.putExtra("huiyanfour", UserLevel);
							intent.setClass(GuanshangActivity.this, JuanyansucActivity.class);
							startActivity(intent);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	String yanzhenfan;//用于接收得到的值
	TextView adyouhui;
	String uid;//获取网络用户判断
	//验证获得的返回值
	String CouponCode;
	String UseStatus;
	String UserRealName;
	String UserLevel;
	/**
	 * Network work runs on a new thread because Android does not allow it on the main thread. The
	 * reply reaches the UI only through `hand`. If doPost throws, nothing is posted and the screen
	 * stays unfilled.
	 */
	private void shangguanxianshi(){//用于显示自己的页面
		new Thread(){
	    
			public void run(){
		try{
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", "YOUR_API_TOKEN");
		    // uid comes from initew, so initew must run before this request, as it does in
		    // onCreate.
		    params.put("UID",uid);
		    
		    String reString = HttpUtil.doPost(Const.lianjieyuming + "?act=GetShopManageIndex", params);
			Message mage = new Message();
			mage.obj=reString;
			hand.sendMessage(mage);
		}catch(Exception e){
			e.printStackTrace();
		}
			};}.start();
		
	}
	/**
	 * Turns each coupon object into a shangguantab_two. isNull is true for both a missing key and
	 * a JSON null, so either gives "". If an element fails, the entries added before it stay in
	 * duitangs, and the same shared list is returned.
	 */
	public List<shangguantab_two> shangguanbuttom(JSONArray blogJsontwo){//解析底部数据
		try {
			for (int i = 0; i < blogJsontwo.length(); i++) {
				JSONObject newsInfoLeftObject = blogJsontwo.getJSONObject(i);
				shangguantab_two xiaoxi = new shangguantab_two();
				xiaoxi.setID(newsInfoLeftObject.isNull("ID") ? "" : newsInfoLeftObject.getString("ID"));
				xiaoxi.setCouponTitle(newsInfoLeftObject.isNull("CouponTitle") ? "" : newsInfoLeftObject.getString("CouponTitle"));
				System.out.println("CouponTitle\u05b5=============>"+newsInfoLeftObject.optString("CouponTitle"));
				xiaoxi.setCouponUser(newsInfoLeftObject.isNull("CouponUser") ? "" : newsInfoLeftObject.getString("CouponUser"));
				System.out.println("CouponUser\u05b5=============>"+newsInfoLeftObject.optString("CouponUser"));
				xiaoxi.setCouponStart(newsInfoLeftObject.isNull("CouponStart") ? "" : newsInfoLeftObject.getString("CouponStart"));
				xiaoxi.setCouponValue(newsInfoLeftObject.isNull("CouponValue") ? "" : newsInfoLeftObject.getString("CouponValue"));
				xiaoxi.setCouponEnd(newsInfoLeftObject.isNull("CouponEnd") ? "" : newsInfoLeftObject.getString("CouponEnd"));
				xiaoxi.setCouponTotal(newsInfoLeftObject.isNull("CouponTotal") ? "" : newsInfoLeftObject.getString("CouponTotal"));
				xiaoxi.setCreateTime(newsInfoLeftObject.isNull("CreateTime") ? "" : newsInfoLeftObject.getString("CreateTime"));
				duitangs.add(xiaoxi);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return duitangs;
		}
	private void initew(){
		SharedPreferences perferences = getSharedPreferences("user_info",MODE_PRIVATE);//获取网络用户的判断
		// The value is "" when no UID has been saved, and that empty id is then sent as is.
		uid=perferences.getString("UID","");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetWorkStatus();
		initew();
		// This is called before setContentView, yet the views are assigned in time. `hand` can
		// only process the reply on the main looper after onCreate has returned.
		shangguanxianshi();//执行从网络获取商家显示页面
		setContentView(R.layout.activity_guanshang);
		zhangback = (ImageView) findViewById(R.id.guanli_imageView_back);
		yanzheng = (Button) findViewById(R.id.juanma_yanzheng);
		bianji = (TextView) findViewById(R.id.bianjishanghuxinxi);
		tianjia = (TextView) findViewById(R.id.tianjiayouhuijuan);
		shangtitle = (TextView) findViewById(R.id.shangguan_textview_shangneme);
		shangdizi = (TextView) findViewById(R.id.shangguan_textview_shangdizhi);
		shangphone = (TextView) findViewById(R.id.shangguan_textview_dianhua);
		shangjianjie = (TextView) findViewById(R.id.shangguan_textview_shangjianjie);
		tianxiexinxi = (EditText) findViewById(R.id.shangguan_editText_tianxieyanma);
		adyouhui = (TextView) findViewById(R.id.textView_adjuan);
		mListView = (ListView) findViewById(R.id.listView_shangguan);
		zhangback.setOnClickListener(this);//返回
		 yanzheng.setOnClickListener(this);//验证需要的事件
		 bianji.setOnClickListener(this);//编辑事件
		 tianjia.setOnClickListener(this);//添加代金券事件
		 adyouhui.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.guanshang, menu);
		return true;
	}
    @Override
    public void onClick(View v) {
    	Intent intent=new Intent();
    	switch (v.getId()) {
		// This and the tianjiayouhuijuan case both open the add-coupon screen.
		case R.id.textView_adjuan:
			intent.setClass(GuanshangActivity.this, YouhuijuanaddActivity.class);//添加优惠券事件
			startActivity(intent);
			break;
		case R.id.guanli_imageView_back:
			finish();//返回到上一个界面
			break;
         case R.id.juanma_yanzheng:
        	// An empty code shows a hint instead of sending a request.
        	if(TextUtils.isEmpty(tianxiexinxi.getText().toString())){
        		   Toast.makeText(GuanshangActivity.this, "请输入你要验证的卷码后在验证!", Toast.LENGTH_SHORT).show();
        	}else{
        	yanzhenjuanma();	//验证卷码事件	
        	}
			break;
         case R.id.bianjishanghuxinxi:
       	    // These four values stay null until `hand` has handled a 200 reply.
       	    intent.putExtra("one", shangname);//获取商家名字
        	intent.putExtra("two", shangdizhi);//商家地址
        	intent.putExtra("there", shangdainhuan);//商家电话
        	intent.putExtra("four", shangjiesao);//商家简介
        	intent.setClass(GuanshangActivity.this, BianjishangActivity.class);//编辑商家页面
        	startActivity(intent);
 			break;
         case R.id.tianjiayouhuijuan:
        	 intent.setClass(GuanshangActivity.this, YouhuijuanaddActivity.class);
        	 startActivity(intent);
        	 break;
		default:
			break;
		}
    }
    /**
     * The code is read from the EditText inside the worker thread. Exceptions are swallowed, so a
     * failed request posts nothing and no result screen opens.
     */
    private void yanzhenjuanma(){//点击验证触发事件
    	new Thread(){
    		public void run(){
    			try{
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					params.put("CouponCode", tianxiexinxi.getText().toString());
				    params.put("UID", uid);
	                String retString = HttpUtil.doPost(Const.lianjieyuming + "?act=CouponCodeCheck", params);
					Message mage = new Message();
					mage.obj=retString;
					handtwo.sendMessage(mage);
				}catch( Exception e){
					
				}
    		}
    	}.start();
    }
    @Override
  		protected void onResume() {//判断网络是否连接
  		   super.onResume();
  		   NetWorkStatus();
  		}
    @Override
    public void onBackPressed(){//监听手机的返回按钮然后执行的操作	
   	 super.onBackPressed();
   	 finish();
    }
    /**
     * Shows a toast when there is no active network. The caller in onCreate and onResume does not
     * use the returned value.
     */
    private boolean NetWorkStatus(){
    	boolean netSataus = true;
    	  ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    	  cwjManager.getActiveNetworkInfo();
    	  if (cwjManager.getActiveNetworkInfo() != null){
    	   netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
    	  }
    	  else{
    		   Toast.makeText(GuanshangActivity.this, "您的网络已断开,请连接网络!", 2).show();
    	  }
    	  return netSataus;
    }
   
}
