/*
 * Drives the manager's approval screens against the server that AppTestBase provides. Each test
 * logs in as user "2", opens the pending list from the account tab, opens one row's detail and
 * approves or rejects it, then checks the pending list, the done list and the records in
 * server.store. pending() always checks the three seeded pending rows first, so every test starts
 * from the same row order, and open() picks rows by that order. Tests that change the store do so
 * before the screen that reads the change is built.
 */
package com.example.zhanghao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shouye.MyzhanghaoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnetec.daren.AppTestBase;
import com.selnetec.daren.R;

/** Approvals of the manager (Menu_Verify "1"): pending list, detail, a decision, the done list. */
@Config(qualifiers = "h2000dp")
public class ApprovalTest extends AppTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of the list's rows, "title status date; ..." once count rows have come and are laid out. */
	private String rows(Activity activity, int id, int count) {
		ListView list = (ListView) activity.findViewById(id);
		// The adapter count must equal the data rows plus header and footer views, so the whole
		// reply has been bound. More than count children must be attached, and no layout may be
		// pending, so the child positions are final. For example, with count 3 and one header and
		// one footer, the adapter holds 5 items and at least 4 children must exist.
		waitUntil(() -> list.getAdapter().getCount() == count + list.getHeaderViewsCount() + list.getFooterViewsCount()
				&& list.getChildCount() > count && !list.isLayoutRequested());
		String rows = "";
		// The loop reads the children from the first non-header index up to count inclusive. That
		// gives exactly count rows only when the list has one header: with count 3 it reads
		// children 1, 2 and 3.
		for (int i = list.getHeaderViewsCount(); i <= count; i++) {
			View row = list.getChildAt(i);
			// Each row becomes "title status date; " with a trailing separator, so every expected
			// string ends in "; ".
			rows += ((TextView) row.findViewById(R.id.shenpi_textView_title)).getText() + " " + ((TextView) row.findViewById(R.id.shenpi_textView_zhuangtai)).getText()
					+ " " + ((TextView) row.findViewById(R.id.shenpi_textView_time)).getText() + "; ";
		}
		return rows;
	}

	/** The pending approvals, opened from the account tab. */
	private ShenpiweiActivity pending() {
		loggedInAs("2");
		MyzhanghaoActivity tab = Robolectric.buildActivity(MyzhanghaoActivity.class).setup().get();
		// The click waits until the entry is visible, so it lands on the row the logged-in manager
		// actually sees.
		waitUntil(() -> tab.findViewById(R.id.zhanghao_relativtag_seven).getVisibility() == View.VISIBLE);
		tab.findViewById(R.id.zhanghao_relativtag_seven).performClick();
		ShenpiweiActivity list = next(tab, ShenpiweiActivity.class);
		// The three pending rows in their shown order; open() and the tests address rows by their
		// position in this order.
		assertEquals("吴六认购审批 待审批 2026-10-13; 李四签约审批 待审批 2026-10-02; 钱二结佣审批 待审批 2026-09-24; ", rows(list, R.id.XListView_weishengpi, 3));
		return list;
	}

	/** Opens the pending list's row (1 is the first), once its detail has come. */
	private ShenpixiantwoActivity open(ShenpiweiActivity list, int row, String customer) {
		((ListView) list.findViewById(R.id.XListView_weishengpi)).getChildAt(row).performClick();
		// The row index is a child index, so the row must be among the children attached at that
		// moment.
		ShenpixiantwoActivity detail = next(list, ShenpixiantwoActivity.class);
		// Waiting for the customer name proves that the detail reply has arrived and that it
		// belongs to the clicked row.
		waitUntil(() -> text(detail, R.id.shenpiwei_textView_username).equals(customer));
		return detail;
	}

	@Test
	public void approvedItemLeavesThePendingListAndShowsDoneWithTheCustomerSigned() {
		// Child 2 is the second pending row, the signing approval.
		ShenpixiantwoActivity detail = open(pending(), 2, "李四");
		assertEquals("13900000004 张经纪 江景公寓C户型", text(detail, R.id.shenpiwei_textView_shouji) + " " + text(detail, R.id.shenpiwei_textView_tuijianren)
				+ " " + text(detail, R.id.shenpiwei_textView_yixiang));
		// The detail also shows the opinion and time from the stage before this one.
		assertEquals("同意 2026-10-04", text(detail, R.id.shenpiwei_textView_gongchenshiyijian) + " " + text(detail, R.id.shenpiwei_textView_gongchenshiyijian_time));
		detail.findViewById(R.id.shenpiwei_button_tongyi).performClick();
		assertEquals("审批完成", toast());

		// After the decision the app opens a new pending list instead of updating the old one, so
		// the rows are read from the new activity.
		ShenpiweiActivity after = next(detail, ShenpiweiActivity.class);
		// Only the approved row is gone; the other two keep their relative order.
		assertEquals("吴六认购审批 待审批 2026-10-13; 钱二结佣审批 待审批 2026-09-24; ", rows(after, R.id.XListView_weishengpi, 2));
		after.findViewById(R.id.shen_yishen).performClick();
		yishenpiActivity done = next(after, yishenpiActivity.class);
		// The decision is stamped with the current day, so the expected text is built from
		// LocalDate.now() rather than a fixed value.
		String today = LocalDate.now().toString();
		assertEquals("李四签约审批 已同意 " + today + "; 孙三签约审批 已同意 2026-09-27; ", rows(done, R.id.XListView_yishenpi, 2));
		// Approval "1" records who decided it (user "2") and the day it was decided.
		JsonObject approval = server.store.find("approvals", "AID", "1");
		assertEquals("2 " + today, approval.get("DecidedBy").getAsString() + " " + approval.get("DecidedAt").getAsString());
		// Approving the signing step marks customer "4" as contracted and closed.
		JsonObject customer = server.store.find("customers", "ID", "4");
		assertEquals("1 已成交", customer.get("CustomContract").getAsString() + " " + customer.get("CustomStatus").getAsString());
	}

	@Test
	public void rejectedItemShowsDoneAsRejectedAndTheCustomerStays() {
		// Child 3 is the third pending row, the commission approval.
		ShenpixiantwoActivity detail = open(pending(), 3, "钱二");
		detail.findViewById(R.id.shenpiwei_button_bohui).performClick();
		assertEquals("审批完成", toast());

		ShenpiweiActivity after = next(detail, ShenpiweiActivity.class);
		assertEquals("吴六认购审批 待审批 2026-10-13; 李四签约审批 待审批 2026-10-02; ", rows(after, R.id.XListView_weishengpi, 2));
		after.findViewById(R.id.shen_yishen).performClick();
		yishenpiActivity done = next(after, yishenpiActivity.class);
		assertEquals("钱二结佣审批 已驳回 " + LocalDate.now() + "; 孙三签约审批 已同意 2026-09-27; ", rows(done, R.id.XListView_yishenpi, 2));
		// After a rejection, customer "2" has still not been paid a commission.
		assertEquals("0", server.store.find("customers", "ID", "2").get("PayCommission").getAsString());
	}

	@Test
	public void stageTwoDetailShowsArrivalNotDoneAndAFailedDecisionSaysSo() {
		// The store is changed before pending() builds the list, so the detail request already
		// reads the new customer.
		server.store.find("approvals", "AID", "3").addProperty("CID", "10"); // 陈十: recommended, not yet arrived
		ShenpixiantwoActivity detail = open(pending(), 1, "陈十");
		ImageView arrival = (ImageView) detail.findViewById(R.id.shenpiwei_imageView_daofang);
		// The arrival marker is checked by the resource its drawable was created from, so it must
		// be the red dot.
		assertEquals(R.drawable.hongdian, shadowOf(arrival.getDrawable()).getCreatedFromResId());
		// The server is stopped only after the detail has loaded, so only the decision request
		// fails.
		server.stop();
		detail.findViewById(R.id.shenpiwei_button_tongyi).performClick();
		assertEquals("网络连接错误或数据获取错误", toast());
		// On failure the detail screen stays open instead of returning to the list.
		assertFalse(detail.isFinishing());
	}

	@Test
	public void loadMoreWhileThePageLoadsFetchesNoPageTwice() {
		JsonArray approvals = server.store.table("approvals");
		// Eight copies (AIDs 5 to 12) of the third stored approval join the three pending rows: 3
		// + 8 = 11.
		for (int aid = 5; aid <= 12; aid++) { // 11 pending: a page of 10 and one on page 2
			// deepCopy gives each new row its own object, so setting its AID leaves the copied
			// record unchanged.
			JsonObject copy = approvals.get(2).getAsJsonObject().deepCopy();
			copy.addProperty("AID", String.valueOf(aid));
			approvals.add(copy);
		}
		loggedInAs("2");
		ShenpiweiActivity list;
		// The activity is built and the load-more is asked for while this thread holds the store's
		// lock, so the load-more comes before the first page has arrived.
		synchronized (server.store) {
			list = Robolectric.buildActivity(ShenpiweiActivity.class).setup().get();
			loadMoreWhenIdle(list, R.id.XListView_weishengpi, 0); // before the first page has come: skipped
		}
		// Only one page of 10 plus one row on page 2 may arrive. If the early load-more had also
		// fetched a page, the count would be different.
		assertEquals(11, loadMoreWhenIdle(list, R.id.XListView_weishengpi, 10));
	}
}
