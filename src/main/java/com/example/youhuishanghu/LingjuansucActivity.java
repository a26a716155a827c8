/*
 * Shows the details of a successfully claimed coupon and offers a share dialog. initew copies the
 * coupon code, shop name, phone, address, validity dates and share-image path from the launching
 * intent before the views are filled. The share text opens the one-key share dialog with that
 * image, while onClick handles only the back arrow.
 */
package com.example.youhuishanghu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OneKeyShareCallback;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selnetec.daren.R;

public class LingjuansucActivity extends Activity implements android.view.View.OnClickListener {
	private ImageView backdindan;
	String youhuijuanhao;
	TextView youhui;
	TextView weixinfenxiang;
	String shopmingchen;
	TextView shangname;
	String shopadress;
	TextView shangphone;
	String shopdianhua;
	TextView shangdizhi;
	String kaishitime;
	String jiesutime;
	TextView showtime;
	/**
	 * Share image path from the "tupian" extra; null if the launcher left it out.
	 */
	String fenxianglujin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lingjuansuc);
		//接收传递过来的值
				initew();
				//判断网络状态
				 NetWorkStatus();
		/**
		 * 控件添加以及实例化
		 */
		backdindan=(ImageView) this.findViewById(R.id.imagesucback);
		youhui=(TextView)findViewById(R.id.sucess_textView_juanhao);
		shangname=(TextView)findViewById(R.id.sucess_textView_mingchen);
		shangphone=(TextView)findViewById(R.id.sucess_textView_phone);
		shangdizhi=(TextView)findViewById(R.id.sucess_textView_dizhi);
		showtime=(TextView)findViewById(R.id.sucess_textView_youxiaoqi);
		weixinfenxiang=(TextView)findViewById(R.id.weixin_textView_fenxiang);
		/**
		 * 将接受到的值赋值给控件显示
		 */
		youhui.setText(youhuijuanhao);
		shangname.setText(shopmingchen);
		shangphone.setText(shopdianhua);
		shangdizhi.setText(shopadress);
		// A missing date is printed as "null" by string concatenation, e.g. a start of "A" with no
		// end shows "A——null".
		showtime.setText(kaishitime+"——"+jiesutime);
		/**
		 * 绑定事件监听器
		 */
		backdindan.setOnClickListener(this);
		weixinfenxiang.setOnClickListener(fx);
	}
	
	/**
	 * Separate listener for the share text, because onClick handles only the back arrow.
	 */
	private View.OnClickListener fx=new View.OnClickListener() {

		public void onClick(View v) {
			showShare("来自示例商城的分享信息", "www.baidu.com", LingjuansucActivity.this);
		}
	};
	
	
	/**
	 * 根据上个页面传递过来的值进行赋值相匹配参量
	 */
	private void initew() {
		// Must run before the views are filled in onCreate. Each key matches an extra that both
		// launching screens put.
		Intent intent=getIntent();
		youhuijuanhao=intent.getStringExtra("hao");
		shopmingchen=intent.getStringExtra("name");
		shopadress=intent.getStringExtra("dizhi");
		shopdianhua=intent.getStringExtra("tel");
		kaishitime=intent.getStringExtra("begin");
		jiesutime=intent.getStringExtra("end");
		fenxianglujin = intent.getStringExtra("tupian");
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lingjuansuc, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.imagesucback:
			// Returns to the screen that launched this one; neither launcher finishes itself when
			// starting it.
			finish();
			break;

		default:
			break;
		}
		
	}
	/**
	 * 重写返回键操作
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * 判断网络状态
	 */
		private boolean NetWorkStatus() {
			// Shows a toast when there is no active network; otherwise it returns that network's
			// availability.
			ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			mConnectivityManager.getActiveNetworkInfo();
			boolean netSataus = true;
			if (mConnectivityManager.getActiveNetworkInfo() != null) {
				netSataus = mConnectivityManager.getActiveNetworkInfo().isAvailable();
			} else {
				Toast.makeText(LingjuansucActivity.this, "您的网络已断开,请连接网络!",
						2).show();
			
			}
			return netSataus;
		}

		@Override
		protected void onResume() {
			super.onResume();
			// Checks again each time the screen comes back to the front.
			NetWorkStatus();
		}
		
		
		/**
		 * 弹出一键分享
		 */
		
		private void showShare(String shuom, String url, Context mContext) {
			// The share SDK is initialised on each share, before the dialog is built.
			ShareSDK.initSDK(mContext);
			OnekeyShare oks = new OnekeyShare();
			// 关闭sso授权
			oks.disableSSOWhenAuthorize();
			// 通知栏显示
			oks.setNotification(R.drawable.ic_launcher, mContext.getString(R.string.app_name));
			// title标题
			oks.setTitle("全民营销");
			// text是分享文本
			oks.setText(shuom);
			// 分享图片的网络路径
			oks.setImageUrl(fenxianglujin);
			// comment是我对这条分享的评论
			oks.setComment("我是测试评论文本");
			// site是分享此内容的网站名称
			oks.setSite(mContext.getString(R.string.app_name));
			// 启动分享GUI
			oks.setCallback(new OneKeyShareCallback());
			// Opens the dialog with the title, text, image, comment, site and callback set above.
			oks.show(mContext);
		}
		
		
		
}
