/*
 * Follows one reception through the manager's screens as user "2". The test opens the reception
 * list from the account tab and checks a customer's row and detail. It saves a later progress
 * status with a remark, refreshes, reopens the detail and saves the final status. It then finds
 * the customer in the completed list and checks the stored record. The helpers find rows by the
 * customer name text instead of by position, and wait for the adapter count and a settled layout
 * before reading child views. The status spinner offers fewer choices as progress advances, so the
 * position passed to save() depends on the current stage.
 */
package com.example.zhanghao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.shouye.MyzhanghaoActivity;
import com.google.gson.JsonObject;
import com.selnetec.daren.AppTestBase;
import com.selnetec.daren.R;

/** Receptions of the manager (Menu_Reception "1"): list, detail, a status saved twice, the completed list. */
@Config(qualifiers = "h2000dp")
public class ReceptionTest extends AppTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Waits until count data rows plus header and footer views are in the adapter, at least one
	 * non-header child is attached and layout has settled. It returns the ListView so callers can
	 * search its rows.
	 */
	private ListView rows(Activity activity, int id, int count) {
		ListView list = (ListView) activity.findViewById(id);
		waitUntil(() -> list.getAdapter().getCount() == count + list.getHeaderViewsCount() + list.getFooterViewsCount()
				&& list.getChildCount() > list.getHeaderViewsCount() && !list.isLayoutRequested());
		return list;
	}

	/**
	 * Only attached children are searched. Header and footer views have no name view, so
	 * findViewById gives null for them and they are skipped.
	 */
	private static View row(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(R.id.jiedai_textView_kehuname);
			if (view != null && view.getText().toString().equals(name)) {
				return list.getChildAt(i);
			}
		}
		// A missing customer fails with its name instead of a NullPointerException later on.
		throw new AssertionError("no row " + name);
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int drawable(Activity activity, int id) {
		// The ImageView's drawable is identified by the resource it was created from, as recorded
		// by its Robolectric shadow.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Opens the customer's reception from the list, once its detail has come. */
	private JiedaixiangqinActivity open(JiedaiguanliActivity list, String name) {
		// The row lookup runs only after a full page of 10 rows has loaded, so the customer's row
		// is already bound.
		row(rows(list, R.id.XListView_jiedaiguanli, 10), name).performClick();
		JiedaixiangqinActivity detail = next(list, JiedaixiangqinActivity.class);
		waitUntil(() -> text(detail, R.id.jiedaiwei_textView_username).equals(name));
		return detail;
	}

	/** Picks the status at that position, types the remark and submits. */
	private void save(JiedaixiangqinActivity detail, int position, String remark) {
		Spinner status = (Spinner) detail.findViewById(R.id.spinner_tab_xiangqin);
		status.setSelection(position);
		// Idling the main looper delivers the spinner's selection callback before the remark is
		// typed and the form is submitted.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) detail.findViewById(R.id.jiedaiwei_textView_beizhu)).setText(remark);
		detail.findViewById(R.id.jiedaiwei_button_xiangqingtijiao).performClick();
		assertEquals("进度提交成功", toast());
	}

	@Test
	public void receptionStatusSavedShowsAgainAndCompletedOneIsInTheCompletedList() {
		loggedInAs("2");
		MyzhanghaoActivity tab = Robolectric.buildActivity(MyzhanghaoActivity.class).setup().get();
		waitUntil(() -> tab.findViewById(R.id.zhanghao_relativtag_six).getVisibility() == View.VISIBLE);
		tab.findViewById(R.id.zhanghao_relativtag_six).performClick();
		JiedaiguanliActivity list = next(tab, JiedaiguanliActivity.class);
		View chen = row(rows(list, R.id.XListView_jiedaiguanli, 10), "陈十");
		// Before any save, the row shows the arrival stage and the customer's intended house type.
		assertEquals("到访 城南花园A户型", rowText(chen, R.id.jiedai_textView_jindu) + " " + rowText(chen, R.id.jiedai_textView_yixiang));

		JiedaixiangqinActivity detail = open(list, "陈十");
		assertEquals("女 有效 张经纪 13800000001", text(detail, R.id.jiedaiwei_textView_xingbie) + " " + text(detail, R.id.jiedaiwei_textView_zhuangtai)
				+ " " + text(detail, R.id.jiedaiwei_textView_tuijianren) + " " + text(detail, R.id.jiedaiwei_textView_tuijianrenphone));
		assertEquals(R.drawable.hongdian, drawable(detail, R.id.jiedaiwei_imageView_daofang)); // 到访 not yet done
		assertEquals(6, ((Spinner) detail.findViewById(R.id.spinner_tab_xiangqin)).getCount()); // 到访 .. 结佣
		// Position 1 of the six choices is the second stage. The store then holds process code "3"
		// and the typed remark.
		save(detail, 1, "已交认筹金");
		String today = LocalDate.now().toString();
		// This record is kept and read again at the end of the test, after the final save.
		JsonObject customer = server.store.find("customers", "CustomName", "陈十");
		assertEquals("3 已交认筹金", customer.get("CustomProcess").getAsString() + " " + customer.get("CustomProcessRemark").getAsString());

		// The refresh is called directly on the activity. The new page arrives later, so the next
		// line waits for the row to show the new stage.
		list.onRefresh();
		waitUntil(() -> rowText(row(rows(list, R.id.XListView_jiedaiguanli, 10), "陈十"), R.id.jiedai_textView_jindu).equals("认筹"));
		JiedaixiangqinActivity again = open(list, "陈十");
		// The arrival time and the new stage's time both show the current day.
		assertEquals(today + " " + today, text(again, R.id.jiedaiwei_textView_daofang_time) + " " + text(again, R.id.jiedaiwei_textView_renchou_time));
		assertEquals(R.drawable.hongdian, drawable(again, R.id.jiedaiwei_imageView_rengou));
		// Position 3 passed to save() below is the last of these four choices, the final stage.
		assertEquals(4, ((Spinner) again.findViewById(R.id.spinner_tab_xiangqin)).getCount()); // 认购 .. 结佣
		save(again, 3, "佣金已结");

		list.findViewById(R.id.jiedai_textView_daowancheng).performClick();
		JiedaiguanliwanActivity complete = next(list, JiedaiguanliwanActivity.class);
		// Child 1 is the first data row after the header; the completed list holds 2 rows.
		View done = rows(complete, R.id.XListView_jiedaiguanli_wan, 2).getChildAt(1);
		assertEquals("陈十 结佣", rowText(done, R.id.jiedai_textView_kehuname) + " " + rowText(done, R.id.jiedai_textView_jindu));
		assertEquals("已成交", customer.get("CustomStatus").getAsString());
	}
}
