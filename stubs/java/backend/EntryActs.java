package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Acts of the start (login, SetIsOnline, the home banner) and NewsView, which several screens read. */
public class EntryActs {

	public static void register(Map<String, Act> acts) {
		acts.put("login", EntryActs::login);
		acts.put("SetIsOnline", EntryActs::setIsOnline);
		acts.put("NewsView", EntryActs::newsView);
		acts.put("GetAPPIndexNewsList", EntryActs::indexNewsList);
	}

	static JsonObject login(Req req, Store store) {
		JsonObject user = store.find("users", "Phone", req.get("loginUserName"));
		if (user == null) {
			return Store.fail("手机号未注册");
		}
		if (!user.get("Password").getAsString().equals(req.get("loginPassword"))) {
			return Store.fail("密码错误");
		}
		user.addProperty("PushAppID", req.get("PushAppID"));
		user.addProperty("PushUserID", req.get("PushUserID"));
		user.addProperty("PushChannelID", req.get("PushChannelID"));
		JsonObject data = new JsonObject();
		for (String field : new String[] {"UID", "Level", "UGroup", "Phone", "ShopCouponOrInfo", "ShopInfoURL", "ShopInfoTitle"}) {
			data.add(field, user.get(field));
		}
		data.addProperty("ShopInfoURL", store.url(user.get("ShopInfoURL").getAsString()));
		JsonObject app = store.db.getAsJsonObject("app");
		data.add("AndroidVersion", app.get("AndroidVersion"));
		data.add("AndroidUpdataURL", app.get("AndroidUpdataURL"));
		return Store.ok(data);
	}

	static JsonObject setIsOnline(Req req, Store store) {
		JsonObject user = store.user(req.get("UID"));
		if (user == null) {
			return Store.fail("用户不存在");
		}
		user.addProperty("IsOnline", req.get("IsOnline"));
		return Store.ok(null);
	}

	/** The home screen's banner items: image, link and title. */
	static JsonObject indexNewsList(Req req, Store store) {
		JsonArray data = new JsonArray();
		for (JsonElement row : store.table("banners")) {
			JsonObject banner = row.getAsJsonObject().deepCopy();
			banner.addProperty("Pic", store.url(banner.get("Pic").getAsString()));
			banner.addProperty("URL", store.url(banner.get("URL").getAsString()));
			data.add(banner);
		}
		return Store.ok(data);
	}

	/** One news item or message of the table news, by NID. */
	static JsonObject newsView(Req req, Store store) {
		JsonObject news = store.find("news", "ID", req.get("NID"));
		if (news == null) {
			return Store.fail("消息不存在");
		}
		JsonObject data = news.deepCopy();
		data.addProperty("NewsPic", store.url(news.get("NewsPic").getAsString()));
		return Store.ok(data);
	}
}
