/*
 * Shows a web page in a WebView, taking its address from the Intent extra result. onCreate checks
 * connectivity, enables JavaScript, installs a client that loads every clicked link in the same
 * view, and loads the address. The back icon and the back key both finish the activity, and
 * onResume repeats the connectivity check whenever the screen returns.
 */
package com.example.zhanghao;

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
 * 摇一摇界面
 */
public class YaoyiyaoActivity extends Activity {
	WebView web;
	ImageView jifenback;
	String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaoyiyao);
		// getStringExtra returns null when the starting Intent has no result extra, so url is then
		// null.
		url=getIntent().getStringExtra("result");
		System.out.println("查看连接=====>>>>>>>>"+url);
		NetWorkStatus();
		// 获取id
		jifenback = (ImageView)findViewById(R.id.yaoyiyao_back_denglu);
		web = (WebView)findViewById(R.id.webView_yaoyiyao);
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
		       web.loadUrl(url);
		// back is an instance field initialised when the activity is constructed, so it is already
		// non-null here.
		jifenback.setOnClickListener(back);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.yaoyiyao, menu);
		return true;
	}
	//返回按钮
			public View.OnClickListener back = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					YaoyiyaoActivity.this.finish();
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
		 	
		 		// Returns true when there is no active network, after showing the toast; otherwise
		 		// it returns isAvailable of the active network.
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
