/*
 * Checks the messages tab against the backend data. XiaoxiActivity loads pages into an XListView
 * whose wrapped xiaoxiadpater is read directly, and rows open a detail screen. A pushed message is
 * counted on Const.badge1, listed ahead of the server's rows, and its count is reset to zero once
 * it is opened.
 */
package com.example.youhuishanghu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.adpater.xiaoxiadpater;
import com.baidu.android.pushservice.PushManager;
import com.example.shouye.TuisongxiaoxiActivity;
import com.example.shouye.XiaoxiActivity;
import com.example.shouye.XiaoxishouyeActivity;
import com.example.xiaoxi.YongjiesuanActivity;
import com.example.yuan.Const;
import com.example.yuan.XListView;
import com.selnetec.daren.AppTestBase;
import com.selnetec.daren.R;

/** The messages tab: the member's messages page by page, and one message's detail. */
public class MessageTest extends AppTestBase {

	@Test
	public void messagesPageAndOpenDetail() {
		loggedInAs("1");
		XiaoxiActivity tab = Robolectric.buildActivity(XiaoxiActivity.class).setup().get();
		XListView list = (XListView) tab.findViewById(R.id.xListView_xiaoxi);
		xiaoxiadpater rows = (xiaoxiadpater) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Ten rows make the first page; the footer hint fetches the eleventh.
		waitUntil(() -> rows.getCount() == 10);
		assertEquals("推荐客户已回款", rows.getItem(0).getTitle());
		assertEquals("2026-12-21", rows.getItem(0).getCreatetime());
		tab.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		waitUntil(() -> rows.getCount() == 11);
		assertEquals("佣金已到账", rows.getItem(10).getTitle());

		tap(list, "推荐客户已回款");
		YongjiesuanActivity detail = next(tab, YongjiesuanActivity.class);
		TextView content = (TextView) detail.findViewById(R.id.xiangqing_textView_content);
		// The detail text loads after the screen opens, so the title assertion follows this wait.
		waitUntil(() -> content.getText().toString().equals("推荐客户已回款，详情请登录查看。"));
		assertEquals("推荐客户已回款", ((TextView) detail.findViewById(R.id.xiangqing_textView_title)).getText().toString());
		OnekeyShare.lastShown = null;
		detail.findViewById(R.id.jiesuan_textView_fenxiang).performClick();
		assertEquals(server.base() + "/img/news1.png", OnekeyShare.lastShown.imageUrl);
	}

	/** Taps the shown row of the list with that title. */
	private void tap(XListView list, String title) {
		// Selecting the first data position brings the top rows on screen. The loop then clicks
		// every shown row with that title and skips views without the title field.
		list.setSelection(list.getHeaderViewsCount());
		waitUntil(() -> list.getChildCount() > 1);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView shown = (TextView) list.getChildAt(i).findViewById(R.id.xiaoxi_textViewx_xiaoxititle);
			if (shown != null && shown.getText().toString().equals(title)) {
				list.getChildAt(i).performClick();
			}
		}
	}

	@Test
	public void pushedMessageCountedListedFirstAndOpened() {
		loggedInAs("1");
		XiaoxishouyeActivity host = Robolectric.buildActivity(XiaoxishouyeActivity.class).setup().get();
		XiaoxiActivity open = Robolectric.buildActivity(XiaoxiActivity.class).setup().get(); // its tab (not run by Robolectric)
		String text = "城南花园本周末开放样板间，欢迎带客户到访";
		// Sends the text to host through PushManager. The wait below requires the badge to be
		// shown with count 1, and the open tab to have finished loading, before its footer is
		// tapped.
		PushManager.standInSendMessage(host, text);
		waitUntil(() -> Const.badge1.isShown() && Const.badge1.getText().toString().equals("1") && !loading(open));
		open.findViewById(R.id.xlistview_footer_hint_textview).performClick(); // a load-more in the open tab

		XiaoxiActivity tab = Robolectric.buildActivity(XiaoxiActivity.class).setup().get();
		XListView list = (XListView) tab.findViewById(R.id.xListView_xiaoxi);
		xiaoxiadpater rows = (xiaoxiadpater) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// A freshly built tab lists eleven rows: the pushed message first, then the ten server
		// rows.
		waitUntil(() -> rows.getCount() == 11);
		// The pushed row's title is the message cut to its first five characters, here 城南花园本.
		assertEquals("城南花园本", rows.getItem(0).getTitle());
		assertEquals("推荐客户已回款", rows.getItem(1).getTitle());
		tap(list, "城南花园本");
		TuisongxiaoxiActivity shown = next(tab, TuisongxiaoxiActivity.class);
		assertEquals(text, ((TextView) shown.findViewById(R.id.tuisong_textView_xiaoxi)).getText().toString());
		// Opening the pushed message set the unread count in Const back to zero.
		assertEquals(0, Const.shulian.intValue());
	}
}
