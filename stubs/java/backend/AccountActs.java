package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Acts of the account screens. Its table: web_menus, the account tab's web pages {MID, MenuName, MenuEnName,
 * MenuURL, MenuIco, UGroup ("" for every user, else the one user group that sees it)}.
 * Profile, settings, password and phone work on the rows of users (RegTime: the day a user registered).
 * My coupons and the statistics read the tables of the broker and coupon areas (customers, charges,
 * shops, coupons, coupon_claims) and change none of them.
 */
public class AccountActs {

	public static void register(Map<String, Act> acts) {
		acts.put("MyAccount", AccountActs::myAccount);
		acts.put("GetAppWebMenu", AccountActs::webMenu);
		acts.put("MyAccountSetGet", AccountActs::setGet);
		acts.put("MyAccountSetSave", AccountActs::setSave);
		acts.put("ChangePasswordGet", AccountActs::passwordGet);
		acts.put("ChangePasswordSave", AccountActs::passwordSave);
		acts.put("ChangePhoneGet", AccountActs::phoneGet);
		acts.put("ChangePhoneSave", AccountActs::phoneSave);
		acts.put("MyCoupon", AccountActs::myCoupon);
		acts.put("GetMarketingStatistics", AccountActs::statistics);
	}

	/** The account tab: the profile and the Menu_* flags that show or hide its rows. */
	static JsonObject myAccount(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		JsonObject data = profile(store, user, "UID", "IDCard", "Phone", "RealName", "Level", "JiFen");
		for (String field : user.keySet()) {
			if (field.startsWith("Menu_")) {
				data.add(field, user.get(field));
			}
		}
		return Store.ok(data);
	}

	/** The web pages of the account tab that the user's group sees. */
	static JsonObject webMenu(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		JsonArray data = new JsonArray();
		for (JsonElement row : store.table("web_menus")) {
			JsonObject menu = row.getAsJsonObject();
			String group = menu.get("UGroup").getAsString();
			if (group.isEmpty() || group.equals(user.get("UGroup").getAsString())) {
				JsonObject item = menu.deepCopy();
				item.addProperty("MenuURL", store.url(menu.get("MenuURL").getAsString()));
				item.addProperty("MenuIco", store.url(menu.get("MenuIco").getAsString()));
				data.add(item);
			}
		}
		return Store.ok(data);
	}

	static JsonObject setGet(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		return Store.ok(profile(store, user, "RealName", "Level", "Phone", "WeiXin", "Sex"));
	}

	/** Saves name, sex and WeiXin; Photo (the address UploadImg gave) only when one was sent. */
	static JsonObject setSave(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		user.addProperty("RealName", req.get("RealName"));
		user.addProperty("Sex", req.get("Sex"));
		user.addProperty("WeiXin", req.get("WeiXin"));
		String photo = req.get("Photo");
		if (!photo.isEmpty()) {
			user.addProperty("Photo", photo.startsWith(store.base) ? photo.substring(store.base.length()) : photo);
		}
		return Store.ok(null);
	}

	static JsonObject passwordGet(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		return Store.ok(profile(store, user, "RealName", "Level", "Phone"));
	}

	/** The code sent to the user's phone and the old password must match. */
	static JsonObject passwordSave(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		if (!req.get("CheckPhone").equals(store.codes.get(user.get("Phone").getAsString()))) {
			return Store.fail("验证码错误");
		}
		if (!user.get("Password").getAsString().equals(req.get("NowPassword"))) {
			return Store.fail("原密码错误");
		}
		user.addProperty("Password", req.get("NewPassword"));
		return Store.ok(null);
	}

	static JsonObject phoneGet(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		return Store.ok(profile(store, user, "RealName", "Phone"));
	}

	/** The codes sent to both phones must match; the new phone must belong to nobody yet. */
	static JsonObject phoneSave(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		if (!user.get("Phone").getAsString().equals(req.get("OldPhone"))) {
			return Store.fail("原手机号不正确");
		}
		if (!req.get("OldCheckPhone").equals(store.codes.get(req.get("OldPhone")))
				|| !req.get("NewCheckPhone").equals(store.codes.get(req.get("NewPhone")))) {
			return Store.fail("验证码错误");
		}
		if (store.find("users", "Phone", req.get("NewPhone")) != null) {
			return Store.fail("该手机号已注册");
		}
		user.addProperty("Phone", req.get("NewPhone"));
		return Store.ok(null);
	}

	/** The coupons that the member claimed, newest first, a page of 10; each claim with its coupon's title, picture and rating. */
	static JsonObject myCoupon(Req req, Store store) {
		JsonArray rows = new JsonArray();
		JsonArray claims = store.table("coupon_claims");
		for (int i = claims.size() - 1; i >= 0; i--) {
			JsonObject claim = claims.get(i).getAsJsonObject();
			if (claim.get("UID").getAsString().equals(req.get("UID"))) {
				JsonObject coupon = store.find("coupons", "ID", claim.get("CouponID").getAsString());
				JsonObject item = new JsonObject();
				for (String field : new String[] {"ID", "CouponCode", "UseStatus", "CommnetStatus", "UseTimeStart", "UseTimeEnd"}) {
					item.add(field, claim.get(field));
				}
				item.addProperty("CouponPic", store.url(coupon.get("CouponPic").getAsString()));
				item.add("CouponTitle", coupon.get("CouponTitle"));
				item.add("CouponValue", coupon.get("CouponValue"));
				item.add("shopCouponStar", coupon.get("ShopCouponStar"));
				// the row shows commnetNum as the coupon's score ("4分", four stars)
				item.add("commnetNum", coupon.get("ShopCouponStar"));
				rows.add(item);
			}
		}
		return Store.ok(Store.page(rows, req.page(), 10));
	}

	/**
	 * The marketing figures of the whole store, for a user whose Menu_Count allows them. "7 days" and "30 days"
	 * count the rows whose date (RegTime, CreateTime) is on or after that many days ago.
	 */
	static JsonObject statistics(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null || !user.get("Menu_Count").getAsString().equals("1")) {
			return Store.fail("您没有查看统计的权限");
		}
		LocalDate today = LocalDate.now();
		String days7 = today.minusDays(7).toString();
		String days30 = today.minusDays(30).toString();
		int[] levels = new int[5];
		int users7 = 0, shopKeepers = 0, shopKeepers30 = 0;
		Set<String> recommenders = new HashSet<>();
		for (JsonElement row : store.table("customers")) {
			recommenders.add(row.getAsJsonObject().get("UID").getAsString());
		}
		for (JsonElement row : store.table("users")) {
			JsonObject member = row.getAsJsonObject();
			// a user that reg made while the stand-in runs has no RegTime: registered today
			String regTime = member.has("RegTime") ? member.get("RegTime").getAsString() : today.toString();
			levels[Integer.parseInt(member.get("Level").getAsString())]++;
			users7 += regTime.compareTo(days7) >= 0 ? 1 : 0;
			if (store.find("shops", "UID", member.get("UID").getAsString()) != null) {
				shopKeepers++;
				shopKeepers30 += regTime.compareTo(days30) >= 0 ? 1 : 0;
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("countUsersTotal", String.valueOf(store.table("users").size()));
		data.addProperty("countUsersReg", String.valueOf(levels[1]));
		data.addProperty("countUsersShe", String.valueOf(levels[2]));
		data.addProperty("countUsersZun", String.valueOf(levels[3]));
		data.addProperty("countUsersZhen", String.valueOf(levels[4]));
		data.addProperty("countUsersAdd7Days", String.valueOf(users7));
		data.addProperty("countUsersYingXiao", String.valueOf(recommenders.size()));
		data.addProperty("countUsersShang", String.valueOf(shopKeepers));
		data.addProperty("countUsersShangAdd30Days", String.valueOf(shopKeepers30));

		int[] stages = new int[6];
		int customers7 = 0;
		String[] flags = {"CustomArrive", "CustomPledgedChips", "CustomSubscribe", "CustomContract", "CustomPayment"};
		for (JsonElement row : store.table("customers")) {
			JsonObject customer = row.getAsJsonObject();
			for (int i = 0; i < flags.length; i++) {
				stages[i] += customer.get(flags[i]).getAsString().equals("1") ? 1 : 0;
			}
			customers7 += customer.get("CreateTime").getAsString().compareTo(days7) >= 0 ? 1 : 0;
		}
		data.addProperty("countCustomTotal", String.valueOf(store.table("customers").size()));
		data.addProperty("countCustomDaoFang", String.valueOf(stages[0]));
		data.addProperty("countCustomRenChou", String.valueOf(stages[1]));
		data.addProperty("countCustomRenGou", String.valueOf(stages[2]));
		data.addProperty("countCustomQianYue", String.valueOf(stages[3]));
		data.addProperty("countCustomHuiKuan", String.valueOf(stages[4]));
		data.addProperty("countCustomAdd7Days", String.valueOf(customers7));

		int paid = 0, paid30 = 0;
		for (JsonElement row : store.table("charges")) {
			JsonObject charge = row.getAsJsonObject();
			if (Long.parseLong(charge.get("PayMoney").getAsString()) > 0) {
				paid++;
				paid30 += charge.get("CreateTime").getAsString().compareTo(days30) >= 0 ? 1 : 0;
			}
		}
		data.addProperty("countPayChargesLogTotal", String.valueOf(paid));
		data.addProperty("countPayChargesLog30Days", String.valueOf(paid30));

		int claims30 = 0, used = 0, used30 = 0;
		Set<String> members = new HashSet<>(), members30 = new HashSet<>();
		for (JsonElement row : store.table("coupon_claims")) {
			JsonObject claim = row.getAsJsonObject();
			boolean recent = claim.get("CreateTime").getAsString().compareTo(days30) >= 0;
			boolean inShop = claim.get("UseStatus").getAsString().equals("1");
			claims30 += recent ? 1 : 0;
			used += inShop ? 1 : 0;
			used30 += inShop && recent ? 1 : 0;
			members.add(claim.get("UID").getAsString());
			if (recent) {
				members30.add(claim.get("UID").getAsString());
			}
		}
		data.addProperty("countShopBuyLogTotal", String.valueOf(store.table("coupon_claims").size()));
		data.addProperty("countShopBuyLogAdd30Days", String.valueOf(claims30));
		data.addProperty("countShopBuyLogDaoDian", String.valueOf(used));
		data.addProperty("countShopBuyLogDaoDianAdd30Days", String.valueOf(used30));
		data.addProperty("countShopBuyLogLingQuanUsers", String.valueOf(members.size()));
		data.addProperty("countShopBuyLogLingQuanUsers30Days", String.valueOf(members30.size()));
		return Store.ok(data);
	}

	/** The given fields of the user, with Photo as its full address. */
	static JsonObject profile(Store store, JsonObject user, String... fields) {
		JsonObject data = new JsonObject();
		for (String field : fields) {
			data.add(field, user.get(field));
		}
		data.addProperty("Photo", store.url(user.get("Photo").getAsString()));
		return data;
	}
}
