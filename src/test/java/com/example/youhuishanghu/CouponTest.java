/*
 * Exercises the coupon screens end to end through AppTestBase. loggedInAs picks the member,
 * couponTab opens the list, waitUntil polls for asynchronous replies, next returns the activity a
 * click started, and server.store holds the backend data that tests read and change directly. The
 * private helpers reach list rows through the XListView's wrapped adapter, open a coupon by
 * tapping its rendered row, and look up claim records in the coupon_claims table.
 */
package com.example.youhuishanghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.adpater.shanghuadpater;
import com.example.shouye.ShanghuActivity;
import com.example.yuan.XListView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnetec.daren.AppTestBase;
import com.selnetec.daren.R;

/** The coupon tab: browsing, a coupon's detail and share, and claiming it. */
public class CouponTest extends AppTestBase {

	/**
	 * XListView hands back a HeaderViewListAdapter because of its header and footer, so the data
	 * adapter is taken from getWrappedAdapter; its positions then start at the first coupon.
	 */
	private static shanghuadpater rows(Activity tab) {
		return (shanghuadpater) ((HeaderViewListAdapter) ((XListView) tab.findViewById(R.id.xListView)).getAdapter()).getWrappedAdapter();
	}

	/**
	 * Calls rows again on every step so the titles reflect the adapter as it is now. Before any
	 * reply it returns an empty list, and waitUntil keeps polling past that.
	 */
	private static List<String> titles(Activity tab) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows(tab).getCount(); i++) {
			titles.add(rows(tab).getItem(i).getCouponTitle());
		}
		return titles;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the coupon tab and taps the row of the coupon with that title. */
	private YouhuixiangActivity openCoupon(String title) {
		loggedInAs("1");
		ShanghuActivity tab = couponTab();
		XListView list = (XListView) tab.findViewById(R.id.xListView);
		waitUntil(() -> titles(tab).contains(title));
		// List positions count header views first, so a coupon at data index 3 with one header is
		// selected at position 4.
		list.setSelection(titles(tab).indexOf(title) + list.getHeaderViewsCount());
		waitUntil(() -> list.getChildCount() > 1);
		// Only laid-out children can be clicked, so the loop scans what setSelection brought on
		// screen. Header and footer views have no title view and are skipped by the null check.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView row = (TextView) list.getChildAt(i).findViewById(R.id.shanghu_youhui_title);
			if (row != null && row.getText().toString().equals(title)) {
				list.getChildAt(i).performClick();
				YouhuixiangActivity detail = next(tab, YouhuixiangActivity.class);
				waitUntil(() -> text(detail, R.id.youhuishanghu_title).equals(title));
				return detail;
			}
		}
		// fail throws, so the return after it only satisfies the compiler.
		fail("no row " + title);
		return null;
	}

	/**
	 * Returns the first claim whose UID and CouponID both match, or null when the member has none,
	 * which the refusal case relies on.
	 */
	private JsonObject claimOf(String uid, String couponId) {
		for (JsonElement row : server.store.table("coupon_claims")) {
			JsonObject claim = row.getAsJsonObject();
			if (claim.get("UID").getAsString().equals(uid) && claim.get("CouponID").getAsString().equals(couponId)) {
				return claim;
			}
		}
		return null;
	}

	@Test
	public void browseSearchAndFilterCoupons() {
		loggedInAs("1");
		ShanghuActivity tab = couponTab();
		// The first page holds ten coupons; the footer hint loads the remaining two, giving
		// twelve.
		assertEquals(10, rows(tab).getCount());
		assertEquals("王记私房菜20元代金劵", titles(tab).get(0));
		tab.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		waitUntil(() -> rows(tab).getCount() == 12);
		assertEquals("洁净洗衣鞋子护理劵", titles(tab).get(11));

		EditText keyword = (EditText) tab.findViewById(R.id.shanghu_editText_shoushuo);
		keyword.setText("洁净");
		tab.findViewById(R.id.shanghu_imageView_dianjisuosou).performClick();
		waitUntil(() -> rows(tab).getCount() == 4);
		assertEquals(Arrays.asList("洁净洗衣10元劵", "洁净洗衣大衣干洗劵", "洁净洗衣窗帘清洗劵", "洁净洗衣鞋子护理劵"), titles(tab));
		// An empty keyword is refused with a toast, and the list goes back to its ten-row first
		// page.
		keyword.setText("");
		tab.findViewById(R.id.shanghu_imageView_dianjisuosou).performClick();
		assertEquals("请输入搜索的信息", toast());
		waitUntil(() -> rows(tab).getCount() == 10);

		Spinner cate = (Spinner) tab.findViewById(R.id.spinner_shanghusele);
		Spinner district = (Spinner) tab.findViewById(R.id.spinner_shanghusele_one);
		Spinner order = (Spinner) tab.findViewById(R.id.spinner_shanghusele_two);
		Spinner level = (Spinner) tab.findViewById(R.id.spinner_shanghusele_there);
		assertEquals(5, level.getCount());
		// Loads page two again so filtering starts from all twelve. Each spinner then narrows the
		// previous result, from 12 to 8 to 4 to 2, before the face-value order swaps the last two.
		tab.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		waitUntil(() -> rows(tab).getCount() == 12);
		assertEquals("城南区", district.getAdapter().getItem(1));
		district.setSelection(1);
		waitUntil(() -> rows(tab).getCount() == 8);
		assertEquals("生活服务", cate.getAdapter().getItem(3));
		cate.setSelection(3);
		waitUntil(() -> rows(tab).getCount() == 4);
		assertEquals("注册会员", level.getAdapter().getItem(1));
		level.setSelection(1);
		waitUntil(() -> rows(tab).getCount() == 2);
		assertEquals(Arrays.asList("洁净洗衣10元劵", "洁净洗衣鞋子护理劵"), titles(tab));
		assertEquals("面值最高", order.getAdapter().getItem(2));
		order.setSelection(2);
		waitUntil(() -> titles(tab).equals(Arrays.asList("洁净洗衣鞋子护理劵", "洁净洗衣10元劵")));
	}

	@Test
	public void couponDetailAndShare() {
		YouhuixiangActivity detail = openCoupon("星光影城观影劵");
		assertEquals("价值30元优惠劵", text(detail, R.id.oneto_textmoney_two));
		assertEquals("星光影城", text(detail, R.id.textView_shopname));
		assertEquals("城北区文化路66号", text(detail, R.id.textView_shopdizhi));
		assertEquals("35人评论", text(detail, R.id.oneto_textView_pingshu));
		assertEquals("有效期: 2026-11-08——2027-06-30", text(detail, R.id.textView_tishi_there));
		assertEquals("该优惠劵仅限以会员领取: 注册会员, 奢享会员, 尊享会员, 臻享会员", text(detail, R.id.textView_tishi_two));

		// Cleared first so the non-null check proves this click opened the share sheet.
		OnekeyShare.lastShown = null;
		detail.findViewById(R.id.youhuishanghu_textView_fenxiang).performClick();
		assertNotNull(OnekeyShare.lastShown);
		assertEquals("我在乐淘坊领取价值30元优惠劵", OnekeyShare.lastShown.text);
		assertEquals(server.base() + "/img/coupon1.png", OnekeyShare.lastShown.imageUrl);
	}

	@Test
	public void claimCouponThenRefusalAndRetry() {
		YouhuixiangActivity detail = openCoupon("王记私房菜20元代金劵");
		detail.findViewById(R.id.lingquyouhuijuan).performClick();
		DindanActivity order = next(detail, DindanActivity.class);
		// The remaining count arrives asynchronously, so the test waits for it before touching the
		// order form.
		waitUntil(() -> text(order, R.id.dingdan_textView_yushu).equals("88"));
		assertEquals("13800000001", text(order, R.id.dingdan_textView_bangphone));
		EditText count = (EditText) order.findViewById(R.id.youhuijuanshuliang);
		// An empty count followed by the plus button gives 1, so an empty field counts as zero.
		count.setText("");
		order.findViewById(R.id.button_jiayi).performClick();
		assertEquals("1", count.getText().toString());
		order.findViewById(R.id.btnsuccessorerror).performClick();
		LingjuansucActivity success = next(order, LingjuansucActivity.class);
		JsonObject claim = claimOf("1", "1");
		assertEquals(claim.get("CouponCode").getAsString(), text(success, R.id.sucess_textView_juanhao));
		assertEquals("0", claim.get("UseStatus").getAsString());
		assertEquals("王记私房菜", text(success, R.id.sucess_textView_mingchen));
		assertEquals("2026-11-01——2027-06-30", text(success, R.id.sucess_textView_youxiaoqi));
		// The claim is also counted on the coupon's CouponTakeOff in the store.
		assertEquals("13", server.store.find("coupons", "ID", "1").get("CouponTakeOff").getAsString());

		// This coupon has nothing left, so the same submit lands on the refusal screen and writes
		// no claim row.
		detail = openCoupon("王记私房菜午市套餐劵");
		detail.findViewById(R.id.lingquyouhuijuan).performClick();
		DindanActivity soldOut = next(detail, DindanActivity.class);
		waitUntil(() -> text(soldOut, R.id.dingdan_textView_yushu).equals("0"));
		soldOut.findViewById(R.id.btnsuccessorerror).performClick();
		LingjuanerorActivity refused = next(soldOut, LingjuanerorActivity.class);
		assertEquals("该优惠劵已领完", text(refused, R.id.eror_textView_backxinxi));
		assertEquals(null, claimOf("1", "7"));

		// Raising CouponTotal in the store lets the retry button on the refusal screen succeed
		// without reopening the detail.
		server.store.find("coupons", "ID", "7").addProperty("CouponTotal", "100");
		refused.findViewById(R.id.eror_textView_chongling).performClick();
		LingjuansucActivity retried = next(refused, LingjuansucActivity.class);
		assertEquals(claimOf("1", "7").get("CouponCode").getAsString(), text(retried, R.id.sucess_textView_juanhao));
		assertEquals("王记私房菜", text(retried, R.id.sucess_textView_mingchen));
		retried.findViewById(R.id.weixin_textView_fenxiang).performClick();
		assertEquals(server.base() + "/img/coupon1.png", OnekeyShare.lastShown.imageUrl);
	}

	@Test
	public void unknownCouponShowsTheServerMessage() {
		loggedInAs("1");
		// Both screens are built directly with an ID the store does not hold, and each shows the
		// server's message as a toast.
		Robolectric.buildActivity(YouhuixiangActivity.class, new Intent().putExtra("ID", "99")).setup();
		assertEquals("优惠劵不存在", toast());
		Robolectric.buildActivity(DindanActivity.class, new Intent().putExtra("ID", "99")).setup();
		assertEquals("优惠劵不存在", toast());
	}
}
