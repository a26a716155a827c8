/*
 * Shows one carousel target as a web page: onCreate reads the address and title from the starting
 * intent, turns JavaScript on, installs a WebViewClient so tapped links load inside this same
 * WebView, then loads the page. The back image only finishes the activity, which returns to the
 * screen that started it.
 */
package com.selnetec.daren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 轮播图跳转的界面：标题是jiemianTZtitle，网页是jiemianTZ。
 */
public class LunbotiaozhuanActivity extends Activity {
	ImageView back;//返回键
	TextView title;//标题
	WebView web;
	String url, zuti;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lunbotiaozhuan);
		Intent intent = getIntent();
		url = intent.getStringExtra("jiemianTZ");
		zuti = intent.getStringExtra("jiemianTZtitle");
		back = (ImageView) findViewById(R.id.lunbo_imageView_back);
		title = (TextView) findViewById(R.id.lunbo_textView_title);
		web = (WebView) findViewById(R.id.webView_lunbo);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//点击网页里面的链接还在当前的webview里跳转
				view.loadUrl(url);
				return false;
			}
		});
		// The client is set before this first load so that links in the very first page already go
		// through it.
		web.loadUrl(url);
		title.setText(zuti);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
