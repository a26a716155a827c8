/*
 * Shows a fixed page in a WebView with JavaScript enabled. Links clicked inside the page load in
 * the same view, and the back icon and the back key finish the activity. Connectivity is checked
 * in onCreate and again in every onResume, with a toast when no network is active.
 */
package com.example.zhanghao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.selnetec.daren.R;

/**
 * 
* @描述 转增积分连接
 */
@SuppressLint("SetJavaScriptEnabled")
public class ZhuanjifenActivity extends Activity {
	ImageView jifenback;
	WebView web;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanjifen);
		NetWorkStatus();
		// 获取id
		jifenback = (ImageView)findViewById(R.id.zhuanjifen_imageView_back);
		web = (WebView)findViewById(R.id.webView_jifen);
		// The SetJavaScriptEnabled lint suppression on the class covers this setting.
		web.getSettings().setJavaScriptEnabled(true);//支持javaScript
		web.setWebViewClient(new WebViewClient()  
        {  
            // Loading the link in this same view keeps navigation inside the WebView instead of
            // handing it to another app.
            @Override  
            public boolean shouldOverrideUrlLoading(WebView view, String url)  
            {  
                view.loadUrl(url);  
                return false;  
            }  
        });  
		       web.loadUrl("http://app.example/serv/wap/jf.php");
		// back is an instance field initialised when the activity is constructed, so it is already
		// non-null here.
		jifenback.setOnClickListener(back);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.zhuanjifen, menu);
		return true;
	}
	//返回按钮
		public View.OnClickListener back = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZhuanjifenActivity.this.finish();
			}
		};		
	// 点击屏幕上的返回键返回
	 @Override
	public void onBackPressed() {
		 super.onBackPressed();
	      finish();
	}
		 // 网络状态的判断以及弹框提示
	 	private boolean NetWorkStatus() {
	 	
	 		// Returns true when there is no active network, after showing the toast; otherwise it
	 		// returns isAvailable of the active network.
	 		ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	 		cwjManager.getActiveNetworkInfo();
	 		boolean netSataus = true;
	 		if (cwjManager.getActiveNetworkInfo() != null) {
	 			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();

	 		} else {
	 			Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
	 			
	 		}
	 		
	 		return netSataus;  
	 	}
	 	
	// 在onResume中调用NetWorkStatus方法，实现当页面切换到前台时也检测网络
		protected void onResume() {
			super.onResume();
			NetWorkStatus();  
		}	
}
