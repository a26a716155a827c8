/*
 * Shows an approval detail screen with a back image that closes it and an agree button that opens
 * ShenpixiantwoActivity on top of it. A connectivity check runs in onCreate after the layout is
 * set, and again on every resume. When no active network is found it only shows a toast, and its
 * result is not used.
 */
package com.example.zhanghao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.selnetec.daren.R;

/**
 * 审批详情界面
 */
public class ShenpixiangActivity extends Activity implements View.OnClickListener{
	ImageView back_shenpi;
	Button shenpitwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shenpixiang);//加载shenpix界面
		NetWorkStatus();
		back_shenpi=(ImageView) findViewById(R.id.xiangqin_imageView_back);//点击返回我的按钮
		shenpitwo=(Button) findViewById(R.id.shenpione_button_tongyi);//点击同意按钮
		back_shenpi.setOnClickListener(this);//返回按钮的监听事件
		shenpitwo.setOnClickListener(this);//同意按钮的监听事件
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shenpixiang, menu);
		return true;
	}
	@Override
	public void onClick(View v) {
		// Only the agree branch uses this intent.
		Intent intent=new Intent();
		switch(v.getId()){
		case R.id.xiangqin_imageView_back:
			finish();
			break;
			//跳转到审批第二步界面
		case R.id.shenpione_button_tongyi:
			intent.setClass(ShenpixiangActivity.this,ShenpixiantwoActivity.class);
			startActivity(intent);
			break;
		}
		
	}
	
	
	//点击后退键的执行方法
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	//首先进行手机网络的判断
	private boolean NetWorkStatus(){
		boolean netSataus = true;
		ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		cwjManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active.
		if (cwjManager.getActiveNetworkInfo() != null)
		{
			netSataus = cwjManager.getActiveNetworkInfo().isAvailable();			
		}else{
			 Toast.makeText(this, "您的网络已断开,请连接网络!", 2).show();
		}
		return netSataus;
    }
@Override
protected void onResume() {
	super.onResume();
	// Checks again whenever the screen comes back, for example on returning from the next approval
	// step.
	NetWorkStatus();
}
}
