/*
 * Exercises the shop keeper's screens as user "3": the shop page with its details and coupons,
 * coupon-code checks, editing the shop and adding a coupon. After adding, the new coupon must
 * appear on the shop page and on the coupon tab's second page. shopPage() is the shared entry and
 * waits until the coupon adapter has rows, so later checks run on loaded data. One test first
 * creates a real coupon order through HttpUtil, so the code it checks exists on the server.
 */
package com.example.zhanghao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adpater.shangguanadpater;
import com.example.adpater.shanghuadpater;
import com.example.shouye.MyzhanghaoActivity;
import com.example.shouye.ShanghuActivity;
import com.example.yuan.Const;
import com.example.yuan.HttpUtil;
import com.example.yuan.XListView;
import com.selnetec.daren.AppTestBase;
import com.selnetec.daren.R;

/** Shop management: the shop's page, the coupon-code check, editing the shop, adding a coupon. */
public class ShopTest extends AppTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private static List<String> couponTitles(GuanshangActivity page) {
		// The cast works only while this list has no header or footer views, because ListView
		// wraps its adapter when it has them.
		shangguanadpater rows = (shangguanadpater) ((ListView) page.findViewById(R.id.listView_shangguan)).getAdapter();
		List<String> titles = new ArrayList<String>();
		// Titles come from the adapter, not from views, so no layout is needed. The result is
		// empty while the adapter is still null, which is what shopPage() waits on.
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			titles.add(rows.getItem(i).getCouponTitle());
		}
		return titles;
	}

	/** The shop keeper opens the shop's page from the account tab. */
	private GuanshangActivity shopPage() {
		loggedInAs("3");
		MyzhanghaoActivity tab = Robolectric.buildActivity(MyzhanghaoActivity.class).setup().get();
		View row = tab.findViewById(R.id.zhanghao_relativtag_jiu);
		// The entry row is clicked only once it is visible.
		waitUntil(() -> row.getVisibility() == View.VISIBLE);
		row.performClick();
		GuanshangActivity page = next(tab, GuanshangActivity.class);
		waitUntil(() -> couponTitles(page).size() > 0);
		return page;
	}

	@Test
	public void shopPageShowsDetailsAndCoupons() {
		GuanshangActivity page = shopPage();
		assertEquals("王记私房菜", text(page, R.id.shangguan_textview_shangneme));
		assertEquals("城南区和平路18号", text(page, R.id.shangguan_textview_shangdizhi));
		assertEquals("0571-88880001", text(page, R.id.shangguan_textview_dianhua));
		assertEquals("二十年老店，主营本帮菜。", text(page, R.id.shangguan_textview_shangjianjie));
		assertEquals(4, couponTitles(page).size());
		assertEquals("王记私房菜20元代金劵", couponTitles(page).get(0));
		ListView list = (ListView) page.findViewById(R.id.listView_shangguan);
		// getView with a null convertView builds a fresh row from the adapter, so the check does
		// not depend on the screen height or which rows are attached.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("20元现金优惠劵", ((TextView) first.findViewById(R.id.shangguan_textView_mianzhi)).getText().toString());
		assertEquals("2026-11-01至2027-06-30", ((TextView) first.findViewById(R.id.shangguan_textView_lingqushijian)).getText().toString());
	}

	@Test
	public void checkMembersCouponCode() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		// Builds the parameters for an order of one coupon from shop "1" for user "1", together
		// with that user's phone.
		params.put("token", "YOUR_API_TOKEN");
		params.put("SID", "1");
		params.put("UID", "1");
		params.put("Phone", "13800000001");
		params.put("BuyNum", "1");
		// doPost returns the reply body, so the order exists before the page opens. The new code
		// is read from the reply's data object.
		String code = new JSONObject(HttpUtil.doPost(Const.lianjieyuming + "?act=ShopCouponOrderSave", params))
				.getJSONObject("data").getString("CouponCode");

		GuanshangActivity page = shopPage();
		type(page, R.id.shangguan_editText_tianxieyanma, code);
		page.findViewById(R.id.juanma_yanzheng).performClick();
		// A known code opens the success screen with the code, the ordering member's name and the
		// member's level.
		JuanyansucActivity valid = next(page, JuanyansucActivity.class);
		assertEquals(code, text(valid, R.id.juanyan_textView_juanma));
		assertEquals("张经纪", text(valid, R.id.jaunyan_textView_huiyuanname));
		assertEquals("1", text(valid, R.id.juanyan_textView_huiyuanjibie));

		// The same page stays open, so it is reused to check a code the server does not know.
		type(page, R.id.shangguan_editText_tianxieyanma, "123");
		page.findViewById(R.id.juanma_yanzheng).performClick();
		JuanyanerrorActivity unknown = next(page, JuanyanerrorActivity.class);
		assertEquals("该优惠劵码不存在", text(unknown, R.id.textView_error));

		// An empty code gives only a toast and starts no screen.
		type(page, R.id.shangguan_editText_tianxieyanma, "");
		page.findViewById(R.id.juanma_yanzheng).performClick();
		assertEquals("请输入你要验证的卷码后在验证!", toast());
	}

	@Test
	public void editShopDetails() {
		GuanshangActivity page = shopPage();
		page.findViewById(R.id.bianjishanghuxinxi).performClick();
		BianjishangActivity edit = next(page, BianjishangActivity.class);
		assertEquals("王记私房菜", text(edit, R.id.bianji_editText_shangname));
		// Only the name and the phone change; the address is later checked to be unchanged.
		type(edit, R.id.bianji_editText_shangname, "王记小馆");
		type(edit, R.id.bianji_editText_shangshouji, "0571-88889999");
		edit.findViewById(R.id.bianji_textView_baocun).performClick();
		assertEquals("提交信息成功,正在返回商户管理", toast());
		// Saving opens a new shop page whose details reload later, so the test waits for the new
		// name before reading the other fields.
		GuanshangActivity shown = next(edit, GuanshangActivity.class);
		waitUntil(() -> text(shown, R.id.shangguan_textview_shangneme).equals("王记小馆"));
		assertEquals("0571-88889999", text(shown, R.id.shangguan_textview_dianhua));
		assertEquals("城南区和平路18号", text(shown, R.id.shangguan_textview_shangdizhi));
	}

	@Test
	public void addCoupon() {
		GuanshangActivity page = shopPage();
		page.findViewById(R.id.tianjiayouhuijuan).performClick();
		YouhuijuanaddActivity add = next(page, YouhuijuanaddActivity.class);
		type(add, R.id.youhuijuanadd_editText_title, "王记私房菜甜品劵");
		type(add, R.id.youhuijuanadd_editText_mianzhi, "8");
		// The member levels the coupon is meant for, given as a comma-separated list.
		type(add, R.id.youhuijuanadd_editText_huiyuan, "1,2");
		type(add, R.id.youhuijuanadd_editText_kaishi, "2026-12-01");
		type(add, R.id.youhuijuanadd_editText_jieshu, "2027-03-31");
		type(add, R.id.youhuijuanadd_editText_shuliang, "40");
		add.findViewById(R.id.youhuijuanadd_textView_baocun).performClick();
		assertEquals("添加优惠劵成功", toast());
		// A successful add leads to the coupon success screen.
		next(add, JuansuccesActivity.class);

		GuanshangActivity again = shopPage();
		// The new coupon comes fifth, at index 4, after the four seeded ones.
		assertEquals("王记私房菜甜品劵", couponTitles(again).get(4));

		ShanghuActivity tab = couponTab();
		XListView list = (XListView) tab.findViewById(R.id.xListView);
		// XListView has header and footer views, so its adapter is a HeaderViewListAdapter, and
		// the shop adapter is the one it wraps.
		shanghuadpater rows = (shanghuadpater) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(10, rows.getCount());
		// Tapping the footer hint loads page 2. The count grows from 10 to 13, and the new coupon
		// is last, at index 12.
		tab.findViewById(R.id.xlistview_footer_hint_textview).performClick();
		waitUntil(() -> rows.getCount() == 13);
		assertEquals("王记私房菜甜品劵", rows.getItem(12).getCouponTitle());
		assertEquals("8", rows.getItem(12).getCouponValue());
		// Only the end of the picture address is checked, since the address starts with the
		// server's base.
		assertTrue(rows.getItem(12).getCouponPic().endsWith("/img/coupon1.png"));
	}
}
