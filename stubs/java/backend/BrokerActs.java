package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Acts of the broker area. Its tables:
 * - customers: one row per recommended customer, with the broker's UID, CustomName, CustomSex, CustomPhone,
 *   CustomIntent (house type IDs, comma separated), CustomImportant ("0"/"1"), CustomProcess (stage "1".."7":
 *   推荐 到访 认筹 认购 签约 回款 结佣), each stage's flag ("1" done) and date ("" until then): CustomIntroduce,
 *   CustomArrive, CustomPledgedChips, CustomSubscribe, CustomContract, CustomPayment, PayCommission and the same
 *   names with Date; CustomStatus (text), CreateTime and ProtectEndDate.
 * - house_types, pay_types, pay_accounts (by UID), charges (by UID; PayMoney in whole yuan), broker_rules,
 *   custom_processes and custom_orders (the options of the customer list's filters).
 * Notices and news are the rows of table news with Pcate "1".
 */
public class BrokerActs {
	/** The names of the stages "1".."7" of CustomProcess. */
	public static final String[] STAGES = {"", "推荐", "到访", "认筹", "认购", "签约", "回款", "结佣"};
	/** Days a recommended customer stays protected for its broker. */
	static final int PROTECT_DAYS = 30;

	public static void register(Map<String, Act> acts) {
		acts.put("BrokerIndex", BrokerActs::brokerIndex);
		acts.put("HouseTypeList", BrokerActs::houseTypeList);
		acts.put("HouseTypeView", BrokerActs::houseTypeView);
		acts.put("HouseTypeNameList", BrokerActs::houseTypeNameList);
		acts.put("CheckCustomPhoneExist", BrokerActs::checkCustomPhoneExist);
		acts.put("AddCustomSave", BrokerActs::addCustomSave);
		acts.put("MyCustomList", BrokerActs::myCustomList);
		acts.put("MyCustomListSelectGet", BrokerActs::myCustomListSelectGet);
		acts.put("MyCustomListSelect", BrokerActs::myCustomList);
		acts.put("MyCustomImportantSave", BrokerActs::myCustomImportantSave);
		acts.put("MyCustomView", BrokerActs::myCustomView);
		acts.put("AddCustomIntent", BrokerActs::addCustomIntent);
		acts.put("MyChargesList", BrokerActs::myChargesList);
		acts.put("PayTypeList", BrokerActs::payTypeList);
		acts.put("SetPayChargeGet", BrokerActs::setPayChargeGet);
		acts.put("SetPayChargeSave", BrokerActs::setPayChargeSave);
		acts.put("BrokerNoticeList", BrokerActs::brokerNoticeList);
		acts.put("BrokerRule", BrokerActs::brokerRule);
	}

	/** The broker tab: name, photo, counts of recommended customers and deals (contract signed), commission total, news. */
	static JsonObject brokerIndex(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		int deals = 0;
		List<JsonObject> customers = rows(store, "customers", "UID", req.get("UID"));
		for (JsonObject customer : customers) {
			if (customer.get("CustomContract").getAsString().equals("1")) {
				deals++;
			}
		}
		JsonObject data = new JsonObject();
		data.add("RealName", user.get("RealName"));
		data.addProperty("Photo", store.url(user.get("Photo").getAsString()));
		data.addProperty("CustomNum", String.valueOf(customers.size()));
		data.addProperty("CustomDealNum", String.valueOf(deals));
		data.addProperty("ChargesTotal", String.valueOf(sum(rows(store, "charges", "UID", req.get("UID")), "")));
		JsonArray news = new JsonArray();
		for (JsonElement row : Store.page(notices(store, req.get("UID")), 1, 5)) {
			news.add(pick(row.getAsJsonObject(), "ID", "Createtime", "Title", "Pcate"));
		}
		data.add("News", news);
		return Store.ok(data);
	}

	static JsonObject houseTypeList(Req req, Store store) {
		JsonArray data = new JsonArray();
		for (JsonElement row : store.table("house_types")) {
			JsonObject house = pick(row.getAsJsonObject(), "ID", "Thumb", "TypeName", "MianJi", "HuXing", "Address", "YouShi", "Tel");
			house.addProperty("Thumb", store.url(house.get("Thumb").getAsString()));
			data.add(house);
		}
		return Store.ok(data);
	}

	static JsonObject houseTypeView(Req req, Store store) {
		JsonObject house = store.find("house_types", "ID", req.get("HID"));
		if (house == null) {
			return Store.fail("户型不存在");
		}
		JsonObject data = house.deepCopy();
		data.addProperty("Thumb", store.url(house.get("Thumb").getAsString()));
		return Store.ok(data);
	}

	static JsonObject houseTypeNameList(Req req, Store store) {
		JsonArray data = new JsonArray();
		for (JsonElement row : store.table("house_types")) {
			data.add(pick(row.getAsJsonObject(), "ID", "TypeName"));
		}
		return Store.ok(data);
	}

	static JsonObject checkCustomPhoneExist(Req req, Store store) {
		if (store.find("customers", "CustomPhone", req.get("CustomPhone")) != null) {
			return Store.fail("该手机号客户已被推荐");
		}
		return Store.ok(null);
	}

	/** A new customer at stage 1 (推荐), protected for PROTECT_DAYS; a phone already recommended is refused;
	 * the code sent to the customer's phone must match. */
	static JsonObject addCustomSave(Req req, Store store) {
		if (store.user(req.get("UID")) == null) {
			return Store.fail("用户不存在");
		}
		if (req.get("CustomName").isEmpty() || req.get("CustomPhone").isEmpty()) {
			return Store.fail("请填写客户姓名和手机号");
		}
		if (store.find("house_types", "ID", req.get("CustomIntent")) == null) {
			return Store.fail("请选择意向户型");
		}
		if (store.find("customers", "CustomPhone", req.get("CustomPhone")) != null) {
			return Store.fail("该手机号客户已被推荐");
		}
		if (!req.get("CheckPhone").equals(store.codes.get(req.get("CustomPhone")))) {
			return Store.fail("验证码错误");
		}
		String today = LocalDate.now().toString();
		JsonObject customer = new JsonObject();
		customer.addProperty("ID", store.nextId("customers", "ID"));
		customer.addProperty("UID", req.get("UID"));
		customer.addProperty("CustomName", req.get("CustomName"));
		customer.addProperty("CustomSex", req.get("CustomSex").equals("2") ? "2" : "1");
		customer.addProperty("CustomPhone", req.get("CustomPhone"));
		customer.addProperty("CustomIntent", req.get("CustomIntent"));
		customer.addProperty("CustomImportant", "0");
		customer.addProperty("CustomProcess", "1");
		customer.addProperty("CustomIntroduce", "1");
		customer.addProperty("CustomIntroduceDate", today);
		for (String stage : new String[] {"CustomArrive", "CustomPledgedChips", "CustomSubscribe", "CustomContract", "CustomPayment", "PayCommission"}) {
			customer.addProperty(stage, "0");
			customer.addProperty(stage + "Date", "");
		}
		customer.addProperty("CustomStatus", "有效");
		customer.addProperty("CreateTime", today);
		customer.addProperty("ProtectEndDate", LocalDate.now().plusDays(PROTECT_DAYS).toString());
		store.table("customers").add(customer);
		return Store.ok(null);
	}

	/**
	 * The broker's customers, newest first, a page of 10. Only MyCustomListSelect filters by CustomProcess
	 * ("0" all stages) and orders by Displayorder ("1" oldest first, "2" important ones first, else newest first).
	 * In the rows CustomIntent and CustomProcess are the names shown.
	 */
	static JsonObject myCustomList(Req req, Store store) {
		List<JsonObject> customers = rows(store, "customers", "UID", req.get("UID"));
		customers.sort(Comparator.comparing((JsonObject c) -> c.get("CreateTime").getAsString())
				.thenComparing(c -> Long.parseLong(c.get("ID").getAsString())).reversed());
		boolean select = req.act().equals("MyCustomListSelect");
		String process = select ? req.get("CustomProcess") : "";
		String order = select ? req.get("Displayorder") : "";
		if (!process.isEmpty() && !process.equals("0")) {
			customers.removeIf(c -> !c.get("CustomProcess").getAsString().equals(process));
		}
		if (order.equals("1")) {
			java.util.Collections.reverse(customers);
		} else if (order.equals("2")) {
			customers.sort(Comparator.comparing((JsonObject c) -> c.get("CustomImportant").getAsString()).reversed());
		}
		JsonArray list = new JsonArray();
		for (JsonObject customer : customers) {
			JsonObject row = pick(customer, "ID", "CreateTime", "CustomImportant", "CustomName", "CustomPhone");
			row.addProperty("CustomIntent", intentNames(store, customer));
			row.addProperty("CustomProcess", STAGES[Integer.parseInt(customer.get("CustomProcess").getAsString())]);
			list.add(row);
		}
		return Store.ok(Store.page(list, req.page(), 10));
	}

	static JsonObject myCustomListSelectGet(Req req, Store store) {
		JsonObject data = new JsonObject();
		data.add("CustomProcessList", store.table("custom_processes"));
		data.add("DisplayorderList", store.table("custom_orders"));
		return Store.ok(data);
	}

	static JsonObject myCustomImportantSave(Req req, Store store) {
		JsonObject customer = customer(req, store);
		if (customer == null) {
			return Store.fail("客户不存在");
		}
		customer.addProperty("CustomImportant", req.get("CustomImportant").equals("1") ? "1" : "0");
		return Store.ok(null);
	}

	/** One customer of the broker with its progress; CustomIntent is the names of its house types. */
	static JsonObject myCustomView(Req req, Store store) {
		JsonObject customer = customer(req, store);
		if (customer == null) {
			return Store.fail("客户不存在");
		}
		JsonObject data = customer.deepCopy();
		data.addProperty("CustomIntent", intentNames(store, customer));
		return Store.ok(data);
	}

	static JsonObject addCustomIntent(Req req, Store store) {
		JsonObject customer = customer(req, store);
		if (customer == null) {
			return Store.fail("客户不存在");
		}
		if (store.find("house_types", "ID", req.get("HID")) == null) {
			return Store.fail("户型不存在");
		}
		String intent = customer.get("CustomIntent").getAsString();
		if (List.of(intent.split(",")).contains(req.get("HID"))) {
			return Store.fail("该意向已添加");
		}
		customer.addProperty("CustomIntent", intent.isEmpty() ? req.get("HID") : intent + "," + req.get("HID"));
		return Store.ok(null);
	}

	/** The broker's commission: sums over the last 30 days, this year and all, and the charges newest first, 10 a page. */
	static JsonObject myChargesList(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		List<JsonObject> charges = rows(store, "charges", "UID", req.get("UID"));
		charges.sort(Comparator.comparing((JsonObject c) -> c.get("CreateTime").getAsString()).reversed());
		LocalDate today = LocalDate.now();
		JsonObject data = new JsonObject();
		data.add("RealName", user.get("RealName"));
		data.add("IDCard", user.get("IDCard"));
		data.addProperty("Photo", store.url(user.get("Photo").getAsString()));
		data.addProperty("Count30Day", String.valueOf(sum(charges, today.minusDays(30).toString())));
		data.addProperty("CountThisYear", String.valueOf(sum(charges, today.getYear() + "-01-01")));
		data.addProperty("CountAll", String.valueOf(sum(charges, "")));
		JsonArray list = new JsonArray();
		for (JsonObject charge : charges) {
			list.add(pick(charge, "ID", "PayTitle", "PayMoney", "CreateTime"));
		}
		data.add("PayChargesList", Store.page(list, req.page(), 10));
		return Store.ok(data);
	}

	static JsonObject payTypeList(Req req, Store store) {
		return Store.ok(store.table("pay_types"));
	}

	/** The broker's payout account; empty fields when none is set yet. */
	static JsonObject setPayChargeGet(Req req, Store store) {
		JsonObject account = store.find("pay_accounts", "UID", req.get("UID"));
		JsonObject data = new JsonObject();
		for (String field : new String[] {"PayType", "PayCardNo", "PayCardName", "IDCard"}) {
			data.addProperty(field, account == null ? "" : account.get(field).getAsString());
		}
		return Store.ok(data);
	}

	/** The payout account; the code sent to the phone typed on the screen must match. */
	static JsonObject setPayChargeSave(Req req, Store store) {
		if (store.user(req.get("UID")) == null) {
			return Store.fail("用户不存在");
		}
		if (store.find("pay_types", "ID", req.get("PayType")) == null) {
			return Store.fail("请选择收款方式");
		}
		if (!req.get("CheckPhone").equals(store.codes.get(req.get("Phone")))) {
			return Store.fail("验证码错误");
		}
		JsonObject account = store.find("pay_accounts", "UID", req.get("UID"));
		if (account == null) {
			account = new JsonObject();
			account.addProperty("UID", req.get("UID"));
			store.table("pay_accounts").add(account);
		}
		for (String field : new String[] {"PayType", "PayCardNo", "PayCardName", "IDCard"}) {
			account.addProperty(field, req.get(field));
		}
		return Store.ok(null);
	}

	static JsonObject brokerNoticeList(Req req, Store store) {
		JsonArray list = new JsonArray();
		for (JsonElement row : notices(store, req.get("UID"))) {
			list.add(pick(row.getAsJsonObject(), "ID", "Title", "Createtime"));
		}
		return Store.ok(Store.page(list, req.page(), 10));
	}

	/** The activity rules page: the newest row of broker_rules. */
	static JsonObject brokerRule(Req req, Store store) {
		JsonObject rule = null;
		for (JsonElement row : store.table("broker_rules")) {
			if (rule == null || row.getAsJsonObject().get("Createtime").getAsString().compareTo(rule.get("Createtime").getAsString()) >= 0) {
				rule = row.getAsJsonObject();
			}
		}
		if (rule == null) {
			return Store.fail("暂无活动规则");
		}
		return Store.ok(pick(rule, "Title", "Content", "Createtime"));
	}

	/** The names of a customer's house types (CustomIntent holds their IDs), joined by "、". */
	public static String intentNames(Store store, JsonObject customer) {
		List<String> names = new ArrayList<>();
		for (String id : customer.get("CustomIntent").getAsString().split(",")) {
			JsonObject house = store.find("house_types", "ID", id);
			if (house != null) {
				names.add(house.get("TypeName").getAsString());
			}
		}
		return String.join("、", names);
	}

	/** The customer CID of the broker UID, or null. */
	static JsonObject customer(Req req, Store store) {
		JsonObject customer = store.find("customers", "ID", req.get("CID"));
		return customer != null && customer.get("UID").getAsString().equals(req.get("UID")) ? customer : null;
	}

	/** Broker notices and news (Pcate "1") for everybody or for this user, newest first. */
	static JsonArray notices(Store store, String uid) {
		List<JsonObject> news = new ArrayList<>();
		for (JsonElement row : store.table("news")) {
			JsonObject item = row.getAsJsonObject();
			String to = item.get("UID").getAsString();
			if (item.get("Pcate").getAsString().equals("1") && (to.isEmpty() || to.equals(uid))) {
				news.add(item);
			}
		}
		news.sort(Comparator.comparing((JsonObject n) -> n.get("Createtime").getAsString()).reversed());
		JsonArray result = new JsonArray();
		news.forEach(result::add);
		return result;
	}

	static List<JsonObject> rows(Store store, String table, String field, String value) {
		List<JsonObject> result = new ArrayList<>();
		for (JsonElement row : store.table(table)) {
			if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
				result.add(row.getAsJsonObject());
			}
		}
		return result;
	}

	/** The sum of PayMoney of the charges made on or after the date ("" for all). */
	static long sum(List<JsonObject> charges, String from) {
		long total = 0;
		for (JsonObject charge : charges) {
			if (charge.get("CreateTime").getAsString().compareTo(from) >= 0) {
				total += Long.parseLong(charge.get("PayMoney").getAsString());
			}
		}
		return total;
	}

	static JsonObject pick(JsonObject row, String... fields) {
		JsonObject result = new JsonObject();
		for (String field : fields) {
			result.add(field, row.get(field));
		}
		return result;
	}
}
