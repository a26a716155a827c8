/*
 * Displays a fixed result screen whose back image closes it. On create and on each resume it
 * checks the active network and shows a toast when none exists.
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

public class JuanerrorActivity extends Activity implements View.OnClickListener{
	ImageView guanliback;//返回键

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_juanerror);
		//网络连接状态
		NetWorkStatus();
		  // Looked up after setContentView, since findViewById needs the inflated layout.
		  guanliback = (ImageView)findViewById(R.id.juaneroe_imageView_back);
		  
		 
		  guanliback.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.juanerror, menu);
		return true;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			// Only the back image is registered, so only this case does anything.
			case R.id.juaneroe_imageView_back:
				finish();
				break;
			default:break;
		}
		
	}

	/**
	 * back返回键
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	
	}
	
	//网络的连接状态
	 private boolean NetWorkStatus() {
	      // Defaults to true; when an active network is present the result is its isAvailable
	      // value, otherwise the disconnect toast is shown and true is returned.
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
		 // Repeats the check whenever the screen comes back to the foreground.
		 NetWorkStatus();
		 

	}

}
