package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

/** Acts of registration and password recovery, and the phone code and upload that other screens use too. */
public class RegisterActs {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static void register(Map<String, Act> acts) {
		acts.put("RegCheckPhoneNum", RegisterActs::regCheckPhoneNum);
		acts.put("chkPhone", RegisterActs::chkPhone);
		acts.put("UploadImg", RegisterActs::uploadImg);
		acts.put("reg", RegisterActs::reg);
		acts.put("find", RegisterActs::find);
	}

	static JsonObject regCheckPhoneNum(Req req, Store store) {
		if (store.find("users", "Phone", req.get("Phone")) != null) {
			return Store.fail("该手机号已注册");
		}
		return Store.ok(null);
	}

	/** Makes a verification code for the phone and keeps it (as if sent by SMS); the acts that need it check what is typed. */
	static JsonObject chkPhone(Req req, Store store) {
		String phone = req.get("Phone");
		if (phone.isEmpty()) {
			return Store.fail("请输入手机号");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		store.codes.put(phone, code);
		JsonObject data = new JsonObject();
		data.addProperty("Phone", phone);
		return Store.ok(data);
	}

	/** Keeps the uploaded file (any file part) and serves it back; data.path is its address. */
	static JsonObject uploadImg(Req req, Store store) {
		if (req.files.isEmpty()) {
			return Store.fail("没有上传文件");
		}
		String part = req.files.keySet().iterator().next();
		String name = req.fileNames.get(part);
		String path = "/upload/" + (store.uploads.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
		store.uploads.put(path, req.files.get(part));
		JsonObject data = new JsonObject();
		data.addProperty("path", store.url(path));
		return Store.ok(data);
	}

	/** A new plain member from the fields sent; the code must be the one chkPhone made for that phone. */
	static JsonObject reg(Req req, Store store) {
		String phone = req.get("Phone");
		if (store.find("users", "Phone", phone) != null) {
			return Store.fail("该手机号已注册");
		}
		if (!req.get("CheckPhone").equals(store.codes.get(phone))) {
			return Store.fail("验证码错误");
		}
		String photo = req.get("Photo");
		JsonObject user = new JsonObject();
		user.addProperty("UID", store.nextId("users", "UID"));
		user.addProperty("Phone", phone);
		user.addProperty("Password", req.get("Password"));
		user.addProperty("RealName", req.get("RealName"));
		user.addProperty("Sex", req.get("Sex"));
		user.addProperty("WeiXin", req.get("WeiXin"));
		user.addProperty("Photo", photo.startsWith(store.base) ? photo.substring(store.base.length()) : photo);
		user.addProperty("IDCard", "");
		user.addProperty("Level", "1");
		user.addProperty("UGroup", "1");
		user.addProperty("JiFen", "0");
		user.addProperty("ShopCouponOrInfo", "0");
		user.addProperty("ShopInfoURL", "");
		user.addProperty("ShopInfoTitle", "");
		for (String menu : new String[] {"Reception", "Count", "Custom", "Verify", "Coupon", "ShopManage", "Charges", "JiZhang", "JiFen"}) {
			user.addProperty("Menu_" + menu, "0");
		}
		// what the seeded plain member (Level 1, UGroup 1) has
		user.addProperty("Menu_Custom", "1");
		user.addProperty("Menu_Coupon", "1");
		user.addProperty("Menu_Charges", "1");
		user.addProperty("IsOnline", "0");
		store.table("users").add(user);
		return Store.ok(null);
	}

	/** Password recovery: with the phone's code the password is sent back (the screen only reads code). */
	static JsonObject find(Req req, Store store) {
		JsonObject user = store.find("users", "Phone", req.get("Phone"));
		if (user == null) {
			return Store.fail("手机号未注册");
		}
		if (!req.get("CheckPhone").equals(store.codes.get(req.get("Phone")))) {
			return Store.fail("验证码错误");
		}
		JsonObject data = new JsonObject();
		data.addProperty("Phone", user.get("Phone").getAsString());
		data.addProperty("Password", user.get("Password").getAsString());
		return Store.ok(data);
	}
}
