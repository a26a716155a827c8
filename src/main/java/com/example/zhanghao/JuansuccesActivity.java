/*
 * Displays a fixed result screen with a back image that closes it and returns to the previous
 * screen. The network check runs on create and again on every resume, showing a toast only when
 * there is no active network.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.selnetec.daren.R;

public class JuansuccesActivity extends Activity implements View.OnClickListener{
	ImageView backguanli;//返回管理页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juansucces);
		// Called after setContentView, so the toast appears over the inflated layout.
		NetWorkStatus();//网络连接状态
		backguanli=(ImageView)findViewById(R.id.juansuc_imageView_back);
		backguanli.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.juansucces, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			// The single registered view; other ids fall through to default and are ignored.
			case R.id.juansuc_imageView_back:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		finish();
	}
	
	private boolean NetWorkStatus() {
	      // Stays true unless an active network reports itself unavailable; with no active network
	      // only the toast is shown.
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
		 NetWorkStatus();

	}
}
