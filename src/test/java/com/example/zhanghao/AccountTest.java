/*
 * Walks the account screens against the backend data in server.store, which tests change to set
 * roles and read after each action. accountTab logs a member in and waits for the profile, and
 * settings opens the settings screen from it; passwordScreen and phoneScreen go one step further.
 * claim runs the coupon claim flow for any member, and logIn shows a phone and password are
 * accepted by reaching ViewPager_activity. Every reply arrives asynchronously, so assertions
 * follow a waitUntil on a field the reply fills.
 */
package com.example.zhanghao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shouye.MyzhanghaoActivity;
import com.example.youhuishanghu.DindanActivity;
import com.example.youhuishanghu.LingjuansucActivity;
import com.example.youhuishanghu.YouhuixiangActivity;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.selnetec.daren.AppTestBase;
import com.selnetec.daren.MainActivity;
import com.selnetec.daren.R;
import com.selnetec.daren.ViewPager_activity;


/** My account: the tab, settings, password, phone, log out; against the backend stand-in. */
public class AccountTest extends AppTestBase {


	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/** The account tab of the logged-in user, once its profile has come. */
	private MyzhanghaoActivity accountTab(String uid) {
		loggedInAs(uid);
		MyzhanghaoActivity tab = Robolectric.buildActivity(MyzhanghaoActivity.class).setup().get();
		// The profile arrives after the screen opens, so tests read it only after the user name
		// matches the store's RealName.
		waitUntil(() -> text(tab, R.id.zhanghao_textView_username).equals(server.store.user(uid).get("RealName").getAsString()));
		return tab;
	}

	private ShezhiActivity settings(MyzhanghaoActivity tab) {
		tab.findViewById(R.id.zhanghaoshezhi).performClick();
		ShezhiActivity settings = next(tab, ShezhiActivity.class);
		// The phone field stays empty until the settings reply arrives.
		waitUntil(() -> text(settings, R.id.shezhi_editText_shoujihaoma).length() > 0);
		return settings;
	}

	private void logIn(String phone, String password) {
		MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(login, R.id.denglushouji, phone);
		type(login, R.id.denglupswd, password);
		login.findViewById(R.id.denglujian).performClick();
		// Reaching ViewPager_activity is what marks a successful login.
		next(login, ViewPager_activity.class);
	}

	@Test
	public void tabShowsProfileAllowedRowsAndWebMenu() {
		server.store.user("2").addProperty("Menu_Custom", "1"); // a manager who may see his customers, not commissions
		MyzhanghaoActivity tab = accountTab("2");
		// Four profile fields are joined with spaces into one string, so one assertion shows them
		// all.
		assertEquals("2 300 13800000002 110101198502025678", text(tab, R.id.zhanghao_textView_jibie) + " " + text(tab, R.id.zhanghao_textView_jifen)
				+ " " + text(tab, R.id.zhanghao_textView_shouji) + " " + text(tab, R.id.zhanghao_textView_zhengjianhao));
		// One character per row in the listed order: 1 when visible and 0 otherwise.
		String shown = "";
		for (int id : new int[] {R.id.zhanghao_relativtag_one, R.id.zhanghao_relativtag_two, R.id.zhanghao_relativtag_there,
				R.id.zhanghao_relativtag_six, R.id.zhanghao_relativtag_seven, R.id.zhanghao_relativtag_night, R.id.zhanghao_relativtag_jiu}) {
			shown += tab.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
		}
		assertEquals("0011110", shown); // coupons, commission, customers, reception, approval, statistics, shop

		ListView menu = (ListView) tab.findViewById(R.id.listView_mune);
		// The web menu is loaded separately, so its three rows are awaited before their names are
		// read.
		waitUntil(() -> menu.getChildCount() == 3);
		String names = "";
		for (int i = 0; i < 3; i++) {
			names += ((TextView) menu.getChildAt(i).findViewById(R.id.mune_textView_name)).getText() + " ";
		}
		assertEquals("我的钱包 积分商城 项目周报 ", names);
		// Tapping the third entry opens MyqianbaoActivity, titled with that entry and loading its
		// page from under server.base().
		menu.getChildAt(2).performClick();
		MyqianbaoActivity page = next(tab, MyqianbaoActivity.class);
		assertEquals("项目周报", text(page, R.id.textView_zhuti));
		assertEquals(server.base() + "/img/weekly.html", shadowOf((WebView) page.findViewById(R.id.webView_qianbao)).getLastLoadedUrl());
		tab.findViewById(R.id.zhanghao_relativtag_four).performClick(); // 我的积分
		next(tab, ZhuanjifenActivity.class);
	}

	@Test
	public void settingsSaveNameWeiXinAndCroppedAvatar() throws Exception {
		// Set before the screen opens, so the save below must send the loaded value back
		// unchanged.
		server.store.user("1").addProperty("Sex", "2");
		MyzhanghaoActivity tab = accountTab("1");
		ShezhiActivity settings = settings(tab);
		assertEquals("张经纪 张经纪 1 13800000001 zhangjj", text(settings, R.id.shezhi_textView_huiyuanname) + " "
				+ text(settings, R.id.shezhi_editText_RealName) + " " + text(settings, R.id.shezhi_textView_huiyuanlvel) + " "
				+ text(settings, R.id.shezhi_editText_shoujihaoma) + " " + text(settings, R.id.shezhi_editText_xinweixinhao));

		pickAvatar(settings);
		assertEquals("头像上传成功", toast());

		type(settings, R.id.shezhi_editText_RealName, "张新名");
		settings.findViewById(R.id.shezhi_textView_chongxinbangdin).performClick();
		type(settings, R.id.shezhi_editText_xinweixinhao, "zhangxm");
		// The save sends the edited name and WeiXin id together with the fields the screen loaded.
		settings.findViewById(R.id.shezhi_button_tijiaobaocun).performClick();
		assertEquals("提交成功", toast());
		JsonObject user = server.store.user("1");
		assertEquals("2", user.get("Sex").getAsString()); // the saved 女 is kept
		byte[] avatar = server.store.uploads.get(user.get("Photo").getAsString());
		// The upload is found through the Photo path now stored for the user and must decode to a
		// bitmap 240 pixels wide.
		assertEquals(240, BitmapFactory.decodeByteArray(avatar, 0, avatar.length).getWidth());

		// A second settings screen reloads from the server, so it shows the saved name and id. The
		// wait then requires the avatar at server.base() plus Photo to be in the ImageLoader
		// memory cache, so it was actually fetched.
		settings.finish();
		ShezhiActivity again = settings(tab);
		assertEquals("张新名 zhangxm", text(again, R.id.shezhi_editText_RealName) + " " + text(again, R.id.shezhi_editText_xinweixinhao));
		String photo = server.base() + user.get("Photo").getAsString();
		waitUntil(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(photo, ImageLoader.getInstance().getMemoryCache()).isEmpty());
	}

	private XiugaimimaActivity passwordScreen() {
		ShezhiActivity settings = settings(accountTab("1"));
		settings.findViewById(R.id.xiugaimima).performClick();
		XiugaimimaActivity change = next(settings, XiugaimimaActivity.class);
		// The password screen fills the phone field from its reply, and this is awaited before
		// typing.
		waitUntil(() -> text(change, R.id.gaimima_editText_shoujihao).equals("13800000001"));
		return change;
	}

	@Test
	public void changePasswordWithCode() {
		XiugaimimaActivity change = passwordScreen();
		type(change, R.id.gaimima_editText_yuanmima, "123456");
		type(change, R.id.gaimima_editText_newmima, "abcdef");
		type(change, R.id.gaimima_editText_quenewmima, "abcdef");
		change.findViewById(R.id.gaimima_button_dianjiyanzhen).performClick();
		// phone is set once the code request has gone through; the store's codes map then holds
		// the code sent to that number.
		waitUntil(() -> change.phone != null);
		// Appending 1 makes a wrong code, which the server refuses, and the stored password stays
		// as before.
		type(change, R.id.gaimima_editText_yanzhenma, server.store.codes.get("13800000001") + "1");
		change.findViewById(R.id.gaimima_button_baocun).performClick();
		assertEquals("验证码错误", toast()); // checked by the server, which no longer hands out the code
		assertEquals("123456", server.store.user("1").get("Password").getAsString());

		type(change, R.id.gaimima_editText_yanzhenma, server.store.codes.get("13800000001"));
		change.findViewById(R.id.gaimima_button_baocun).performClick();
		assertEquals("密码修改成功,请重新登录", toast());
		// Success returns to the login screen, where the old password is now refused and the new
		// one accepted.
		MainActivity login = next(change, MainActivity.class);
		type(login, R.id.denglushouji, "13800000001");
		type(login, R.id.denglupswd, "123456");
		login.findViewById(R.id.denglujian).performClick();
		assertEquals("密码错误", toast());
		logIn("13800000001", "abcdef");
	}

	/** The phone screen of user 1 with the old phone's code asked for and typed. */
	private GenghuanActivity phoneScreen() {
		ShezhiActivity settings = settings(accountTab("1"));
		settings.findViewById(R.id.shezhi_textView_huanshouji).performClick();
		GenghuanActivity change = next(settings, GenghuanActivity.class);
		waitUntil(() -> text(change, R.id.genhuan_editText_jiushouji).equals("13800000001"));
		// Asks for a code for the current phone and waits until chekphone is set before typing
		// that code.
		change.findViewById(R.id.genhuan_button_yuanyanzhen).performClick();
		waitUntil(() -> change.chekphone != null);
		type(change, R.id.genhuan_editText_jiuyanma, server.store.codes.get("13800000001"));
		return change;
	}

	@Test
	public void changePhoneWithCodes() {
		GenghuanActivity change = phoneScreen();
		EditText phone = (EditText) change.findViewById(R.id.genhuan_editText_xingshouji);
		// Moving focus away from the field after typing triggers its availability check; a number
		// held by another member gets the refusal toast.
		phone.requestFocus();
		phone.setText("13800000002");
		change.findViewById(R.id.genhuan_editText_xingyanma).requestFocus();
		assertEquals("该手机号已存在，不能更换成该手机号", toast());
		// A code can still be asked for the taken number, but the save is refused and the stored
		// phone is unchanged.
		change.findViewById(R.id.genhuan_button_xingyanzhen).performClick();
		waitUntil(() -> change.chekphtwo != null);
		type(change, R.id.genhuan_editText_xingyanma, server.store.codes.get("13800000002"));
		change.findViewById(R.id.genhuan_button_tijiaobaocun).performClick();
		assertEquals("请更换可更换的手机号码后在保存!", toast());
		assertEquals("13800000001", server.store.user("1").get("Phone").getAsString());

		phone.requestFocus();
		phone.setText("13900000019");
		change.findViewById(R.id.genhuan_editText_xingyanma).requestFocus();
		assertEquals("该手机号可以用于更换", toast());
		change.findViewById(R.id.genhuan_button_xingyanzhen).performClick();
		// Waits until chekphtwo equals this number, so the earlier reply for the refused number is
		// not mistaken for this one.
		waitUntil(() -> "13900000019".equals(change.chekphtwo));
		type(change, R.id.genhuan_editText_xingyanma, server.store.codes.get("13900000019"));
		phone.setText("13900000029"); // edited after its code came: refused
		change.findViewById(R.id.genhuan_button_tijiaobaocun).performClick();
		assertEquals("输入验证码与收到的验证码不匹配", toast());
		phone.setText("13900000019");
		// With the new number matching its code again, a wrong old-phone code is left for the
		// server to reject.
		type(change, R.id.genhuan_editText_jiuyanma, server.store.codes.get("13800000001") + "1");
		change.findViewById(R.id.genhuan_button_tijiaobaocun).performClick();
		assertEquals("验证码错误", toast()); // checked by the server
		type(change, R.id.genhuan_editText_jiuyanma, server.store.codes.get("13800000001"));
		change.findViewById(R.id.genhuan_button_tijiaobaocun).performClick();
		assertEquals("手机号更换成功", toast());
		// A successful change finishes the screen, and the new phone then logs in with the
		// unchanged password.
		assertTrue(change.isFinishing());
		logIn("13900000019", "123456");
	}

	@Test
	public void changePhoneSavedWhileTheNewNumberStillHasFocus() {
		// Saving while the new number still has focus must work, so the save itself cannot depend
		// on the focus check having run.
		GenghuanActivity change = phoneScreen();
		EditText phone = (EditText) change.findViewById(R.id.genhuan_editText_xingshouji);
		phone.requestFocus();
		phone.setText("13900000019"); // its check runs only when the focus leaves
		change.findViewById(R.id.genhuan_button_xingyanzhen).performClick();
		waitUntil(() -> change.chekphtwo != null);
		type(change, R.id.genhuan_editText_xingyanma, server.store.codes.get("13900000019"));
		change.findViewById(R.id.genhuan_button_tijiaobaocun).performClick();
		assertEquals("手机号更换成功", toast());
	}

	/** The member claims one of a coupon through its detail and order screens. */
	private void claim(String uid, String couponId) {
		loggedInAs(uid);
		// The detail is built straight from the coupon ID. The helper waits for its title before
		// claiming and for the remaining count before submitting.
		YouhuixiangActivity detail = Robolectric.buildActivity(YouhuixiangActivity.class, new Intent().putExtra("ID", couponId)).setup().get();
		waitUntil(() -> text(detail, R.id.youhuishanghu_title).length() > 0);
		detail.findViewById(R.id.lingquyouhuijuan).performClick();
		DindanActivity order = next(detail, DindanActivity.class);
		waitUntil(() -> text(order, R.id.dingdan_textView_yushu).length() > 0);
		order.findViewById(R.id.btnsuccessorerror).performClick();
		next(order, LingjuansucActivity.class);
	}

	@Test
	public void myCouponsListWhatThisMemberClaimed() {
		MyzhanghaoActivity tab = accountTab("1");
		// Member 2 claims first so the list must filter by member; with member 1's two claims it
		// shows exactly two rows.
		claim("2", "2");
		claim("1", "1");
		claim("1", "3");
		tab.findViewById(R.id.zhanghao_relativtag_one).performClick();
		MyyoujuanActivity mine = next(tab, MyyoujuanActivity.class);
		ListView list = (ListView) mine.findViewById(R.id.XListView_myyouhuijuan);
		// The ListView adapter counts header and footer views too, so they are added to the
		// expected count and skipped in the loop below.
		waitUntil(() -> list.getAdapter().getCount() == 2 + list.getHeaderViewsCount() + list.getFooterViewsCount());
		String rows = "";
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows += ((TextView) row.findViewById(R.id.myjuan_textView_title)).getText() + " "
					+ ((TextView) row.findViewById(R.id.myjuan_textView_juanma)).getText() + " "
					+ ((TextView) row.findViewById(R.id.myjuan_textView_pingfen)).getText() + " "
					+ ((TextView) row.findViewById(R.id.myjuan_textView_shifoushiyong)).getText() + "\n";
		}
		JsonArray claims = server.store.table("coupon_claims");
		// Claims are stored in claim order at indexes 0 to 2. The list shows member 1's newest
		// claim first, so index 2 comes before index 1.
		assertEquals("星光影城观影劵 " + claims.get(2).getAsJsonObject().get("CouponCode").getAsString() + " 5分 未使用\n"
				+ "王记私房菜20元代金劵 " + claims.get(1).getAsJsonObject().get("CouponCode").getAsString() + " 4分 未使用\n", rows);
		// The five-star row, scrolled away and reused for the four-star coupon, shows four stars.
		View reused = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		list.getAdapter().getView(list.getHeaderViewsCount() + 1, reused, list);
		assertEquals(R.drawable.heixin, shadowOf(((ImageView) reused.findViewById(R.id.myjuan_imageView_fivexin)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void myCouponsLoadMoreWhileThePageLoadsFetchesNoPageTwice() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("SID", "1");
		params.put("UID", "1");
		params.put("BuyNum", "11"); // a page of 10 and one on page 2
		// Writes the order straight to the backend before any screen opens.
		HttpUtil.doPost(Const.lianjieyuming + "?act=ShopCouponOrderSave", params);
		accountTab("1"); // opened from the account tab, which sets up the image loader
		MyyoujuanActivity mine;
		// The screen is built and a first load-more is tried while this test holds the store's
		// monitor. Outside the block a load-more must end at 11 rows; a second copy of page one
		// would give 21, and a second copy of page two 12.
		synchronized (server.store) {
			mine = Robolectric.buildActivity(MyyoujuanActivity.class).setup().get();
			loadMoreWhenIdle(mine, R.id.XListView_myyouhuijuan, 0); // before the first page has come: skipped
		}
		assertEquals(11, loadMoreWhenIdle(mine, R.id.XListView_myyouhuijuan, 10));
	}

	@Test
	public void statisticsShowTheStoresFigures() {
		MyzhanghaoActivity tab = accountTab("2");
		// Member 1's claim gives the store's figures a claim to count. Logging in again as member
		// 2 is needed because claim left member 1 logged in.
		claim("1", "1");
		loggedInAs("2");
		tab.findViewById(R.id.zhanghao_relativtag_night).performClick();
		TongjiActivity statistics = next(tab, TongjiActivity.class);
		waitUntil(() -> text(statistics, R.id.tongji_textView_zongshu).length() > 0);
		String shown = "";
		for (int id : new int[] {R.id.tongji_textView_zongshu, R.id.tongji_textView_zhucehuiyuan, R.id.tongji_textView_shexianhhuiyuan,
				R.id.tongji_textView_zunxianhhuiyuan, R.id.tongji_textView_zhenxianhhuiyuan, R.id.tongji_textView_qirixinzeng,
				R.id.tongji_textView_canyuyingxiao, R.id.tongji_textView_tuijianusershu, R.id.tongji_textView_daofangsershu,
				R.id.tongji_textView_renchousershu, R.id.tongji_textView_rengousershu, R.id.tongji_textView_qianyueusershu,
				R.id.tongji_textView_huikuanusershu, R.id.tongji_textView_qiriqianyue, R.id.tongji_textView_yongfashu,
				R.id.tongji_textView_hezuoshu, R.id.tongji_textView_30xinzengshu, R.id.tongji_textView_lingjuanzongshu,
				R.id.tongji_textView_30lingjuanzengshu, R.id.tongji_textView_daodiancishu, R.id.tongji_textView_30daodianzengshu,
				R.id.tongji_textView_huiyuanlinjuanshu, R.id.tongji_textView_30huiyuanlinjuanzengshu}) {
			shown += text(statistics, id) + " ";
		}
		// users: all, by level 1-4, new in 7 days, recommending; customers: all, by stage reached, new in 7 days;
		// commissions paid; shop keepers, new in 30 days; claims, in 30 days, used, used in 30 days; claiming members, in 30 days
		assertEquals("3 1 1 1 0 0 1 13 9 7 5 3 2 0 4 1 0 1 1 0 0 1 1 ", shown);
	}

	@Test
	public void logOutAfterConfirmation() {
		// Marked online first, so the wait at the end proves the log out cleared IsOnline on the
		// server.
		server.store.user("1").addProperty("IsOnline", "1");
		MyzhanghaoActivity tab = accountTab("1");
		tab.findViewById(R.id.denglu_button_finish).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The first tap only shows the confirmation dialog; the screen closes after its positive
		// button.
		assertFalse(tab.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		next(tab, MainActivity.class);
		assertTrue(tab.isFinishing());
		waitUntil(() -> server.store.user("1").get("IsOnline").getAsString().equals("0"));
	}
}
