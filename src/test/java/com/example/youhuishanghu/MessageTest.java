package com.example.youhuishanghu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.adpater.xiaoxiadpater;
import com.example.shouye.XiaoxiActivity;
import com.example.xiaoxi.YongjiesuanActivity;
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
		waitUntil(() -> rows.getCount() == 10);
		assertEquals("推荐客户已回款", rows.getItem(0).getTitle());
		assertEquals("2026-12-21", rows.getItem(0).getCreatetime());
		tab.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		waitUntil(() -> rows.getCount() == 11);
		assertEquals("佣金已到账", rows.getItem(10).getTitle());

		list.setSelection(list.getHeaderViewsCount());
		waitUntil(() -> list.getChildCount() > 1);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.xiaoxi_textViewx_xiaoxititle);
			if (title != null && title.getText().toString().equals("推荐客户已回款")) {
				list.getChildAt(i).performClick();
			}
		}
		YongjiesuanActivity detail = next(tab, YongjiesuanActivity.class);
		TextView content = (TextView) detail.findViewById(R.id.xiangqing_textView_content);
		waitUntil(() -> content.getText().toString().equals("推荐客户已回款，详情请登录查看。"));
		assertEquals("推荐客户已回款", ((TextView) detail.findViewById(R.id.xiangqing_textView_title)).getText().toString());
		OnekeyShare.lastShown = null;
		detail.findViewById(R.id.jiesuan_textView_fenxiang).performClick();
		assertEquals(server.base() + "/img/news1.png", OnekeyShare.lastShown.imageUrl);
	}
}
