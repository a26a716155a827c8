/*
 * Hosts four screens as tabs of one TabHost, switched by four radio buttons, with a separate
 * button that carries a count badge. onCreate binds the views and settles the role value
 * tiaozhuanPD, which decides the first tab. It builds the shared Const.badge1 before any tab is
 * added, then adds the tabs and selects one from the chuanid extra.
 */
package com.example.shouye;

import android.app.TabActivity;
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

public class shouyeActivity extends TabActivity implements View.OnClickListener{
	TabHost mTabHost;
	RadioButton rdio_btn;
	RadioButton rdio_btn1;
	RadioButton rdio_btn2;
	RadioButton rdio_btn3;
	
	Button youshangyuan;//点击tab 进入优商圈  且有角标
	private long mExitTime;
	/**
	 * The role value: if no extra replaces it, an empty stored value does not equal "0", so the
	 * HezuoshanghuActivity tab set is used.
	 */
	String tiaozhuanPD;
	/**
	 * The starting tab index as a string, from "0" to "3", read from the chuanid extra.
	 */
	String chuanid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//加载子布局文件
		setContentView(R.layout.activity_shouye);
		//变量初始化
		initview();
		
		// Sets tiaozhuanPD from preferences; the intent extra read below replaces it when present.
		initViews();
		
		Intent intent = this.getIntent();// 获取已经有的intent对象
		chuanid = intent.getStringExtra("chuanid");// 获取Intent中的chuanid数据
		System.out.println("chuanid的值---->>>>>>>>" + chuanid);
		if (intent.hasExtra("tiaozhuanPD")) tiaozhuanPD = intent.getStringExtra("tiaozhuanPD");// 获取Intent中的tiaozhuanPD数据，没有时用登录保存的值
		System.out.println("tiaozhuanPD的值---->>>>>>>>" + tiaozhuanPD);		

		
		rdio_btn.setOnClickListener(this);
		rdio_btn1.setOnClickListener(this);
		rdio_btn2.setOnClickListener(this);
		rdio_btn3.setOnClickListener(this);
		youshangyuan =(Button) findViewById(R.id.tab_youshangyuan);
        youshangyuan.setOnClickListener(this);
		//角标显示：新消息数量
		Const.badge1 = new BadgeView(shouyeActivity.this,youshangyuan);
		Const.badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);// 位置设置
		Const.badge1.setTextColor(Color.WHITE);
		Const.badge1.setBadgeBackgroundColor(Color.RED);
		Const.badge1.setWidth(50);//设置Badge View 的宽度
		Const.badge1.setTextSize(12);
		Const.badge1.setVisibility(View.VISIBLE); 
		// Shows the count only when Const.shulian is positive; for example, 3 gives the text "3".
		if(Const.shulian>0){
			String xians=Const.shulian.toString();
			System.out.println("打印显示的数字====监测====>>>>>>>>>>>>"+xians);
			Const.badge1.setText(xians);
			Const.badge1.show();
		}
		
		//====tiaozhuanPD为0时第一个tab显示商户页，否则显示合作商户页====
		if (tiaozhuanPD.equals("0")) {
			
			// The tags tab to tab3 become indices 0 to 3 in the order they are added, and
			// setCurrentTab below uses these indices; the first tab added is the one shown by
			// default.
			mTabHost.addTab(mTabHost.newTabSpec("tab").setIndicator("tab")
					.setContent(new Intent(this, ShanghuActivity.class)));
			mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("tab1")
					.setContent(new Intent(this, ZhuangyongActivity.class)));
			mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("tab2")
					.setContent(new Intent(this, XiaoxiActivity.class)));
			mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator("tab3")
					.setContent(new Intent(this, MyzhanghaoActivity.class)));

		} else {
			mTabHost.addTab(mTabHost.newTabSpec("tab").setIndicator("tab")
					.setContent(new Intent(this, HezuoshanghuActivity.class)));
			mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("tab1")
					.setContent(new Intent(this, ZhuangyongActivity.class)));
			mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("tab2")
					.setContent(new Intent(this, XiaoxiActivity.class)));
			mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator("tab3")
					.setContent(new Intent(this, MyzhanghaoActivity.class)));
		}
		
		//根据chuanid选中对应的tab
		if ("0".equals(chuanid)) {
			// chuanid picks the starting tab. Buttons and tabs do not line up by position:
			// rdio_btn1 goes with tab 0 and rdio_btn with tab 1, the same pairing as in onClick.
			// Any other value, or none, leaves the first tab added showing, with no button changed.
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(true);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(0);
		}
        if ("1".equals(chuanid)) {
			rdio_btn.setChecked(true);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(1);
		}
        if ("2".equals(chuanid)) {
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(true);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(2);
		}
        if ("3".equals(chuanid)) {
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(true);
			mTabHost.setCurrentTab(3);
		}
		
	}

	private void initViews() {
		SharedPreferences prefs = getSharedPreferences("user_info", MODE_PRIVATE);// 登录界面传到首页
		// 区分商户 和 门店
		tiaozhuanPD = prefs.getString("ShopCouponOrInfo", "");
	}
	//变量
	public void initview() {
		// Must run after setContentView, because the radio buttons are looked up in that layout.
		mTabHost=getTabHost();
		rdio_btn=(RadioButton) findViewById(R.id.rb_tab1);
		rdio_btn1=(RadioButton) findViewById(R.id.rb_tab2);
		rdio_btn2=(RadioButton) findViewById(R.id.rb_tab3);
		rdio_btn3=(RadioButton) findViewById(R.id.rb_tab4);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shanghu, menu);
		return true;

	}

	/**
	 * Each case checks the clicked button, unchecks the other three itself and then switches tab;
	 * rb_tab1 shows tab 1 and rb_tab2 shows tab 0.
	 */
	@Override
	public void onClick(View v) {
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
			mTabHost.setCurrentTab(0);
			break;
		case R.id.rb_tab3:
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(true);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(2);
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
