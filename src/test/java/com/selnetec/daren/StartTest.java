/*
 * Covers launch, login and the home screen's ways into the tab hosts. FirstActivity is checked to
 * bind push once and to store the ids, which login then sends to the server. Login is checked for
 * success, remembered credentials and its refusal messages. The home screen's banner and buttons
 * are checked to open their screens. Each tab host's current tab is identified by the class in its
 * content intent. Most screens are built directly after loggedInAs has seeded user_info, instead
 * of after a real login.
 */
package com.selnetec.daren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.TabActivity;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.yuan.Const;
import com.example.yuan.PreUtils;
import com.drarivex.application.ViewFlow;
import com.example.shouye.HezuoshanghuActivity;
import com.example.shouye.MyzhanghaoActivity;
import com.example.shouye.ShanghuActivity;
import com.example.shouye.XiaoxiActivity;
import com.example.shouye.XiaoxishouyeActivity;
import com.example.shouye.ZhuangyongActivity;
import com.example.shouye.shouyeActivity;
import com.example.shouye.zhanghaoshouyeActivity;
import com.example.shouye.zhuanshouyeActivity;

/** The start: first launch, log in, the home screen and the tab hosts. */
public class StartTest extends AppTestBase {

	private SharedPreferences userInfo() {
		// Mode 0 is MODE_PRIVATE, and the name matches the preferences that the app and loggedInAs
		// write.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", 0);
	}

	private MainActivity typeLogin(String phone, String password) {
		MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) login.findViewById(R.id.denglushouji)).setText(phone);
		((EditText) login.findViewById(R.id.denglupswd)).setText(password);
		return login;
	}

	/** The class of the screen that a host's current tab shows. */
	private static String tabScreen(TabActivity host) {
		// Assumes the current tab's content was given as an intent with a component, or the
		// class-name lookup throws.
		TabHost.TabSpec spec = shadowOf(host.getTabHost()).getCurrentTabSpec();
		return shadowOf(spec).getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void firstLaunchBindsPushThenLoginSendsTheIds() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		next(first, MainActivity.class);
		// The launcher finishes itself after starting the login screen, so it does not stay behind
		// it.
		assertTrue(first.isFinishing());
		assertTrue(PreUtils.isBind(first));
		for (String id : new String[] {"appid", "userId", "channelId", "requestId"}) {
			assertFalse(id, userInfo().getString(id, "").isEmpty());
		}
		String channelId = userInfo().getString("channelId", "");

		FirstActivity second = Robolectric.buildActivity(FirstActivity.class).setup().get();
		next(second, MainActivity.class);
		// A second launch keeps the stored channel id, so the push binding was not redone.
		assertEquals(channelId, userInfo().getString("channelId", "")); // not bound again

		MainActivity login = typeLogin("13800000001", "123456");
		login.findViewById(R.id.denglujian).performClick();
		next(login, ViewPager_activity.class);
		// The login sends the stored channel id, and the server records it on user 1.
		assertEquals(channelId, server.store.user("1").get("PushChannelID").getAsString());
	}

	@Test
	public void loginOpensHomeAndTellsServerOnline() {
		MainActivity login = typeLogin("13800000001", "123456");
		((CheckBox) login.findViewById(R.id.checkBox_jizhupswd)).setChecked(true);
		login.findViewById(R.id.denglujian).performClick();
		next(login, ViewPager_activity.class);
		assertEquals("1", userInfo().getString("UID", ""));
		assertEquals("0", userInfo().getString("ShopCouponOrInfo", ""));
		// The online flag is sent after the home screen opens, so the test polls the store instead
		// of reading it once.
		waitUntil(() -> server.store.user("1").get("IsOnline").getAsString().equals("1"));

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("13800000001", ((EditText) again.findViewById(R.id.denglushouji)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.denglupswd)).getText().toString());
	}

	@Test
	public void loginRefusalsShowTheirMessages() {
		MainActivity login = typeLogin("13800000001", "wrong");
		login.findViewById(R.id.denglujian).performClick();
		assertEquals("密码错误", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", userInfo().getString("dnegpswd", "")); // kept only when it is to be remembered
		// A request to this path returns something that is not JSON, which drives the "try again
		// later" branch.
		Const.lianjieyuming = server.base() + "/nothing"; // a first reply that is no JSON
		MainActivity broken = typeLogin("13800000001", "123456");
		broken.findViewById(R.id.denglujian).performClick();
		assertEquals("登录失败,请稍后再试", toast());
		// pp is the login screen's progress popup, which must be closed on each failure path.
		assertFalse(broken.pp.isShowing());
		server.stop();
		login.findViewById(R.id.denglujian).performClick();
		assertEquals("你的网络连接出现问题请检查!", toast());
		assertFalse(login.pp.isShowing());

		// The server is already stopped, so these two messages come from the screen's own
		// empty-field checks: an empty password when a phone is given, and an empty phone.
		typeLogin("13800000001", "").findViewById(R.id.denglujian).performClick();
		assertEquals("请输入你的登密码", toast());
		typeLogin("", "123456").findViewById(R.id.denglujian).performClick();
		assertEquals("请输入你的登录手机号", toast());
	}

	@Test
	public void homeBannerOpensItsPage() {
		loggedInAs("1");
		ViewPager_activity home = Robolectric.buildActivity(ViewPager_activity.class).setup().get();
		ViewFlow banner = (ViewFlow) home.findViewById(R.id.zhujiemian_viewflow);
		// The banner's pages are added only after its images load, so its first child exists only
		// after this wait.
		waitUntil(() -> banner.getChildCount() > 0);
		banner.getChildAt(0).performClick();
		LunbotiaozhuanActivity page = next(home, LunbotiaozhuanActivity.class);
		assertEquals("合作商户推荐", ((TextView) page.findViewById(R.id.lunbo_textView_title)).getText().toString());
	}

	@Test
	public void homeEntriesOpenTheirTabHosts() {
		loggedInAs("1");
		ViewPager_activity home = Robolectric.buildActivity(ViewPager_activity.class).setup().get();
		home.findViewById(R.id.zhujiemian_button_shanghu).performClick();
		shouyeActivity shop = next(home, shouyeActivity.class);
		assertEquals(ShanghuActivity.class.getName(), tabScreen(shop));
		// The radio buttons switch the host's current tab, and each click is checked against the
		// screen class it now shows.
		shop.findViewById(R.id.rb_tab4).performClick();
		assertEquals(MyzhanghaoActivity.class.getName(), tabScreen(shop));
		shop.findViewById(R.id.rb_tab1).performClick();
		assertEquals(ZhuangyongActivity.class.getName(), tabScreen(shop));

		// A new home screen is built for each entry because the previous one has already started
		// its activity.
		home = Robolectric.buildActivity(ViewPager_activity.class).setup().get();
		home.findViewById(R.id.zhujiemian_button_zhuanyong).performClick();
		zhuanshouyeActivity broker = next(home, zhuanshouyeActivity.class);
		assertEquals(ZhuangyongActivity.class.getName(), tabScreen(broker));

		home = Robolectric.buildActivity(ViewPager_activity.class).setup().get();
		home.findViewById(R.id.zhujiemian_button_xiaoxi).performClick();
		XiaoxishouyeActivity messages = next(home, XiaoxishouyeActivity.class);
		assertEquals(XiaoxiActivity.class.getName(), tabScreen(messages));

		home = Robolectric.buildActivity(ViewPager_activity.class).setup().get();
		home.findViewById(R.id.zhujiemian_button_zhanghao).performClick();
		zhanghaoshouyeActivity account = next(home, zhanghaoshouyeActivity.class);
		assertEquals(MyzhanghaoActivity.class.getName(), tabScreen(account));

		ZhuangyongActivity tab = Robolectric.buildActivity(ZhuangyongActivity.class).setup().get();
		// The back image on the broker tab returns to the home screen.
		tab.findViewById(R.id.zhuanyong_imageView_back).performClick();
		next(tab, ViewPager_activity.class);
	}

	@Test
	public void shopHostStartedWithoutExtrasUsesTheStoredShopType() {
		// User 2's seeded fields make the shop host show the partner page even when it is started
		// with no extras, unlike user 1.
		loggedInAs("2");
		shouyeActivity shop = Robolectric.buildActivity(shouyeActivity.class).setup().get();
		assertEquals(HezuoshanghuActivity.class.getName(), tabScreen(shop));
	}

	@Test
	public void partnerUserGetsThePartnerPageInTheShopTab() {
		loggedInAs("2");
		ViewPager_activity home = Robolectric.buildActivity(ViewPager_activity.class).setup().get();
		home.findViewById(R.id.zhujiemian_button_shanghu).performClick();
		shouyeActivity shop = next(home, shouyeActivity.class);
		assertEquals(HezuoshanghuActivity.class.getName(), tabScreen(shop));
		HezuoshanghuActivity partner = Robolectric.buildActivity(HezuoshanghuActivity.class).setup().get();
		assertEquals("合作商户", ((TextView) partner.findViewById(R.id.textView_hezuoshanghu)).getText().toString());
		// The expected address lies under the server's base, in the form that store.url gave the
		// ShopInfoURL which loggedInAs stored for this user.
		assertEquals(server.base() + "/img/shopinfo.html",
				shadowOf((android.webkit.WebView) partner.findViewById(R.id.webView_hezuoshanghu)).getLastLoadedUrl());
	}
}
