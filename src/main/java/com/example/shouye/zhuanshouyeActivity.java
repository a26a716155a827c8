/*
 * Builds the same four-tab home screen as zhanghaoshouyeActivity, but the tabs start from
 * ZhuangyongActivity, so the TabHost first shows that tab and the account page sits last at index
 * 3. As there, initview must run after setContentView and before the listeners and tabs are added.
 * The badge on youshangyuan replaces the static Const.badge1 and shows Const.shulian when it is
 * positive. The tiaozhuanPD extra chooses the activity at index 1, and onClick maps each radio
 * button straight to the tab at the same position.
 */
package com.example.shouye;

import android.app.TabActivity;
import android.content.Intent;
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

/**
 * A single onClick handles every button registered in onCreate, told apart by view id.
 */
public class zhuanshouyeActivity extends TabActivity implements View.OnClickListener {
	TabHost mTabHost;
	RadioButton rdio_btn;
	RadioButton rdio_btn1;
	RadioButton rdio_btn2;
	RadioButton rdio_btn3;
	Button youshangyuan;
	/**
	 * Extra from the launching Intent that picks which activity fills tab index 1.
	 */
	String tiaozhuanPD;
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shouye_zhuan);

		initview();
		Intent intent = getIntent();
		// Precondition: the Intent must carry this extra, since getStringExtra returns null
		// without it and the tab choice below calls equals on the value.
		tiaozhuanPD = intent.getStringExtra("tiaozhuanPD");
		System.out.println("tiaozhuanPD的值---->>>>>>>>" + tiaozhuanPD);

		youshangyuan = (Button) findViewById(R.id.tab_youshangyuan);

		rdio_btn.setOnClickListener(this);
		rdio_btn1.setOnClickListener(this);
		rdio_btn2.setOnClickListener(this);
		rdio_btn3.setOnClickListener(this);
		youshangyuan.setOnClickListener(this);

		// 消息监测显示
		Const.badge1 = new BadgeView(zhuanshouyeActivity.this, youshangyuan);
		// The new badge now sits in the static Const.badge1, replacing any badge an earlier home
		// screen stored there; it is styled as white text on red at the top-right.
		Const.badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		Const.badge1.setTextColor(Color.WHITE);
		Const.badge1.setBadgeBackgroundColor(Color.RED);
		Const.badge1.setWidth(50);
		Const.badge1.setTextSize(12);
		Const.badge1.setVisibility(View.VISIBLE);

		// Example: a Const.shulian of 12 puts "12" on the badge; with zero or less, no count is
		// set here.
		if (Const.shulian > 0) {
			String xians = Const.shulian.toString();
			System.out.println("打印显示的数字====监测====>>>>>>>>>>>>" + xians);
			Const.badge1.setText(xians);
			Const.badge1.show();
		}

		// Only the exact string "0" puts ShanghuActivity at index 1; any other value puts
		// HezuoshanghuActivity there.
		if (tiaozhuanPD.equals("0")) {
			// The indexes follow the addTab order: 0 is ZhuangyongActivity, 1 the activity chosen
			// above, 2 XiaoxiActivity and 3 MyzhanghaoActivity, which are the positions onClick
			// selects.
			mTabHost.addTab(mTabHost.newTabSpec("tab").setIndicator("tab")
					.setContent(new Intent(zhuanshouyeActivity.this, ZhuangyongActivity.class)));

			mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("tab1")
					.setContent(new Intent(zhuanshouyeActivity.this, ShanghuActivity.class)));

			mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("tab2")
					.setContent(new Intent(zhuanshouyeActivity.this, XiaoxiActivity.class)));

			mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator("tab3")
					.setContent(new Intent(zhuanshouyeActivity.this, MyzhanghaoActivity.class)));

		} else {
			mTabHost.addTab(mTabHost.newTabSpec("tab").setIndicator("tab")
					.setContent(new Intent(zhuanshouyeActivity.this, ZhuangyongActivity.class)));

			mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("tab1")
					.setContent(new Intent(zhuanshouyeActivity.this, HezuoshanghuActivity.class)));

			mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("tab2")
					.setContent(new Intent(zhuanshouyeActivity.this, XiaoxiActivity.class)));

			mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator("tab3")
					.setContent(new Intent(zhuanshouyeActivity.this, MyzhanghaoActivity.class)));
		}

	}

	/**
	 * Needs the content view already set, and must finish before onCreate registers listeners on
	 * these buttons.
	 */
	public void initview() {

		mTabHost = getTabHost();
		rdio_btn = (RadioButton) findViewById(R.id.rb_tab1);
		rdio_btn1 = (RadioButton) findViewById(R.id.rb_tab2);
		rdio_btn2 = (RadioButton) findViewById(R.id.rb_tab3);
		rdio_btn3 = (RadioButton) findViewById(R.id.rb_tab4);

	}

	/**
	 * Inflates R.menu.shanghu; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shanghu, menu);
		return true;
	}

	/**
	 * Button n selects tab n−1 directly here, yet each button reaches the same activity as in
	 * zhanghaoshouyeActivity: rb_tab2 opens ShanghuActivity or HezuoshanghuActivity at index 1
	 * here and at index 2 there.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rb_tab1:
			rdio_btn.setChecked(true);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(0);
			break;
		case R.id.rb_tab2:
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(true);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(1);
			break;
		case R.id.rb_tab3:
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(true);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(2);
			break;
		// rb_tab4 selects index 3, which is MyzhanghaoActivity.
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
