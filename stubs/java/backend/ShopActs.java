package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts of shop management: the shop keeper (the UID that owns a row of shops) sees and edits the shop,
 * adds coupons to it (rows of coupons, so they join the public coupon list too) and checks a member's
 * coupon code (the CouponCode of a row of coupon_claims).
 */
public class ShopActs {

	public static void register(Map<String, Act> acts) {
		acts.put("GetShopManageIndex", ShopActs::index);
		acts.put("CouponCodeCheck", ShopActs::codeCheck);
		acts.put("ShopManageEditSave", ShopActs::editSave);
		acts.put("AddShopCoupon", ShopActs::addCoupon);
	}

	/** The shop's details and its coupons (ShopCouponList). */
	static JsonObject index(Req req, Store store) {
		JsonObject shop = store.find("shops", "UID", req.get("UID"));
		if (shop == null) {
			return Store.fail("您还没有商户");
		}
		JsonObject data = new JsonObject();
		for (String field : new String[] {"ShopName", "ShopAddress", "ShopTel", "ShopAbout"}) {
			data.add(field, shop.get(field));
		}
		JsonArray coupons = new JsonArray();
		for (JsonElement row : store.table("coupons")) {
			JsonObject coupon = row.getAsJsonObject();
			if (coupon.get("ShopID").getAsString().equals(shop.get("ID").getAsString())) {
				JsonObject item = new JsonObject();
				for (String field : new String[] {"ID", "CouponTitle", "CouponUser", "CouponStart", "CouponValue", "CouponEnd", "CouponTotal", "CreateTime"}) {
					item.add(field, coupon.get(field));
				}
				coupons.add(item);
			}
		}
		data.add("ShopCouponList", coupons);
		return Store.ok(data);
	}

	/** A member's coupon code: valid when it is an unused claim of a coupon of this shop. */
	static JsonObject codeCheck(Req req, Store store) {
		JsonObject shop = store.find("shops", "UID", req.get("UID"));
		if (shop == null) {
			return Store.fail("您还没有商户");
		}
		JsonObject claim = store.find("coupon_claims", "CouponCode", req.get("CouponCode").trim());
		if (claim == null) {
			return Store.fail("该优惠劵码不存在");
		}
		JsonObject coupon = store.find("coupons", "ID", claim.get("CouponID").getAsString());
		if (!coupon.get("ShopID").getAsString().equals(shop.get("ID").getAsString())) {
			return Store.fail("该优惠劵不是本店的优惠劵");
		}
		if (!claim.get("UseStatus").getAsString().equals("0")) {
			return Store.fail("该优惠劵已使用");
		}
		JsonObject user = store.user(claim.get("UID").getAsString());
		JsonObject data = new JsonObject();
		data.add("CouponCode", claim.get("CouponCode"));
		data.add("UseStatus", claim.get("UseStatus"));
		data.add("UserRealName", user.get("RealName"));
		data.add("UserLevel", user.get("Level"));
		return Store.ok(data);
	}

	/** Saves the shop's name, address, phone and intro. */
	static JsonObject editSave(Req req, Store store) {
		JsonObject shop = store.find("shops", "UID", req.get("UID"));
		if (shop == null) {
			return Store.fail("您还没有商户");
		}
		String[] fields = {"ShopName", "ShopAddress", "ShopTel", "ShopAbout"};
		for (String field : fields) {
			if (req.get(field).trim().isEmpty()) {
				return Store.fail("商户信息不能为空");
			}
		}
		for (String field : fields) {
			shop.addProperty(field, req.get(field).trim());
		}
		return Store.ok(null);
	}

	/** A new coupon of the shop, with the fields the coupon list and detail read, none yet claimed. */
	static JsonObject addCoupon(Req req, Store store) {
		JsonObject shop = store.find("shops", "UID", req.get("UID"));
		if (shop == null) {
			return Store.fail("您还没有商户");
		}
		String title = req.get("CouponTitle").trim();
		String start = req.get("CouponStart").trim();
		String end = req.get("CouponEnd").trim();
		if (title.isEmpty() || start.isEmpty() || end.isEmpty()) {
			return Store.fail("优惠劵信息不能为空");
		}
		String value = req.get("CouponValue").trim();
		try {
			if (Double.parseDouble(value) <= 0) {
				return Store.fail("优惠劵的面值不正确");
			}
		} catch (NumberFormatException e) {
			return Store.fail("优惠劵的面值不正确");
		}
		String total = req.get("CouponTotal").trim();
		try {
			if (Integer.parseInt(total) <= 0) {
				return Store.fail("发放数量不正确");
			}
		} catch (NumberFormatException e) {
			return Store.fail("发放数量不正确");
		}
		List<String> levels = new ArrayList<>();
		for (String level : req.get("CouponUser").split(",")) {
			level = level.trim();
			if (level.equals("0") || store.find("coupon_levels", "UserLevel", level) == null) {
				return Store.fail("可领取的会员不正确");
			}
			levels.add(level);
		}
		JsonObject coupon = new JsonObject();
		coupon.addProperty("ID", store.nextId("coupons", "ID"));
		coupon.add("ShopID", shop.get("ID"));
		coupon.addProperty("CouponTitle", title);
		coupon.addProperty("CouponValue", value);
		coupon.addProperty("CouponPic", "/img/coupon1.png");
		coupon.addProperty("CouponContent", "");
		coupon.addProperty("CouponNotice", "");
		coupon.addProperty("CouponUser", String.join(",", levels));
		coupon.addProperty("CouponStart", start);
		coupon.addProperty("CouponEnd", end);
		coupon.addProperty("CouponTotal", total);
		coupon.addProperty("CouponTakeOff", "0");
		coupon.addProperty("CreateTime", LocalDate.now().toString());
		coupon.addProperty("ShopCouponStar", "0");
		coupon.addProperty("CommentNum", "0");
		store.table("coupons").add(coupon);
		return Store.ok(null);
	}
}
