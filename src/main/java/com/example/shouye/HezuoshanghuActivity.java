/*
 * Shows a web page whose URL and title are read from the user_info SharedPreferences, with
 * JavaScript enabled and links opened inside the same WebView. The back icon returns to
 * ViewPager_activity and finishes this activity.
 */
package com.example.shouye;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnetec.daren.R;
import com.selnetec.daren.ViewPager_activity;

public class HezuoshanghuActivity extends Activity
{
	ImageView BACK;
	TextView title;
	WebView hezuoshanghu;
	String ShopCouponOrInfo;
	String ShopInfoURL;
	String ShopInfoTitle;

	public android.view.View.OnClickListener FH = new android.view.View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			Intent intent = new Intent();
			intent.setClass(HezuoshanghuActivity.this, ViewPager_activity.class);
			startActivity(intent);
			// Finishing removes this page from the back stack after the new ViewPager_activity is
			// started.
			HezuoshanghuActivity.this.finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hezuoshanghu);
		// Must run before the loadUrl and setText calls below, since it fills ShopInfoURL and
		// ShopInfoTitle.
		initViews();
		BACK = (ImageView) findViewById(R.id.imageView_hezuoshanghu);
		title = (TextView) findViewById(R.id.textView_hezuoshanghu);
		hezuoshanghu = (WebView) findViewById(R.id.webView_hezuoshanghu);
		WebSettings webSettings = hezuoshanghu.getSettings();
		webSettings.setJavaScriptEnabled(true);
		hezuoshanghu.setWebViewClient(new WebViewClient()
		{

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl(url);
				// The link is loaded in this same WebView instead of an outside browser. Returning
				// false also lets the WebView handle the URL itself.
				return false;
			}
		});
		hezuoshanghu.loadUrl(ShopInfoURL);
		title.setText(ShopInfoTitle);
		BACK.setOnClickListener(FH);

	}

	private void initViews()
	{
		// A missing key reads as an empty string.
		SharedPreferences user_info = getSharedPreferences("user_info", MODE_PRIVATE);
		ShopCouponOrInfo = user_info.getString("ShopCouponOrInfo", "");
		ShopInfoURL = user_info.getString("ShopInfoURL", "");
		ShopInfoTitle = user_info.getString("ShopInfoTitle", "");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		// Returning true makes the inflated menu show.
		getMenuInflater().inflate(R.menu.hezuoshanghu, menu);
		return true;
	}

}
