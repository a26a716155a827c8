/*
 * Sets up a four-tab home screen whose first tab is the account page. The tiaozhuanPD extra of the
 * launching Intent chooses which activity fills the third tab. initview must run right after the
 * layout is set, because it fills mTabHost and the four radio buttons that the listener wiring,
 * the tab building and onClick all use. onCreate also creates the message badge on the
 * youshangyuan button, stores it in the static Const.badge1, and shows the count in Const.shulian
 * when that count is positive. onClick keeps the four radio buttons mutually exclusive by hand and
 * switches the TabHost to the tab tied to the clicked button.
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
 * Acts as its own click listener, so one onClick handles every button registered in onCreate and
 * tells them apart by view id.
 */
public class zhanghaoshouyeActivity extends TabActivity implements
		View.OnClickListener {
	/**
	 * Filled by initview from getTabHost(); tabs are indexed 0 to 3 in the order onCreate calls
	 * addTab.
	 */
	TabHost mTabHost;
	RadioButton rdio_btn;
	RadioButton rdio_btn1;
	RadioButton rdio_btn2;
	RadioButton rdio_btn3;
	Button youshangyuan;
	/**
	 * Extra read in onCreate that decides which activity fills tab index 2.
	 */
	String tiaozhuanPD;
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initview, since findViewById only finds views in the
		// layout that has already been set.
		setContentView(R.layout.activity_shouye_zhanghao);

		initview();
		Intent intent = getIntent();
		// Precondition: the launching Intent carries this extra, because getStringExtra yields
		// null without it and the tab choice below calls equals on the result.
		tiaozhuanPD = intent.getStringExtra("tiaozhuanPD");
		System.out.println("tiaozhuanPD的值---->>>>>>>>" + tiaozhuanPD);

		youshangyuan = (Button) findViewById(R.id.tab_youshangyuan);

		rdio_btn.setOnClickListener(this);
		rdio_btn1.setOnClickListener(this);
		rdio_btn2.setOnClickListener(this);
		rdio_btn3.setOnClickListener(this);
		youshangyuan.setOnClickListener(this);

		// 消息监测显示
		Const.badge1 = new BadgeView(zhanghaoshouyeActivity.this, youshangyuan);
		// Const.badge1 is static, so the badge created just above replaces any badge made by an
		// earlier home screen; it is styled as white text on red at the top-right of youshangyuan.
		Const.badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		Const.badge1.setTextColor(Color.WHITE);
		Const.badge1.setBadgeBackgroundColor(Color.RED);
		Const.badge1.setWidth(50);
		Const.badge1.setTextSize(12);
		Const.badge1.setVisibility(View.VISIBLE);

		// Only a positive count gets text and a show() call, so a Const.shulian of 3 puts "3" on
		// the badge, while zero or less sets no count here.
		if (Const.shulian > 0) {
			String xians = Const.shulian.toString();
			System.out.println("打印显示的数字====监测====>>>>>>>>>>>>" + xians);
			Const.badge1.setText(xians);
			Const.badge1.show();
		}

		// This is an exact, case-sensitive match: only "0" takes this branch, and "00", " 0" or an
		// empty string go to the else branch. Both branches add the same activities at the same
		// indexes, except at index 2.
		if (tiaozhuanPD.equals("0")) {

			// The addTab order fixes the indexes: 0 is MyzhanghaoActivity, 1 ZhuangyongActivity, 2
			// ShanghuActivity and 3 XiaoxiActivity, and onClick relies on this order.
			mTabHost.addTab(mTabHost
					.newTabSpec("tab")
					.setIndicator("tab")
					.setContent(new Intent(zhanghaoshouyeActivity.this,
							MyzhanghaoActivity.class)));

			mTabHost.addTab(mTabHost
					.newTabSpec("tab1")
					.setIndicator("tab1")
					.setContent(new Intent(zhanghaoshouyeActivity.this,
							ZhuangyongActivity.class)));

			mTabHost.addTab(mTabHost
					.newTabSpec("tab2")
					.setIndicator("tab2")
					.setContent(new Intent(zhanghaoshouyeActivity.this,
							ShanghuActivity.class)));

			mTabHost.addTab(mTabHost
					.newTabSpec("tab3")
					.setIndicator("tab3")
					.setContent(new Intent(zhanghaoshouyeActivity.this,
							XiaoxiActivity.class)));

		} else {

			// Same order as above, with HezuoshanghuActivity at index 2.
			mTabHost.addTab(mTabHost
					.newTabSpec("tab")
					.setIndicator("tab")
					.setContent(new Intent(zhanghaoshouyeActivity.this,
							MyzhanghaoActivity.class)));

			mTabHost.addTab(mTabHost
					.newTabSpec("tab1")
					.setIndicator("tab1")
					.setContent(new Intent(zhanghaoshouyeActivity.this,
							ZhuangyongActivity.class)));

			mTabHost.addTab(mTabHost
					.newTabSpec("tab2")
					.setIndicator("tab2")
					.setContent(new Intent(zhanghaoshouyeActivity.this,
							HezuoshanghuActivity.class)));

			mTabHost.addTab(mTabHost
					.newTabSpec("tab3")
					.setIndicator("tab3")
					.setContent(new Intent(zhanghaoshouyeActivity.this,
							XiaoxiActivity.class)));
		}

	}

	/**
	 * Must run after setContentView and before onCreate attaches the listeners, since those calls
	 * use the fields filled here.
	 */
	public void initview() {

		mTabHost = getTabHost();
		rdio_btn = (RadioButton) findViewById(R.id.rb_tab1);
		rdio_btn1 = (RadioButton) findViewById(R.id.rb_tab2);
		rdio_btn2 = (RadioButton) findViewById(R.id.rb_tab3);
		rdio_btn3 = (RadioButton) findViewById(R.id.rb_tab4);
	}

	/**
	 * Inflates R.menu.shanghu; returning true lets that menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shanghu, menu);
		return true;
	}

	/**
	 * Checks only the clicked radio button, clears the other three, then selects the tab by index;
	 * any other view id falls to default and changes nothing.
	 */
	@Override
	public void onClick(View v) {
		// The account tab comes first here, so each button's tab is shifted by one
		switch (v.getId()) {

		// Example: pressing rb_tab1 selects index 1, which is ZhuangyongActivity.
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
		// rb_tab3 selects index 3, which is XiaoxiActivity.
		case R.id.rb_tab3:
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(true);
			rdio_btn3.setChecked(false);
			mTabHost.setCurrentTab(3);
			break;
		// rb_tab4 wraps round to index 0, which is MyzhanghaoActivity.
		case R.id.rb_tab4:
			rdio_btn.setChecked(false);
			rdio_btn1.setChecked(false);
			rdio_btn2.setChecked(false);
			rdio_btn3.setChecked(true);
			mTabHost.setCurrentTab(0);
			break;

		default:
			break;
		}

	}

}
