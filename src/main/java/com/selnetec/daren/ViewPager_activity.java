/*
 * Builds the main screen: onCreate reads the saved ShopCouponOrInfo flag, wires the four entry
 * buttons to onClick and starts lunbotu, which posts to the carousel endpoint on a background
 * thread. The raw reply goes to the Handler hand, which parses it and fills three parallel lists
 * (image, link, title). These feed the ImageAdapter and set the indicator's dot count. Each button
 * starts its home screen, passing the flag where needed, and then finishes this activity.
 */
package com.selnetec.daren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.drarivex.application.CircleFlowIndicator;
import com.drarivex.application.ImageAdapter;
import com.drarivex.application.ViewFlow;
import com.example.shouye.XiaoxishouyeActivity;
import com.example.shouye.shouyeActivity;
import com.example.shouye.zhanghaoshouyeActivity;
import com.example.shouye.zhuanshouyeActivity;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.zhujiemiantab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主界面：上面是轮播图，下面是进入四个首页（商户、专用、消息、账号）的入口。
 * 打开一个首页后自己就结束，首页里的返回再新开一个主界面。
 */
@SuppressLint("HandlerLeak")
public class ViewPager_activity extends Activity implements View.OnClickListener {
	ViewFlow viewFlow;//轮播图
	CircleFlowIndicator indicator;//轮播图的小圆点
	Button shanghu, zhuanyong, xiaoxi, zhanghao;
	String tiaozhuanPD;//区分商户 和 门店
	String huoqu;
	//轮播图片的路径
	ArrayList<zhujiemiantab> tupianlist = new ArrayList<zhujiemiantab>();
	/**
	 * Filled in step with tupianlist, so index i in all three lists belongs to the same carousel
	 * entry.
	 */
	ArrayList<String> tiaozhuanlist = new ArrayList<String>();
	ArrayList<String> titlelist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		SharedPreferences prefs = getSharedPreferences("user_info", MODE_PRIVATE);
		// Read once here; a later change to the preference is seen only by a newly created
		// instance.
		tiaozhuanPD = prefs.getString("ShopCouponOrInfo", "");
		viewFlow = (ViewFlow) findViewById(R.id.zhujiemian_viewflow);
		indicator = (CircleFlowIndicator) findViewById(R.id.zhujiemian_indicator);
		shanghu = (Button) findViewById(R.id.zhujiemian_button_shanghu);
		zhuanyong = (Button) findViewById(R.id.zhujiemian_button_zhuanyong);
		xiaoxi = (Button) findViewById(R.id.zhujiemian_button_xiaoxi);
		zhanghao = (Button) findViewById(R.id.zhujiemian_button_zhanghao);
		viewFlow.setFlowIndicator(indicator);
		shanghu.setOnClickListener(this);
		zhuanyong.setOnClickListener(this);
		xiaoxi.setOnClickListener(this);
		zhanghao.setOnClickListener(this);
		lunbotu();
	}

	@Override
	public void onClick(View v) {
		// Only the shop entry also passes chuanid as "0", and the message entry passes no flag at
		// all.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.zhujiemian_button_shanghu://商户
			intent.putExtra("tiaozhuanPD", tiaozhuanPD);
			intent.putExtra("chuanid", "0");
			intent.setClass(this, shouyeActivity.class);
			break;
		case R.id.zhujiemian_button_zhuanyong://专用
			intent.putExtra("tiaozhuanPD", tiaozhuanPD);
			intent.setClass(this, zhuanshouyeActivity.class);
			break;
		case R.id.zhujiemian_button_xiaoxi://消息
			intent.setClass(this, XiaoxishouyeActivity.class);
			break;
		case R.id.zhujiemian_button_zhanghao://账号
			intent.putExtra("tiaozhuanPD", tiaozhuanPD);
			intent.setClass(this, zhanghaoshouyeActivity.class);
			break;
		default:
			// A click from any other view starts nothing and keeps this screen open.
			return;
		}
		startActivity(intent);
		this.finish();
	}

	/**
	 * 轮播图接口的调用
	 */
	private void lunbotu() {
		// The request runs off the main thread. Any exception is only printed and no message is
		// sent, so the carousel stays empty.
		new Thread() {
			@Override
			public void run() {
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("token", "YOUR_API_TOKEN");
					String result = HttpUtil.doPost(Const.lianjieyuming + Const.zhujiemianxianshi, params);
					Message msge = new Message();
					msge.obj = result;
					hand.sendMessage(msge);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs on the main thread and may touch views.
	 */
	Handler hand = new Handler() {
		public void handleMessage(Message msge) {
			if (msge.obj.toString().equals("noInternet")) {
				Toast.makeText(ViewPager_activity.this, "数据获取错误", Toast.LENGTH_SHORT).show();
				return;
			}
			// The reply is wrapped as the value of lists and read back with getString, which
			// yields the inner object's text. For example, a reply {"code":"200",...} becomes
			// {lists:{"code":"200",...}} and is then parsed again on its own. A reply that is not
			// a JSON object makes the parse throw, which is caught and printed below.
			huoqu = "{lists:" + msge.obj.toString() + "}";
			System.out.println("打印轮播图的值---------------->" + huoqu);
			try {
				JSONObject demo = new JSONObject(huoqu);
				String blogsJson = demo.getString("lists");
				JSONObject newjsonobjtwo = new JSONObject(blogsJson);
				String code = newjsonobjtwo.getString("code");
				String masge = newjsonobjtwo.getString("message");
				if (code.equals("200")) {
					JSONArray datazhi = newjsonobjtwo.getJSONArray("data");
					// Missing or JSON-null fields become empty strings, so the three lists never
					// hold null entries.
					for (int i = 0; i < datazhi.length(); i++) {
						JSONObject lunbo = datazhi.getJSONObject(i);
						zhujiemiantab tupian = new zhujiemiantab();
						tupian.setUrl(lunbo.isNull("Pic") ? "" : lunbo.getString("Pic"));//图片
						tupianlist.add(tupian);
						tiaozhuanlist.add(lunbo.isNull("URL") ? "" : lunbo.getString("URL"));//点击跳转的网址
						titlelist.add(lunbo.isNull("Title") ? "" : lunbo.getString("Title"));//标题
					}
					// 没有轮播图时不设置适配器（ImageAdapter按张数取余）
					if (tupianlist.size() > 0) {
						String[] tupianurl = new String[tupianlist.size()];
						for (int i = 0; i < tupianurl.length; i++) {
							tupianurl[i] = tupianlist.get(i).getUrl();
						}
						indicator.setCount(tupianurl.length);
						viewFlow.setAdapter(new ImageAdapter(ViewPager_activity.this, tupianurl,
								tiaozhuanlist.toArray(new String[0]), titlelist.toArray(new String[0])));
					}
				} else if (code.equals("400")) {
					// A 400 message longer than six characters loses its first six: a
					// ten-character message shows its last four, and one of six or fewer is shown
					// whole. Any other code shows nothing.
					Toast.makeText(ViewPager_activity.this, masge.length() > 6 ? masge.substring(6) : masge, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
