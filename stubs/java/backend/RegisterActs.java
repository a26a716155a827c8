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
	}

	static JsonObject regCheckPhoneNum(Req req, Store store) {
		if (store.find("users", "Phone", req.get("Phone")) != null) {
			return Store.fail("该手机号已注册");
		}
		return Store.ok(null);
	}

	/** Makes a verification code for the phone and keeps it; the screens compare what is typed with it. */
	static JsonObject chkPhone(Req req, Store store) {
		String phone = req.get("Phone");
		if (phone.isEmpty()) {
			return Store.fail("请输入手机号");
		}
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		store.codes.put(phone, code);
		JsonObject data = new JsonObject();
		data.addProperty("Phone", phone);
		data.addProperty("CheckPhone", code);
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
}
