package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Acts of the coupons and messages. Tables: shops (a shop, owned by a user UID), coupons (each of a
 * shop: ShopID; stock CouponTotal, of which CouponTakeOff are claimed), coupon_claims (one claimed
 * coupon of a member, with its own CouponCode) and the dropdown options shop_cates, shop_districts,
 * display_orders, coupon_levels. Messages are the rows of news with Pcate "2".
 */
public class CouponActs {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static void register(Map<String, Act> acts) {
		acts.put("ShopCouponList", CouponActs::shopCouponList);
		acts.put("ShopCouponSearch", CouponActs::shopCouponSearch);
		acts.put("ShopCouponSelect", CouponActs::shopCouponSelect);
		acts.put("ShopSelectList", CouponActs::shopSelectList);
		acts.put("ShopCouponView", CouponActs::shopCouponView);
		acts.put("ShopCouponOrder", CouponActs::shopCouponOrder);
		acts.put("ShopCouponOrderSave", CouponActs::shopCouponOrderSave);
		acts.put("NewsList", CouponActs::newsList);
	}

	static JsonObject shopCouponList(Req req, Store store) {
		return couponPage(req, store, coupons(store, coupon -> true));
	}

	/** Coupons whose title, content or shop name holds the KeyWord. */
	static JsonObject shopCouponSearch(Req req, Store store) {
		String word = req.get("KeyWord").trim();
		if (word.isEmpty()) {
			return listFail("请输入搜索的信息");
		}
		return couponPage(req, store, coupons(store, coupon -> coupon.get("CouponTitle").getAsString().contains(word)
				|| coupon.get("CouponContent").getAsString().contains(word)
				|| shopOf(store, coupon).get("ShopName").getAsString().contains(word)));
	}

	/** Coupons of the shop category and district ("0": all), for the member level ("0" or "-1": all), in the order asked. */
	static JsonObject shopCouponSelect(Req req, Store store) {
		String cate = req.get("ShopCate");
		String district = req.get("ShopDistrict");
		String level = req.get("CouponUser");
		List<JsonObject> rows = coupons(store, coupon -> {
			JsonObject shop = shopOf(store, coupon);
			return (cate.isEmpty() || cate.equals("0") || shop.get("ShopCate").getAsString().equals(cate))
					&& (district.isEmpty() || district.equals("0") || shop.get("ShopDistrict").getAsString().equals(district))
					&& (level.isEmpty() || level.equals("0") || level.equals("-1") || levels(coupon).contains(level));
		});
		switch (req.get("Displayorder")) {
		case "1":
			rows.sort(Comparator.comparing((JsonObject coupon) -> coupon.get("CreateTime").getAsString()).reversed());
			break;
		case "2":
			rows.sort(Comparator.comparing((JsonObject coupon) -> Double.parseDouble(coupon.get("CouponValue").getAsString())).reversed());
			break;
		case "3":
			rows.sort(Comparator.comparing((JsonObject coupon) -> Integer.parseInt(coupon.get("CouponTakeOff").getAsString())).reversed());
			break;
		default:
			break;
		}
		return couponPage(req, store, rows);
	}

	/** The options of the four dropdowns of the coupon tab. */
	static JsonObject shopSelectList(Req req, Store store) {
		JsonObject data = new JsonObject();
		data.add("ShopCate", store.table("shop_cates"));
		data.add("ShopDistrict", store.table("shop_districts"));
		data.add("Displayorder", store.table("display_orders"));
		data.add("CouponUser", store.table("coupon_levels"));
		return Store.ok(data);
	}

	/** A coupon with its shop. */
	static JsonObject shopCouponView(Req req, Store store) {
		JsonObject coupon = store.find("coupons", "ID", req.get("ID"));
		if (coupon == null) {
			return Store.fail("优惠劵不存在");
		}
		JsonObject shop = shopOf(store, coupon);
		JsonObject data = coupon.deepCopy();
		data.addProperty("CouponPic", store.url(coupon.get("CouponPic").getAsString()));
		for (String field : new String[] {"ShopName", "ShopAddress", "ShopTel", "ShopAbout"}) {
			data.add(field, shop.get(field));
		}
		return Store.ok(data);
	}

	/** The claim form's summary: CouponNum is what is left of the stock. */
	static JsonObject shopCouponOrder(Req req, Store store) {
		JsonObject coupon = store.find("coupons", "ID", req.get("ID"));
		if (coupon == null) {
			return Store.fail("优惠劵不存在");
		}
		JsonObject data = new JsonObject();
		for (String field : new String[] {"CouponTitle", "CouponValue", "CouponNotice", "CouponUser", "CouponStart", "CouponEnd"}) {
			data.add(field, coupon.get(field));
		}
		data.addProperty("CouponNum", String.valueOf(left(coupon)));
		return Store.ok(data);
	}

	/**
	 * A member claims BuyNum of a coupon: refused when the member's level is not among the coupon's
	 * CouponUser levels or the stock left is too small; otherwise each one becomes a claim with its
	 * own code, taken from the stock.
	 */
	static JsonObject shopCouponOrderSave(Req req, Store store) {
		JsonObject coupon = store.find("coupons", "ID", req.get("SID"));
		if (coupon == null) {
			return Store.fail("优惠劵不存在");
		}
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		int count;
		try {
			count = Integer.parseInt(req.get("BuyNum").trim());
		} catch (NumberFormatException e) {
			return Store.fail("领取数量不正确");
		}
		if (count <= 0) {
			return Store.fail("领取数量不正确");
		}
		if (!levels(coupon).contains(user.get("Level").getAsString())) {
			return Store.fail("您的会员等级不能领取该优惠劵");
		}
		int left = left(coupon);
		if (left == 0) {
			return Store.fail("该优惠劵已领完");
		}
		if (left < count) {
			return Store.fail("该优惠劵只剩" + left + "张");
		}
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			JsonObject claim = new JsonObject();
			claim.addProperty("ID", store.nextId("coupon_claims", "ID"));
			claim.addProperty("CouponID", coupon.get("ID").getAsString());
			claim.addProperty("UID", user.get("UID").getAsString());
			claim.addProperty("Phone", req.get("Phone"));
			claim.addProperty("CouponCode", newCode(store));
			claim.addProperty("UseStatus", "0");
			claim.addProperty("CommnetStatus", "0");
			claim.add("UseTimeStart", coupon.get("CouponStart"));
			claim.add("UseTimeEnd", coupon.get("CouponEnd"));
			claim.addProperty("CreateTime", LocalDate.now().toString());
			store.table("coupon_claims").add(claim);
			codes.add(claim.get("CouponCode").getAsString());
		}
		coupon.addProperty("CouponTakeOff", String.valueOf(Integer.parseInt(coupon.get("CouponTakeOff").getAsString()) + count));
		JsonObject shop = shopOf(store, coupon);
		JsonObject data = new JsonObject();
		data.addProperty("CouponCode", String.join(",", codes));
		data.addProperty("CouponDate", LocalDate.now().toString());
		data.add("UseTimeStart", coupon.get("CouponStart"));
		data.add("UseTimeEnd", coupon.get("CouponEnd"));
		for (String field : new String[] {"ShopName", "ShopTel", "ShopAddress"}) {
			data.add(field, shop.get(field));
		}
		return Store.ok(data);
	}

	/** The member's messages (news of Pcate "2" for the UID or for everyone), newest first, a page of 10. */
	static JsonObject newsList(Req req, Store store) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement row : store.table("news")) {
			JsonObject news = row.getAsJsonObject();
			String uid = news.get("UID").getAsString();
			if (news.get("Pcate").getAsString().equals("2") && (uid.isEmpty() || uid.equals(req.get("UID")))) {
				rows.add(news);
			}
		}
		rows.sort(Comparator.comparing((JsonObject news) -> news.get("Createtime").getAsString())
				.thenComparing(news -> Long.parseLong(news.get("ID").getAsString())).reversed());
		JsonArray data = new JsonArray();
		for (JsonElement row : Store.page(array(rows), req.page(), 10)) {
			JsonObject item = new JsonObject();
			for (String field : new String[] {"ID", "Title", "Createtime"}) {
				item.add(field, row.getAsJsonObject().get(field));
			}
			data.add(item);
		}
		return Store.ok(data);
	}

	/** One page of coupon rows as the list reads them; an empty page is a refusal whose data is still an array. */
	private static JsonObject couponPage(Req req, Store store, List<JsonObject> rows) {
		JsonArray data = new JsonArray();
		for (JsonElement row : Store.page(array(rows), req.page(), 10)) {
			JsonObject item = row.getAsJsonObject().deepCopy();
			item.addProperty("CouponPic", store.url(item.get("CouponPic").getAsString()));
			data.add(item);
		}
		if (data.size() == 0) {
			return listFail(req.page() > 1 ? "没有更多优惠劵了" : "没有找到相关优惠劵");
		}
		return Store.ok(data);
	}

	private static JsonObject listFail(String message) {
		JsonObject reply = Store.fail(message);
		reply.add("data", new JsonArray());
		return reply;
	}

	private static List<JsonObject> coupons(Store store, Predicate<JsonObject> keep) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement row : store.table("coupons")) {
			if (keep.test(row.getAsJsonObject())) {
				rows.add(row.getAsJsonObject());
			}
		}
		return rows;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		rows.forEach(array::add);
		return array;
	}

	private static JsonObject shopOf(Store store, JsonObject coupon) {
		return store.find("shops", "ID", coupon.get("ShopID").getAsString());
	}

	private static List<String> levels(JsonObject coupon) {
		return Arrays.asList(coupon.get("CouponUser").getAsString().split(","));
	}

	private static int left(JsonObject coupon) {
		return Integer.parseInt(coupon.get("CouponTotal").getAsString()) - Integer.parseInt(coupon.get("CouponTakeOff").getAsString());
	}

	/** A coupon code of 10 digits that no claim has yet. */
	private static String newCode(Store store) {
		String code;
		do {
			code = String.format("%010d", (long) (RANDOM.nextDouble() * 1e10));
		} while (store.find("coupon_claims", "CouponCode", code) != null);
		return code;
	}
}
