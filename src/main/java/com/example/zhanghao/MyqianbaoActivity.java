/*
 * Opens a page in an embedded WebView, with the address from the "MenuURL" extra and the title
 * from "MenuName". JavaScript is enabled, and links clicked inside the page load in the same
 * WebView. A back image or the back key closes the screen, and the network check shows a toast on
 * create and on resume when no active network exists.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnetec.daren.R;

public class MyqianbaoActivity extends Activity {
	ImageView jifenback;//返回键
	TextView title;//标题
	String url,zuti;
	WebView web;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myqianbao);
		Intent intent = getIntent();
		// The address is read once here and later passed to loadUrl once the client is set.
		url=intent.getStringExtra("MenuURL");
		zuti=intent.getStringExtra("MenuName");
		System.out.println("查看连接=====>>>>>>>>"+url);
		NetWorkStatus();//网络连接状态
		jifenback=(ImageView)findViewById(R.id.qianbao_back_denglu);
		web=(WebView)findViewById(R.id.webView_qianbao);
		title=(TextView)findViewById(R.id.textView_zhuti);
		web.getSettings().setJavaScriptEnabled(true);//webView的加载
	     // Set before the first loadUrl so that links and redirects from the first page also pass
	     // through this client.
	     web.setWebViewClient(new WebViewClient(){
    	     @Override
        	 public boolean shouldOverrideUrlLoading(WebView view,String url) {
    		 //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
        	    view.loadUrl(url);
        	    return false;
             }
    	          
         });
             // Loads the page only after JavaScript and the client are set up, so the first page
             // runs with both.
             web.loadUrl(url);
             title.setText(zuti);
             jifenback.setOnClickListener(back);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.myqianbao, menu);
		return true;
	}
	public  View.OnClickListener back = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();
		}
	};
     
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	private boolean NetWorkStatus() {
	      // Stays true unless an active network reports itself unavailable; with no active network
	      // it shows the toast and still returns true.
	      boolean netSataus = true;
	      ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	      cwjManager.getActiveNetworkInfo();
	      if (cwjManager.getActiveNetworkInfo() != null) {
	          netSataus = cwjManager.getActiveNetworkInfo().isAvailable();
	      }else{
	     	 Toast.makeText(this, "您的网络已断开,请连接网络!",2).show();
	      }

	      return netSataus;
	  }
	 @Override
	protected void onResume() {
		super.onResume();
		 // Runs again whenever the screen comes back to the foreground, for example after the user
		 // changes network settings.
		 NetWorkStatus();
	}
}
