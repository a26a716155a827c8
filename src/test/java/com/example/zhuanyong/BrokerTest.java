/*
 * Drives the broker area as user "1". It covers the summary tab with its counts and news, and
 * projects with a house type's detail. It covers recommending a customer with an SMS code that the
 * server checks, and the customer list with its stage filter, importance mark and intents. It also
 * covers the commission list with paging and the payout account, and notices and rules with
 * sharing. The helpers wait on adapter counts and a settled layout before reading child views, and
 * find rows by their text. Several steps hold the store's lock so that a refresh and a load-more
 * overlap. The tests then check that the footer returns to its idle text and the row count matches
 * only the pages actually asked for. server.store is edited in place to set up cases such as a
 * missing arrival date or newer charges.
 */
package com.example.zhuanyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.shouye.ZhuangyongActivity;
import com.example.yuan.XListView;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.selnetec.daren.AppTestBase;
import com.selnetec.daren.R;

/** The broker area, through its screens, against the backend stand-in (on a tall screen, so that a page of rows shows). */
@Config(qualifiers = "h2000dp")
public class BrokerTest extends AppTestBase {

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The row views that the list shows now, after the replies have come and the list is laid out. */
	private ListView rows(Activity activity, int id, int count) {
		ListView list = (ListView) activity.findViewById(id);
		// The adapter is checked for null first, because it may not be set until the first reply
		// arrives.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count + list.getHeaderViewsCount() + list.getFooterViewsCount()
				&& list.getChildCount() > list.getHeaderViewsCount() && !list.isLayoutRequested());
		return list;
	}

	/** The shown row whose TextView textId reads text. */
	private View row(ListView list, int textId, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(textId);
			if (view != null && view.getText().toString().equals(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	private int drawable(Activity activity, View row, int id) {
		// A null row means the image is looked up on the screen itself, as on detail pages;
		// otherwise it is looked up inside that row.
		return shadowOf(((ImageView) (row == null ? activity.findViewById(id) : row.findViewById(id))).getDrawable()).getCreatedFromResId();
	}

	/** Pulls to refresh and, while the refresh waits on the server, asks for more; waits until the footer is idle. */
	private void refreshThenLoadMore(Activity screen) {
		// Both calls are made while this thread holds the store's lock, so the load-more is
		// requested while the refresh has not yet been answered. The screen must implement the
		// XListView listener, or the cast fails.
		synchronized (server.store) {
			((XListView.IXListViewListener) screen).onRefresh();
			screen.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		}
		// The footer shows this text again only once loading has finished.
		waitUntil(() -> text(screen, R.id.xlistview_footer_hint_textview).equals("查看更多"));
	}

	private ZhuangyongActivity brokerTab() {
		loggedInAs("1");
		// Each call logs in again and builds a new tab, which reloads the counts.
		return Robolectric.buildActivity(ZhuangyongActivity.class).setup().get();
	}

	@Test
	public void brokerTabShowsSummaryAndNewsThatOpensItsDetail() {
		ZhuangyongActivity tab = brokerTab();
		// The news rows are awaited first; the summary texts are read after that.
		ListView news = rows(tab, R.id.listView_news, 3);
		assertEquals("张经纪", text(tab, R.id.zhuanyong_textView_name));
		assertEquals("13", text(tab, R.id.tuijiankehurenshu));
		assertEquals("3", text(tab, R.id.chengjiaokehurenshu));
		assertEquals("4650", text(tab, R.id.yongjinzongqian));
		// Child 0 is already a news row, so this list has no header.
		assertEquals("年终推荐奖励", ((TextView) news.getChildAt(0).findViewById(R.id.news_textView_title)).getText().toString());

		news.getChildAt(0).performClick();
		XianggaoActivity detail = next(tab, XianggaoActivity.class);
		waitUntil(() -> text(detail, R.id.gao_textView_title).length() > 0);
		assertEquals("年终推荐奖励", text(detail, R.id.gao_textView_title));
		assertEquals("年底前成交客户另有奖励。", text(detail, R.id.gao_textView_neirong));
	}

	@Test
	public void projectsOpenAHouseTypesDetail() {
		ZhuangyongActivity tab = brokerTab();
		tab.findViewById(R.id.xiangmujieshao).performClick();
		XmjieshaoActivity projects = next(tab, XmjieshaoActivity.class);
		ListView list = rows(projects, R.id.XListView_xiangmujiesao, 4);
		// The header count plus 1 selects the second house type row.
		assertEquals("城南花园B户型", ((TextView) list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.addyixiang_textView_title)).getText().toString());

		list.getChildAt(list.getHeaderViewsCount() + 1).performClick();
		WuyeqinActivity house = next(projects, WuyeqinActivity.class);
		waitUntil(() -> text(house, R.id.wuye_textView_huxing).length() > 0);
		assertEquals("城南花园B户型", text(house, R.id.textView_wuyetitle));
		assertEquals("三室两厅两卫", text(house, R.id.wuye_textView_huxing));
		assertEquals("120平米", text(house, R.id.wuye_textView_mianji));
		assertTrue(text(house, R.id.wuye_textView_jianjie).startsWith("城南花园B户型，三房朝南"));
	}

	@Test
	public void recommendACustomerWhoThenShowsInMyCustomersAndTheCounts() {
		ZhuangyongActivity tab = brokerTab();
		// The recommendation count is awaited first, so the later count shows the increase of one.
		waitUntil(() -> text(tab, R.id.tuijiankehurenshu).equals("13"));
		tab.findViewById(R.id.myhelptuijian).performClick();
		AddkehuActivity add = next(tab, AddkehuActivity.class);
		Spinner intent = (Spinner) add.findViewById(R.id.adduser_spinner_yixiang);
		// The spinner has 4 choices once the house types have loaded.
		waitUntil(() -> intent.getCount() == 4);
		EditText phone = (EditText) add.findViewById(R.id.adduser_editText_shouji);
		((EditText) add.findViewById(R.id.adduser_editText_name)).setText("孙小美");
		phone.setText("13912345678");
		phone.requestFocus();
		// Moving focus to the phone field and then away runs the phone check, which answers with a
		// toast.
		add.findViewById(R.id.adduser_editText_name).requestFocus();
		assertEquals("该手机号用户可以添加", toast());
		intent.setSelection(2);
		add.findViewById(R.id.adduser_button_huoqu).performClick();
		// phone is set once the code has been asked for, so the server's code for this number
		// exists before it is read.
		waitUntil(() -> add.phone != null);
		EditText code = (EditText) add.findViewById(R.id.adduser_editText_yanzhengma);
		// Adding "1" to the issued code always makes a wrong code.
		code.setText(server.store.codes.get("13912345678") + "1");
		add.findViewById(R.id.adduser_button_tijiaoadd).performClick();
		assertEquals("验证码错误", toast()); // checked by the server, which no longer hands out the code
		code.setText(server.store.codes.get("13912345678"));
		add.findViewById(R.id.adduser_button_tijiaoadd).performClick();
		assertEquals("添加客户成功", toast());
		MyuserActivity customers = next(add, MyuserActivity.class);
		// Child 1 is the first data row after the header; the new customer comes first.
		View first = rows(customers, R.id.xListView_myuser, 10).getChildAt(1);
		assertEquals("孙小美", ((TextView) first.findViewById(R.id.wode_textView_name)).getText().toString());
		assertEquals("江景公寓C户型", ((TextView) first.findViewById(R.id.wode_textView_yixiamg)).getText().toString());

		// Back on the form, the same phone with another house type is refused by the server.
		intent.setSelection(3);
		add.findViewById(R.id.adduser_button_tijiaoadd).performClick();
		assertEquals("该手机号客户已被推荐", toast());
		ZhuangyongActivity again = brokerTab();
		waitUntil(() -> text(again, R.id.tuijiankehurenshu).length() > 0);
		assertEquals("14", text(again, R.id.tuijiankehurenshu));
	}

	@Test
	public void myCustomersPageFilterMarkImportantAndAddAnIntent() {
		ZhuangyongActivity tab = brokerTab();
		tab.findViewById(R.id.wodekefu).performClick();
		MyuserActivity customers = next(tab, MyuserActivity.class);
		ListView list = rows(customers, R.id.xListView_myuser, 10);
		Spinner stage = (Spinner) customers.findViewById(R.id.spinner_myusersele_one);
		// Only after the spinner has finished reloading page 1 does the race begin, so it cannot
		// overlap that reload.
		waitUntil(() -> stage.getCount() == 8 && !stage.isLayoutRequested() && !loading(customers)); // its first choices load page 1 again
		refreshThenLoadMore(customers); // the load-more is skipped, not added to the new page 1 as page 2
		rows(customers, R.id.xListView_myuser, 10);
		customers.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		// One load-more adds page 2: 10 rows plus 3 make 13.
		rows(customers, R.id.xListView_myuser, 13);
		stage.setSelection(2);
		// Filter position 2 leaves 2 customers.
		rows(customers, R.id.xListView_myuser, 2);
		assertEquals("到访", ((TextView) row(list, R.id.wode_textView_name, "陈十").findViewById(R.id.wode_textView_jindu)).getText().toString());

		row(list, R.id.wode_textView_name, "陈十").findViewById(R.id.wode_imageView_xingdu).performClick();
		// The mark is confirmed in the store, because the click only sends a request.
		waitUntil(() -> server.store.find("customers", "CustomName", "陈十").get("CustomImportant").getAsString().equals("1"));
		customers.findViewById(R.id.xlistview_footer_hint_textview).performClick(); // an empty page 2: the rows are bound again
		waitUntil(() -> text(customers, R.id.xlistview_footer_hint_textview).equals("查看更多") && !list.isLayoutRequested());
		// The star now uses the red heart drawable.
		assertEquals(R.drawable.hongxin, drawable(customers, row(list, R.id.wode_textView_name, "陈十"), R.id.wode_imageView_xingdu));
		stage.setSelection(0); // 全部进度 again: the plain list
		rows(customers, R.id.xListView_myuser, 10);
		// Going back and reopening builds a new list, so the mark is shown from the server's data.
		customers.findViewById(R.id.imageViewbackzhuanyong).performClick();
		tab.findViewById(R.id.wodekefu).performClick();
		MyuserActivity reloaded = next(tab, MyuserActivity.class);
		ListView again = rows(reloaded, R.id.xListView_myuser, 10);
		assertEquals(R.drawable.hongxin, drawable(reloaded, row(again, R.id.wode_textView_name, "陈十"), R.id.wode_imageView_xingdu));

		// The field is set to null before the detail is opened, so the detail's reply carries a
		// null date.
		server.store.find("customers", "CustomName", "陈十").add("CustomArriveDate", JsonNull.INSTANCE); // not visited: no date
		row(again, R.id.wode_textView_name, "陈十").performClick();
		UserxiangqinActivity detail = next(reloaded, UserxiangqinActivity.class);
		waitUntil(() -> text(detail, R.id.usxiangqin_textView_name).length() > 0);
		assertEquals("13900000010", text(detail, R.id.usxiangqin_textView_phone));
		assertEquals("2026-11-03", text(detail, R.id.usxiangqin_textView_tuijian_time));
		// A null date shows as empty text.
		assertEquals("", text(detail, R.id.usxiangqin_textView_daofang_time));
		assertEquals(R.drawable.chengdian, drawable(detail, null, R.id.usxiangqin_imageView_tuijian));
		// The recommendation stage shows as done and the arrival stage as not done, each by its
		// drawable.
		assertEquals(R.drawable.hongdian, drawable(detail, null, R.id.usxiangqin_imageView_daofang));
		assertEquals("城南花园A户型", text(detail, R.id.usxiangqin_textView_yixiang));

		detail.findViewById(R.id.buttonaddyixiang).performClick();
		AddyixianActivity intents = next(detail, AddyixianActivity.class);
		ListView houses = rows(intents, R.id.XListView_addyixiang, 4);
		View jiangjing = row(houses, R.id.addyixiang_textView_title, "江景公寓C户型");
		// The item position is the child index plus the first visible position, which is the
		// position in the adapter, headers included.
		houses.performItemClick(jiangjing, houses.indexOfChild(jiangjing) + houses.getFirstVisiblePosition(), 0);
		intents.findViewById(R.id.queding).performClick();
		UserxiangqinActivity updated = next(intents, UserxiangqinActivity.class);
		waitUntil(() -> text(updated, R.id.usxiangqin_textView_yixiang).length() > 0);
		// Intents are joined with "、", and the new one follows the existing one.
		assertEquals("城南花园A户型、江景公寓C户型", text(updated, R.id.usxiangqin_textView_yixiang));
	}

	@Test
	public void commissionListAndPayoutAccountSavedAndShownAgain() {
		ZhuangyongActivity tab = brokerTab();
		tab.findViewById(R.id.myyongjinmoney).performClick();
		YongmoneyActivity commission = next(tab, YongmoneyActivity.class);
		ListView list = rows(commission, R.id.XListView_wodeyongjin, 5);
		waitUntil(() -> text(commission, R.id.wodeyongjin_textView_leijimoney).length() > 0);
		assertEquals("4650", text(commission, R.id.wodeyongjin_textView_leijimoney));
		assertEquals("-150元", ((TextView) row(list, R.id.yongmoney_textView_title, "佣金提现手续费").findViewById(R.id.yongmoney_textView_money)).getText().toString());
		commission.findViewById(R.id.xlistview_footer_hint_textview).performClick(); // page 2
		// Page 2 is loaded and the footer must be idle before the store is changed.
		waitUntil(() -> text(commission, R.id.xlistview_footer_hint_textview).equals("查看更多"));
		// With the first stored charge removed, calling onStart reloads page 1 with one row fewer:
		// 5 become 4.
		server.store.table("charges").remove(0);
		commission.onStart(); // back to the front: the first page again
		rows(commission, R.id.XListView_wodeyongjin, 4);
		for (int day = 20; day < 30; day++) { // ten newer entries of 0 fill the first page
			// JsonParser.parseString is lenient, so it accepts the unquoted keys and single-quoted
			// values.
			server.store.table("charges").add(JsonParser.parseString("{ID:'" + day + "',UID:'1',PayTitle:'调整',PayMoney:'0',CreateTime:'2026-12-" + day + "'}"));
		}
		// The 10 new entries fill page 1, and the overlapping load-more must not add a second
		// page.
		refreshThenLoadMore(commission);
		View zero = row(rows(commission, R.id.XListView_wodeyongjin, 10), R.id.yongmoney_textView_title, "调整"); // the row that showed 100元
		// The recycled row is bound again and shows the amount of 0.
		assertEquals("0元", ((TextView) zero.findViewById(R.id.yongmoney_textView_money)).getText().toString());
		commission.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		// A load-more brings back the 4 older entries: 10 + 4 = 14.
		rows(commission, R.id.XListView_wodeyongjin, 14);
		ConnectivityManager network = (ConnectivityManager) commission.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// Clearing the active network makes the app see no connection, so the footer click fetches
		// nothing and the count stays 14.
		shadowOf(network).setActiveNetworkInfo(null);
		commission.findViewById(R.id.xlistview_footer_hint_textview).performClick(); // offline: nothing more
		waitUntil(() -> text(commission, R.id.xlistview_footer_hint_textview).equals("查看更多"));
		rows(commission, R.id.XListView_wodeyongjin, 14);
		// The original network is restored so that the settings requests below go out.
		shadowOf(network).setActiveNetworkInfo(online);

		commission.findViewById(R.id.endyonshezi).performClick();
		EndyongActivity settings = next(commission, EndyongActivity.class);
		Spinner type = (Spinner) settings.findViewById(R.id.endyong_spinner_zhifufangshi);
		// The form has loaded when the spinner has 3 payment types and the stored account number
		// is shown.
		waitUntil(() -> type.getCount() == 3 && text(settings, R.id.endyong_editText_kaihuhao).length() > 0);
		assertEquals("6222020000000001", text(settings, R.id.endyong_editText_kaihuhao));
		// Position 1 is the payment type that the reopened form shows as selected.
		type.setSelection(1);
		((EditText) settings.findViewById(R.id.endyong_editText_kaihuhao)).setText("zhangjj@example.com");
		settings.findViewById(R.id.endyong_button_dianjihuoqu).performClick();
		waitUntil(() -> settings.phone != null);
		EditText code = (EditText) settings.findViewById(R.id.endyong_editText_yanzhenma);
		// A wrong code, made by adding "1" to the issued one, is refused when saving.
		code.setText(server.store.codes.get("13800000001") + "1");
		settings.findViewById(R.id.endyong_button_baocun).performClick();
		assertEquals("提交失败!", toast()); // the server checks the code
		code.setText(server.store.codes.get("13800000001"));
		settings.findViewById(R.id.endyong_button_baocun).performClick();
		assertEquals("提交成功正在返回我的佣金", toast());

		// Saving opens a new commission list, and the settings are opened again from there.
		YongmoneyActivity back = next(settings, YongmoneyActivity.class);
		back.findViewById(R.id.endyonshezi).performClick();
		EndyongActivity reopened = next(back, EndyongActivity.class);
		Spinner typeAgain = (Spinner) reopened.findViewById(R.id.endyong_spinner_zhifufangshi);
		waitUntil(() -> text(reopened, R.id.endyong_editText_kaihuhao).length() > 0);
		assertEquals("zhangjj@example.com", text(reopened, R.id.endyong_editText_kaihuhao));
		assertEquals("13800000001", text(reopened, R.id.endyong_editText_shoujihao));
		// The selection is awaited, because the spinner is set only after the reply with the saved
		// type arrives.
		waitUntil(() -> "支付宝".equals(typeAgain.getSelectedItem()));
	}

	@Test
	public void noticesWithDetailAndShareAndTheRulesPageWithShare() {
		ZhuangyongActivity tab = brokerTab();
		tab.findViewById(R.id.morexiangqin).performClick();
		GonggaoActivity notices = next(tab, GonggaoActivity.class);
		ListView list = rows(notices, R.id.XListView_gonggao, 3);
		row(list, R.id.gonggao_textView_title, "佣金结算时间调整").performClick();
		XianggaoActivity notice = next(notices, XianggaoActivity.class);
		waitUntil(() -> text(notice, R.id.gao_textView_neirong).length() > 0);
		assertEquals("本月佣金于25日统一结算。", text(notice, R.id.gao_textView_neirong));
		assertEquals("2026-12-05", text(notice, R.id.gao_textView_time));
		// lastShown is cleared, so a value left by an earlier share cannot pass the checks.
		OnekeyShare.lastShown = null;
		notice.findViewById(R.id.gao_textView_fenxiang).performClick();
		assertEquals("来自示例平台的分享信息", OnekeyShare.lastShown.text);
		// The shared image is the notice's picture under the server's base address.
		assertEquals(server.base() + "/img/news1.png", OnekeyShare.lastShown.imageUrl);

		// The tab is still alive, so the rules page is opened from it directly.
		tab.findViewById(R.id.huodongxize).performClick();
		HuodongActivity rules = next(tab, HuodongActivity.class);
		waitUntil(() -> text(rules, R.id.xize_textView_title).length() > 0);
		assertEquals("经纪人推荐活动规则", text(rules, R.id.xize_textView_title));
		assertEquals("2026-11-01", text(rules, R.id.xize_textView_time));
		assertTrue(text(rules, R.id.xize_textView_neirong).startsWith("推荐客户到访奖励100元"));
		rules.findViewById(R.id.xize_textView_fenxiang).performClick();
		// The rules page shares a text different from the one the notice shares.
		assertEquals("来自星河汇的分享信息", OnekeyShare.lastShown.text);
	}
}
