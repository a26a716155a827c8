/*
 * Hosts four tab screens in a TabActivity and puts a count badge on the youshangyuan button.
 * onCreate finds the tab host and radio buttons, then reads ShopCouponOrInfo from the user_info
 * preferences, then adds the tabs. The preference has to be loaded before the tabs are added,
 * because the choice of third tab compares it. The radio buttons switch tabs by hand in onClick,
 * and the badge is kept in the static Const.badge1 with its count read from Const.shulian.
 */
package com.example.shouye;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.example.yuan.BadgeView;
import com.example.yuan.Const;
import com.selnetec.daren.R;

public class XiaoxishouyeActivity extends TabActivity implements View.OnClickListener {
	TabHost mTabHost;
	RadioButton rdio_btn,rdio_btn1,rdio_btn2,rdio_btn3;
	Button youshangyuan;
	String xiaoxititle,xiaoxititletwo,tiaozhuanPD,chuanzhi;
	private long mExitTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaoxishouye);
		initview();
		initViews();
		Intent intent=getIntent();    
	     xiaoxititle=intent.getStringExtra("messag");
	     xiaoxititletwo=intent.getStringExtra("result");
	     System.out.println("查看透传消息的内容=========>>>>>>>>>>>>>>>"+xiaoxititletwo);
	     System.out.println("查看透传消息的内容=========>>>>>>>>>>>>>>>"+xiaoxititle);
	     System.out.println("查看透传消息的条数=========>>>>>>>>>>>>>>>"+Const.touxiaoxi.size());
	     // Only "0" selects ShanghuActivity for the third tab; any other value, including the
	     // empty default, selects HezuoshanghuActivity. The order of the addTab calls fixes the
	     // setCurrentTab indexes: 0 XiaoxiActivity, 1 ZhuangyongActivity, 2 the chosen shop
	     // screen, 3 MyzhanghaoActivity.
	     if(tiaozhuanPD.equals("0"))
	     { 
		mTabHost.addTab(mTabHost.newTabSpec("tab").setIndicator("tab").setContent(new Intent(this, XiaoxiActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("tab1").setContent(new Intent(this, ZhuangyongActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("tab2").setContent(new Intent(this, ShanghuActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator("tab3").setContent(new Intent(this, MyzhanghaoActivity.class)));
		}
	     else
	     {
	    	 mTabHost.addTab(mTabHost.newTabSpec("tab").setIndicator("tab").setContent(new Intent(this, XiaoxiActivity.class)));
			 mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("tab1").setContent(new Intent(this, ZhuangyongActivity.class)));
			 mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("tab2").setContent(new Intent(this, HezuoshanghuActivity.class)));
			 mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator("tab3").setContent(new Intent(this, MyzhanghaoActivity.class)));
	     }
	    youshangyuan=(Button)findViewById(R.id.tab_youshangyuan);  //我们用按钮方式实现的所以我们实现如下
	    rdio_btn.setOnClickListener(this);
	    rdio_btn1.setOnClickListener(this);
	    rdio_btn2.setOnClickListener(this);
	    rdio_btn3.setOnClickListener(this);
	    youshangyuan.setOnClickListener(this);
	    // The badge is attached to the youshangyuan button and stored in the static Const.badge1,
	    // where code outside this activity can reach it.
	    Const.badge1 = new BadgeView(this, youshangyuan);
		Const.badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);// 位置（右上角）
		Const.badge1.setTextColor(Color.WHITE);// 字体颜色
		Const.badge1.setBadgeBackgroundColor(Color.RED);// 背景颜色
		Const.badge1.setWidth(50);
		Const.badge1.setTextSize(12);
		Const.badge1.setVisibility(View.VISIBLE);
		// The count is shown only when it is positive, e.g. 3 shows "3"; zero or a negative count
		// is stored back as 0 and no text is set.
		if(Const.shulian>0)
		{
			Integer xians=Const.shulian;
		Const.badge1.setText(xians.toString());
		Const.badge1.show();
		}
		else
		{
			Const.shulian=0;
		}
	}
		private void initViews() {
			 SharedPreferences preferences = getSharedPreferences("user_info",	Context.MODE_PRIVATE);
			 // Gives an empty string when the key is absent, and that selects the non-"0" tab set.
			 tiaozhuanPD=preferences.getString("ShopCouponOrInfo", "");		
		}

		public void initview()
		{
			mTabHost = getTabHost();
			rdio_btn = (RadioButton) findViewById(R.id.rb_tab1);
			rdio_btn1= (RadioButton) findViewById(R.id.rb_tab2);
			rdio_btn2 = (RadioButton) findViewById(R.id.rb_tab3);
			rdio_btn3 = (RadioButton) findViewById(R.id.rb_tab4);
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xiaoxishouye, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// Each case checks only its own radio button, then switches tab: rb_tab1 opens tab 1,
		// rb_tab2 tab 2, rb_tab3 tab 0 and rb_tab4 tab 3.
		switch (v.getId()) {
		case R.id.rb_tab1:
			rdio_btn.setChecked(true);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(1);
	break;
		case R.id.rb_tab2:
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(true);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(false);

			mTabHost.setCurrentTab(2);

			break;
		case R.id.rb_tab3:
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(true);
			rdio_btn3.setChecked(false);
            Intent intent = new Intent();
            intent.putExtra("messag", xiaoxititle);
			mTabHost.setCurrentTab(0);
			break;
			
		case R.id.rb_tab4:
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(true);
			mTabHost.setCurrentTab(3);
			break;

		default:
			break;
		}
		
	}

}
