/*
 * Shows the signed-in user's account page. On create it reads the stored UID, binds the views and
 * posts the MyAccount request on a background thread. The reply reaches hand on the main thread,
 * which fills the profile fields, loads the avatar and shows or hides rows by the returned flags.
 * hand then starts zhanghaomune, whose reply handsix turns into the web menu list. Logging out, or
 * pressing back twice quickly, posts an IsOnline update through dengluchaoshi, and handtwo only
 * logs the reply to that update.
 */
package com.example.shouye;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adpater.muneadpater;
import com.example.tab.munetab;
import com.example.tab.myzhanghaotab;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.ListViewForScrollView;
import com.example.zhanghao.GuanshangActivity;
import com.example.zhanghao.JiedaiguanliActivity;
import com.example.zhanghao.MyyoujuanActivity;
import com.example.zhanghao.ShenpiweiActivity;
import com.example.zhanghao.ShezhiActivity;
import com.example.zhanghao.TongjiActivity;
import com.example.zhanghao.ZhuanjifenActivity;
import com.example.zhuanyong.MyuserActivity;
import com.example.zhuanyong.YongmoneyActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selnetec.daren.MainActivity;
import com.selnetec.daren.R;
import com.selnetec.daren.ViewPager_activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyzhanghaoActivity extends Activity implements View.OnClickListener {
	/**
	 * Sent as IsOnline by dengluchaoshi. Nothing in this class reassigns it, so the update always
	 * carries "0".
	 */
	String zaixian="0";
	/**
	 * Read from the "user_info" preferences in initViews, with an empty string when nothing is
	 * stored. All three requests send it as UID.
	 */
	String uid;
	TextView shezhi,huiyuanname,huiyuanjibie,huiyuanjifen,huiyuanshouji,huiyuanzhenjian;
	RelativeLayout wodeyouhuijuan,wodeyongjin,wodeuserkehu,wodejifen,wodejinzhuang,wodejiedai,wodeshenpi,wodetongji,wodeguanli,ten,shiyi;
	Button tuichu;
	ImageView zhanghaoback,hongbao,huiyuantouxiang,mymoney;
	String houdezhi;
	String shiyiurl;
	String tenurl;
	/**
	 * Written by both handtwo and handsix. Both run on the main thread, so they never write it at
	 * the same time.
	 */
	String huoquzhi;
	//会员功能存放的数据
	ArrayList<munetab> munetablist = new ArrayList<munetab>();
	//绑定的列表的适配器
	private muneadpater listAdapter;
	private ListViewForScrollView munelist;
	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates it. The
	 * activity is constructed on the main thread, so the background request can hand its reply
	 * here and the views can be touched safely.
	 */
	Handler hand=new Handler(){
		@Override
		public void handleMessage(Message mage){
			// An empty reply only shows a toast. Because the finally block sits in the else
			// branch, the menu request is also skipped in this case.
			if(mage.obj.toString().equals("")){
				Toast.makeText(MyzhanghaoActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
			}else{
				// The reply is wrapped as the value of key lists, so the outer parse followed by
				// getString("lists") gives back the reply's own JSON text. For example,
				// {"code":"200",...} becomes {lists:{"code":"200",...}}, and org.json accepts the
				// unquoted key.
				houdezhi="{lists:"+mage.obj.toString()+"}";
				try {
					if(houdezhi!=null){
						JSONObject  jsonobject=new JSONObject(houdezhi);
						String blogsJson=jsonobject.getString("lists");
						if(blogsJson != null){
							JSONObject newjsonobjtwo= new JSONObject(blogsJson);
							// getString throws if code or message is missing. The exception is
							// caught below, which shows the error toast and skips the profile
							// update.
							String code= newjsonobjtwo.getString("code");
							String masge=newjsonobjtwo.getString("message");
							System.out.println("code的值------------>"+code);
							System.out.println("masge的值----------->"+masge);
							String blogJson=newjsonobjtwo.getString("data");
							if(blogJson !=null){
								Gson gson=new Gson();
								// Gson copies the members of the data object into the
								// myzhanghaotab fields that share their names.
								myzhanghaotab datazhi=gson.fromJson(blogJson, myzhanghaotab.class);
								System.out.println("头像的路径========================>"+datazhi.Photo);
								try {
									// An empty or failed avatar URI falls back to empty_photo. Any
									// exception while setting up the loader is only logged here,
									// so the text fields below are still filled.
									DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
									.showImageForEmptyUri(R.drawable.empty_photo)
									.showImageOnFail(R.drawable.empty_photo) 
									.cacheInMemory(true) 
									.cacheOnDisc(true) 
								    .build();

								ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyzhanghaoActivity.this)
									.defaultDisplayImageOptions(defaultOptions)
									.discCacheSize(50 * 1024 * 1024) 
									.discCacheFileCount(100) 
									.writeDebugLogs() 
									.build();
								 //Initialize ImageLoader with configuration.
								 ImageLoader.getInstance().init(config);
									ImageLoader.getInstance().displayImage(datazhi.Photo,huiyuantouxiang);
								} catch (Exception e) {
									Log.e("e", e+"");
								}
								huiyuanname.setText(datazhi.RealName);
								huiyuanjibie.setText(datazhi.Level);
								huiyuanjifen.setText(datazhi.JiFen);
								huiyuanshouji.setText(datazhi.Phone);
								huiyuanzhenjian.setText(datazhi.IDCard);
								// Coupon, customer and commission rows start visible and are
								// hidden on "0". Reception, verify, count and shop-manage rows
								// start hidden (onCreate hides them) and are shown on "1". A
								// missing flag throws on equals, so the error toast appears and
								// the remaining flags are not applied.
								if(datazhi.Menu_Coupon.equals("0")){
									wodeyouhuijuan.setVisibility(View.GONE);
								}
								if(datazhi.Menu_Custom.equals("0")){
									wodeuserkehu.setVisibility(View.GONE);
								}
								if(datazhi.Menu_Charges.equals("0")){
									wodeyongjin.setVisibility(View.GONE);
								}
								if(datazhi.Menu_Reception.equals("1")){
									wodejiedai.setVisibility(View.VISIBLE);
								}
								if(datazhi.Menu_Verify.equals("1")){
									wodeshenpi.setVisibility(View.VISIBLE);
								}
								if(datazhi.Menu_Count.equals("1")){
									wodetongji.setVisibility(View.VISIBLE);
								}
								if(datazhi.Menu_ShopManage.equals("1")){
									wodeguanli.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				} catch (Exception e) {
					Log.e("e", e+"");
					Toast.makeText(MyzhanghaoActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
				}finally{
					// Runs for every non-empty reply, even when parsing failed, so the menu list
					// is still requested.
					zhanghaomune();
				}
			}
		}
	};
	/**
	 * Posts to the MyAccount action with token and UID off the main thread, because network calls
	 * cannot run on it. If doPost throws, only a stack trace is printed and no message is sent, so
	 * neither the profile nor the menu loads.
	 */
	private void wodezhanghaoxianshi() {

		new Thread() {

			@Override
			public void run() {

				try {

					Map<String, String> params = new HashMap<String, String>();
					// 参数名用英文

					params.put("token", "YOUR_API_TOKEN");

					params.put("UID", uid);

					// 网络访问方式
					String reString = HttpUtil.doPost(Const.lianjieyuming
							+ "?act=MyAccount", params);

					// The message carries the raw reply string and is queued to hand, which
					// handles it on the main thread.
					Message mage = new Message();
					mage.obj = reString;
					hand.sendMessage(mage);

				} catch (Exception e) {
					e.printStackTrace();

				}

			}

		}.start();

	}
	/**
	 * Parses the SetIsOnline reply the same way hand does, but only prints the code and message.
	 * Whatever the code, the UI is untouched, and any parse exception is swallowed without a
	 * message.
	 */
	Handler handtwo=new Handler(){
		@Override
		public void handleMessage(Message mage){
			huoquzhi="{lists:"+mage.obj.toString()+"}";
			System.out.println("打印获取的值==============>>>>>>ddddddddddddddddddddddd"+huoquzhi);
			try {
					if(huoquzhi!=null){
					JSONObject  jsonobject=new JSONObject(huoquzhi);
					String blogsJson=jsonobject.getString("lists");
					System.out.println("打印blogsJson的值-------------->"+blogsJson);
					if(blogsJson !=null){
					JSONObject newjsonobjtwo= new JSONObject(blogsJson);
					String code= newjsonobjtwo.getString("code");
					String masge=newjsonobjtwo.getString("message");
					System.out.println("code的值------------>"+code);
					System.out.println("masge的值----------->"+masge);
					if(code.equals("200")){
						System.out.println("==========用户离线==========");
						
					}else{
						System.out.println("==========用户离线==========");
					}
					}
					}
				} catch (Exception e) {
				}
		}
	};
	/**
	 * Must run before wodezhanghaoxianshi, because the request reads uid.
	 */
	private void initViews() {
		SharedPreferences sps = getSharedPreferences("user_info", MODE_PRIVATE);
		uid=(sps.getString("UID", ""));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, which is fine because it only reads preferences and touches
		// no views.
		initViews();
		setContentView(R.layout.activity_myzhanghao);
		shezhi=(TextView)findViewById(R.id.zhanghaoshezhi);
		munelist = (ListViewForScrollView) findViewById(R.id.listView_mune);
		wodeyouhuijuan=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_one);
		wodeyongjin=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_two);
		wodeuserkehu=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_there);
		wodejiedai=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_six);
		wodeshenpi=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_seven);
		wodetongji=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_night);
		wodeguanli=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_jiu);
		wodejifen=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_four);
		wodejinzhuang=(RelativeLayout)findViewById(R.id.zhanghao_relativtag_five);
		
		tuichu=(Button)findViewById(R.id.denglu_button_finish);
		huiyuanname=(TextView)findViewById(R.id.zhanghao_textView_username);
		huiyuanjibie=(TextView)findViewById(R.id.zhanghao_textView_jibie);
		huiyuanjifen=(TextView)findViewById(R.id.zhanghao_textView_jifen);
		huiyuanshouji=(TextView)findViewById(R.id.zhanghao_textView_shouji);
		huiyuanzhenjian=(TextView)findViewById(R.id.zhanghao_textView_zhengjianhao);
		huiyuantouxiang=(ImageView)findViewById(R.id.zhanghao_cover_user_photo);
		zhanghaoback=(ImageView)findViewById(R.id.zhanghao_imageView_back);
		// These four rows stay hidden until the account reply sets their flag to "1".
		wodeshenpi.setVisibility(View.GONE);
		wodetongji.setVisibility(View.GONE);
		wodeguanli.setVisibility(View.GONE);
		wodejiedai.setVisibility(View.GONE);
		shezhi.setOnClickListener(this);
		wodeyouhuijuan.setOnClickListener(this);
		wodeyongjin.setOnClickListener(this);
		wodeuserkehu.setOnClickListener(this);
		wodejifen.setOnClickListener(this);
		wodejiedai.setOnClickListener(this);
		wodeshenpi.setOnClickListener(this);
		wodetongji.setOnClickListener(this);
		wodeguanli.setOnClickListener(this);
		tuichu.setOnClickListener(this);
		zhanghaoback.setOnClickListener(this);
		// Starts the chain: account request, then hand, then the menu request, then handsix.
		wodezhanghaoxianshi();

		// Shows the shared unread count on Const.badge1 only when it is above zero.
		// TuisongxiaoxiActivity lowers this count when a message opened with xiaoxipanduan "false"
		// is first created.
		if(Const.shulian>0){
			String xians=Const.shulian.toString();
			System.out.println("打印显示的数字====监测====>>>>>>>>>>>>"+xians);
			Const.badge1.setText(xians);  
			Const.badge1.show();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.myzhanghao, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// One intent is shared by every case. Each case only sets the target class before starting
		// it.
		Intent intent=new Intent();
		switch(v.getId()){
		case R.id.zhanghaoshezhi:
			intent.setClass(MyzhanghaoActivity.this, ShezhiActivity.class);
			startActivity(intent);
			break;
		// Back opens ViewPager_activity and finishes this screen, so it is not left on the back
		// stack.
		case R.id.zhanghao_imageView_back:
			intent.setClass(MyzhanghaoActivity.this, ViewPager_activity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.zhanghao_relativtag_one:
			intent.setClass(MyzhanghaoActivity.this, MyyoujuanActivity.class);
			startActivity(intent);
			break;
		case R.id.zhanghao_relativtag_two:
			intent.setClass(MyzhanghaoActivity.this, YongmoneyActivity.class);
			startActivity(intent);
			break;
		case R.id.zhanghao_relativtag_there:
			intent.setClass(MyzhanghaoActivity.this, MyuserActivity.class);
			startActivity(intent);
			break;
		case R.id.zhanghao_relativtag_four:
			intent.setClass(MyzhanghaoActivity.this, ZhuanjifenActivity.class);
			startActivity(intent);
			break;
		case R.id.zhanghao_relativtag_six:
			intent.setClass(MyzhanghaoActivity.this, JiedaiguanliActivity.class);
			startActivity(intent);
			break;
		case R.id.zhanghao_relativtag_seven:
			intent.setClass(MyzhanghaoActivity.this, ShenpiweiActivity.class);
			startActivity(intent);
			break;
		case R.id.zhanghao_relativtag_night:
			intent.setClass(MyzhanghaoActivity.this, TongjiActivity.class);
			startActivity(intent);
			break;
		case R.id.zhanghao_relativtag_jiu:
			intent.setClass(MyzhanghaoActivity.this, GuanshangActivity.class);
			startActivity(intent);
			break;
		// Logging out asks for confirmation first. Only the positive button acts, and cancel just
		// closes the dialog.
		case R.id.denglu_button_finish:
			AlertDialog alertDialog = new AlertDialog.Builder(this)
			.setTitle("提示")
			.setMessage("您确定要注销登录吗?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	// Opens MainActivity and finishes this screen before posting the offline
			    	// update. The thread started by dengluchaoshi keeps running after finish, and
			    	// handtwo still gets the reply through the main looper.
			    	intent.setClass(MyzhanghaoActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
					dengluchaoshi();
			    }
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    }
			})
			.create();
			alertDialog.show();
			break;
			
		}
		
	}
	// 退出程序倒计时
		private long mExitTime;

		/**
		 * Needs two back presses within 2000 ms to exit. For example, with mExitTime at 0, a press
		 * at 10000 differs by more than 2000, so it shows the toast and stores 10000. A second
		 * press at 11500 differs by 1500, so the screen finishes and the offline update is posted.
		 * Returning true consumes the key, so the first press does not close the screen.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (System.currentTimeMillis() - mExitTime > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
							.show();
					mExitTime = System.currentTimeMillis();
				} else {
					finish();
					dengluchaoshi();
				}
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}

		// 检查网络状态
		private boolean NetWorkStatus() {
			// When an active network exists, the result is its isAvailable value. When none
			// exists, a toast warns the user and the initial true is returned. onResume ignores
			// the result either way.
			ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(
					this.CONNECTIVITY_SERVICE);
			cwjManager.getActiveNetworkInfo();
			boolean netSataus = true;
			// getActiveNetworkInfo(): 返回当前活动的默认数据网络的详细信息。 当连接时，网络信息可用，
			// 要求 ACCESS_NETWORK_STATE。
			if (cwjManager.getActiveNetworkInfo() != null) {
				// isAvailable() ： 网络是否已连接
				netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
			} else {
				Toast.makeText(this, "您的网络已断开,请连接网络!",
						2).show();
			}
			return netSataus;
		}

		// 页面加载完和显示出来的时候
		@Override
		protected void onResume() {
			// Runs on every resume, including the first showing right after onCreate.
			super.onResume();
			NetWorkStatus();
		}
		/**
		 * Posts token, UID and IsOnline to the SetIsOnline action on a background thread and
		 * passes the reply to handtwo. If the post throws, only a stack trace is printed.
		 */
		private void dengluchaoshi() {
			
			new Thread() {
				
				@Override
				public void run() {
					
					try {						
						//网络访问方式
						Map<String, String> params = new HashMap<String, String>();
						//参数名用英文
						 
						params.put("token","YOUR_API_TOKEN");
						
						params.put("UID",uid);
						
						params.put("IsOnline",zaixian);
						System.out.println("查看在线状态====>>>>>>>>>>>>>"+zaixian);
						String result = HttpUtil.doPost(Const.lianjieyuming + "?act=SetIsOnline", params);
					  
					   Message msg = new Message();
				       msg.obj = result;
				       System.out.println("查看---------->>>>>>>>>>"+msg.obj);
					
				       handtwo.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					
					}
					
				}
				
			}.start();
		}
		
		/**
		 * Turns each element of the data array into a munetab, appends it to munetablist, and then
		 * binds a new adapter over that list. A missing code, message or data array throws, so the
		 * error toast shows and no adapter is set.
		 */
		Handler handsix=new Handler(){
			@Override
			public void handleMessage(Message mage){
				huoquzhi="{lists:"+mage.obj.toString()+"}";
				System.out.println("打印获取的值==============>>>>>>"+huoquzhi);
				try {
					if(huoquzhi!=null){
						JSONObject  jsonobject=new JSONObject(huoquzhi);
						String blogsJson=jsonobject.getString("lists");
						System.out.println("打印blogsJson的值-------------->"+blogsJson);
						if(blogsJson !=null){
						JSONObject newjsonobjtwo= new JSONObject(blogsJson);
						String code= newjsonobjtwo.getString("code");
						String masge=newjsonobjtwo.getString("message");
						System.out.println("code的值------------>"+code);
						System.out.println("masge的值----------->"+masge);
						JSONArray datazhi = newjsonobjtwo
								.getJSONArray("data");
						System.out.println("查看解析data的值------>>>>>>>"+datazhi);
						System.out.println("查看解析datazhi.length()的值------>>>>>>>"+datazhi.length());
						  for (int i = 0; i < datazhi.length(); i++) {
							JSONObject newsInfoLeftObject = datazhi.getJSONObject(i);
							  munetab newsInfo = new munetab();
							     // isNull is true both for an absent key and for a JSON null, so
							     // every field falls back to "".
							     newsInfo.setMID((newsInfoLeftObject.isNull("MID")? "": newsInfoLeftObject.getString("MID")));
							     System.out.println("第"+i + "个"+"======》》》》》》》》"+ newsInfoLeftObject.optString("MID"));
					       	     newsInfo.setMenuName((newsInfoLeftObject.isNull("MenuName")? "": newsInfoLeftObject.getString("MenuName")));
					       	     System.out.println("第"+i + "个"+"======》》》》》》》》"+ newsInfoLeftObject.optString("MenuName"));
					    newsInfo.setMenuEnName((newsInfoLeftObject.isNull("MenuEnName")? "": newsInfoLeftObject.getString("MenuEnName")));
					    newsInfo.setMenuURL((newsInfoLeftObject.isNull("MenuURL")? "": newsInfoLeftObject.getString("MenuURL")));
						newsInfo.setMenuIco((newsInfoLeftObject.isNull("MenuIco")? "": newsInfoLeftObject.getString("MenuIco")));
						//网络ico图片路径
						System.out.println("第"+i + "个"+"======》》》》》》》》"+ newsInfoLeftObject.optString("MenuIco"));
						// The list is only ever appended to here, so it holds every item from each
						// reply this handler has processed.
						munetablist.add(newsInfo);
						
							System.out.println("munetablist.size()的值====>>>>>"+munetablist.size());
						  }
					}
						// A new adapter replaces any earlier one each time a menu reply is
						// handled.
						listAdapter = new muneadpater(MyzhanghaoActivity.this,munetablist);
						munelist.setAdapter(listAdapter);
				}
				} catch (Exception e) {
					Log.e("e", e+"");
					Toast.makeText(MyzhanghaoActivity.this, "网络连接错误或数据获取错误", Toast.LENGTH_SHORT).show();
				}
			
			}
		};
		/**
		 * Called only from hand's finally block, so the menu is requested after the account reply.
		 * Posts token and UID to the GetAppWebMenu action and sends the raw reply to handsix.
		 */
		private void zhanghaomune() {
			
			new Thread() {
				
				@Override
				public void run() {
					
					try {						
						//网络访问方式
						Map<String, String> params = new HashMap<String, String>();
						//参数名用英文
						 
						params.put("token","YOUR_API_TOKEN");
						
						params.put("UID",uid);
						System.out.println("查看在线状态====>>>>>>>>>>>>>"+zaixian);
						String result = HttpUtil.doPost(Const.lianjieyuming + "?act=GetAppWebMenu", params);
					  
					   Message msg = new Message();
				       msg.obj = result;
				       System.out.println("查看---------->>>>>>>>>>"+msg.obj);
				       handsix.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					
					}
					
				}
				
			}.start();
		}
}
