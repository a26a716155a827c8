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
 * Acts of the receptions and approvals, on the customers that brokers recommended (table customers, see
 * BrokerActs). A user whose Menu_Reception is "1" receives every customer: the receptions are the customers not
 * yet through the last stage (PayCommission not "1"), the completed ones those through it. MyReceptionViewSave
 * moves a customer on to a later stage: the flags and dates of the stages up to it are set, CustomProcess becomes
 * that stage, CustomStatus becomes 已成交 from 签约 on, and the remark is kept in CustomProcessRemark.
 * Table approvals: {AID, CID, ApproveTitle, ApproveProcess (the stage asked for), ApproveDate, the opinions and
 * dates of SalesManager, MaketingSupervisor, MarketingManager, FinanceManager, ProjectManager, Result ("" pending,
 * "1" approved, "2" rejected), DecidedBy (UID), DecidedAt}. A user whose Menu_Verify is "1" decides them; an
 * approved item moves its customer on to ApproveProcess as a reception save does.
 */
public class ReceptionActs {
	/** The flag of each stage "1".."7" of CustomProcess; the date is the same name with Date. */
	static final String[] FLAGS = {"", "CustomIntroduce", "CustomArrive", "CustomPledgedChips", "CustomSubscribe",
			"CustomContract", "CustomPayment", "PayCommission"};
	/** The stage from which a customer counts as a deal (签约). */
	static final int DEAL = 5;

	public static void register(Map<String, Act> acts) {
		acts.put("MyReceptionList", (req, store) -> receptionList(req, store, false));
		acts.put("MyReceptionCompleteList", (req, store) -> receptionList(req, store, true));
		acts.put("MyReceptionViewGet", ReceptionActs::receptionViewGet);
		acts.put("MyReceptionViewSave", ReceptionActs::receptionViewSave);
		acts.put("MyApproveList", (req, store) -> approveList(req, store, false));
		acts.put("MyApproveCompleteList", (req, store) -> approveList(req, store, true));
		acts.put("MyApproveViewGet", ReceptionActs::approveViewGet);
		acts.put("MyApproveViewSave", ReceptionActs::approveViewSave);
	}

	/** Pending receptions newest first, or completed ones latest completed first; a page of 10. */
	static JsonObject receptionList(Req req, Store store, boolean complete) {
		if (!allowed(store, req, "Menu_Reception")) {
			return Store.fail("没有接待管理权限");
		}
		List<JsonObject> customers = new ArrayList<>();
		for (JsonElement row : store.table("customers")) {
			if (row.getAsJsonObject().get("PayCommission").getAsString().equals("1") == complete) {
				customers.add(row.getAsJsonObject());
			}
		}
		String order = complete ? "PayCommissionDate" : "CreateTime";
		customers.sort(Comparator.comparing((JsonObject c) -> c.get(order).getAsString())
				.thenComparing(c -> Long.parseLong(c.get("ID").getAsString())).reversed());
		JsonArray list = new JsonArray();
		for (JsonObject customer : customers) {
			JsonObject row = BrokerActs.pick(customer, "ID", "CustomName", "CreateTime");
			row.addProperty("CustomIntent", BrokerActs.intentNames(store, customer));
			row.addProperty("CustomProcess", BrokerActs.STAGES[stage(customer)]);
			list.add(row);
		}
		return Store.ok(Store.page(list, req.page(), 10));
	}

	/** The customer with its broker as referee, and the stages it can be moved on to (CanChangeCustomStatus). */
	static JsonObject receptionViewGet(Req req, Store store) {
		if (!allowed(store, req, "Menu_Reception")) {
			return Store.fail("没有接待管理权限");
		}
		JsonObject customer = store.find("customers", "ID", req.get("CID"));
		if (customer == null) {
			return Store.fail("客户不存在");
		}
		JsonObject data = view(store, customer);
		data.addProperty("CustomSex", customer.get("CustomSex").getAsString().equals("2") ? "女" : "男");
		JsonArray statuses = new JsonArray();
		for (int stage = next(customer); stage < FLAGS.length; stage++) {
			JsonObject status = new JsonObject();
			status.addProperty("ID", String.valueOf(stage));
			status.addProperty("Name", BrokerActs.STAGES[stage]);
			statuses.add(status);
		}
		data.add("CanChangeCustomStatus", statuses);
		return Store.ok(data);
	}

	static JsonObject receptionViewSave(Req req, Store store) {
		if (!allowed(store, req, "Menu_Reception")) {
			return Store.fail("没有接待管理权限");
		}
		JsonObject customer = store.find("customers", "ID", req.get("CID"));
		if (customer == null) {
			return Store.fail("客户不存在");
		}
		int stage;
		try {
			stage = Integer.parseInt(req.get("ChangeCustomStatus"));
		} catch (NumberFormatException e) {
			stage = 0;
		}
		if (stage < next(customer) || stage >= FLAGS.length) {
			return Store.fail("请选择客户进度");
		}
		moveTo(customer, stage);
		customer.addProperty("CustomProcessRemark", req.get("CustomProcessRemark"));
		return Store.ok(null);
	}

	/** Pending approvals newest first, or decided ones latest decided first (ApproveDate is then the decision's date). */
	static JsonObject approveList(Req req, Store store, boolean complete) {
		if (!allowed(store, req, "Menu_Verify")) {
			return Store.fail("没有审批权限");
		}
		List<JsonObject> approvals = new ArrayList<>();
		for (JsonElement row : store.table("approvals")) {
			if (row.getAsJsonObject().get("Result").getAsString().isEmpty() != complete) {
				approvals.add(row.getAsJsonObject());
			}
		}
		String order = complete ? "DecidedAt" : "ApproveDate";
		approvals.sort(Comparator.comparing((JsonObject a) -> a.get(order).getAsString())
				.thenComparing(a -> Long.parseLong(a.get("AID").getAsString())).reversed());
		JsonArray list = new JsonArray();
		for (JsonObject approval : approvals) {
			JsonObject row = BrokerActs.pick(approval, "AID", "ApproveTitle");
			row.addProperty("ApproveStatus", status(approval));
			row.add("ApproveDate", approval.get(order));
			list.add(row);
		}
		return Store.ok(Store.page(list, req.page(), 10));
	}

	/** The approval's customer, its broker as referee, the approvers' opinions and the customer's stages. */
	static JsonObject approveViewGet(Req req, Store store) {
		if (!allowed(store, req, "Menu_Verify")) {
			return Store.fail("没有审批权限");
		}
		JsonObject approval = store.find("approvals", "AID", req.get("AID"));
		if (approval == null) {
			return Store.fail("审批不存在");
		}
		JsonObject data = view(store, store.find("customers", "ID", approval.get("CID").getAsString()));
		for (String approver : new String[] {"SalesManager", "MaketingSupervisor", "MarketingManager", "FinanceManager", "ProjectManager"}) {
			data.add(approver, approval.get(approver));
			data.add(approver + "Date", approval.get(approver + "Date"));
		}
		data.add("ApproveTitle", approval.get("ApproveTitle"));
		data.addProperty("ApproveStatus", status(approval));
		return Store.ok(data);
	}

	/** ApproveResult "1" approves (the customer moves on to the stage asked for), "2" rejects; who and when are kept. */
	static JsonObject approveViewSave(Req req, Store store) {
		if (!allowed(store, req, "Menu_Verify")) {
			return Store.fail("没有审批权限");
		}
		JsonObject approval = store.find("approvals", "AID", req.get("AID"));
		if (approval == null) {
			return Store.fail("审批不存在");
		}
		if (!approval.get("Result").getAsString().isEmpty()) {
			return Store.fail("该审批已处理");
		}
		String result = req.get("ApproveResult");
		if (!result.equals("1") && !result.equals("2")) {
			return Store.fail("请选择审批结果");
		}
		if (result.equals("1")) {
			JsonObject customer = store.find("customers", "ID", approval.get("CID").getAsString());
			int stage = Integer.parseInt(approval.get("ApproveProcess").getAsString());
			if (stage >= next(customer)) {
				moveTo(customer, stage);
			}
		}
		approval.addProperty("Result", result);
		approval.addProperty("DecidedBy", req.get("UID"));
		approval.addProperty("DecidedAt", LocalDate.now().toString());
		return Store.ok(null);
	}

	/** Whether the user UID has that menu flag "1". */
	static boolean allowed(Store store, Req req, String menu) {
		JsonObject user = store.user(req.get("UID"));
		return user != null && user.get(menu).getAsString().equals("1");
	}

	/** The customer's fields for a detail screen: CustomIntent as names, its broker as RefereeName and RefereePhone. */
	static JsonObject view(Store store, JsonObject customer) {
		JsonObject data = customer.deepCopy();
		JsonObject broker = store.user(customer.get("UID").getAsString());
		data.addProperty("CustomIntent", BrokerActs.intentNames(store, customer));
		data.addProperty("RefereeName", broker == null ? "" : broker.get("RealName").getAsString());
		data.addProperty("RefereePhone", broker == null ? "" : broker.get("Phone").getAsString());
		return data;
	}

	static int stage(JsonObject customer) {
		return Integer.parseInt(customer.get("CustomProcess").getAsString());
	}

	/** The first stage the customer has not yet gone through (FLAGS.length when it is through all). */
	static int next(JsonObject customer) {
		int stage = stage(customer);
		return customer.get(FLAGS[stage]).getAsString().equals("1") ? stage + 1 : stage;
	}

	/** Marks the stages up to this one as gone through today (those not done before) and makes it the customer's stage. */
	static void moveTo(JsonObject customer, int stage) {
		String today = LocalDate.now().toString();
		for (int i = 1; i <= stage; i++) {
			if (!customer.get(FLAGS[i]).getAsString().equals("1")) {
				customer.addProperty(FLAGS[i], "1");
				customer.addProperty(FLAGS[i] + "Date", today);
			}
		}
		customer.addProperty("CustomProcess", String.valueOf(stage));
		if (stage >= DEAL) {
			customer.addProperty("CustomStatus", "已成交");
		}
	}

	static String status(JsonObject approval) {
		switch (approval.get("Result").getAsString()) {
		case "1":
			return "已同意";
		case "2":
			return "已驳回";
		default:
			return "待审批";
		}
	}
}
