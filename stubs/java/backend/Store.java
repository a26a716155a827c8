/*
 * Holds the backend's tables as one in-memory JSON object read from seed.json, along with uploaded
 * files and verification codes. Lookups, id counters and paging all read and change that one
 * shared object, and ok and fail build the reply envelopes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's in-memory store. It starts from the seed data file (stubs/seed.json):
 * one JSON object whose members are the tables, each an array of rows. Acts read and change it.
 */
public class Store {
	/** The folder of the stand-in: seed.json and the served images (img/) lie there. */
	public static final Path DIR = Path.of(System.getProperty("backend.dir", "stubs"));

	public final JsonObject db;
	/** Uploaded files, by the path under which they are served. */
	public final Map<String, byte[]> uploads = new HashMap<>();
	/** http://127.0.0.1:PORT of the running server. */
	public String base = "";
	/** Verification codes made by chkPhone, by phone. */
	public final Map<String, String> codes = new HashMap<>();

	public Store() throws Exception {
		db = JsonParser.parseString(Files.readString(DIR.resolve("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** The full address of a path that the server serves ("/img/a.png"); other values stay as they are. */
	public String url(String path) {
		return path.startsWith("/") ? base + path : path;
	}

	/** A table's rows; an absent table starts empty. */
	public JsonArray table(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	/** The first row of the table whose field has that value, or null. */
	public JsonObject find(String table, String field, String value) {
		for (JsonElement row : table(table)) {
			JsonObject object = row.getAsJsonObject();
			if (object.has(field) && object.get(field).getAsString().equals(value)) {
				return object;
			}
		}
		return null;
	}

	public JsonObject user(String uid) {
		return find("users", "UID", uid);
	}

	/** One more than the largest numeric value of the field in the table. */
	public String nextId(String table, String field) {
		long max = 0;
		for (JsonElement row : table(table)) {
			max = Math.max(max, Long.parseLong(row.getAsJsonObject().get(field).getAsString()));
		}
		return String.valueOf(max + 1);
	}

	/** The rows of one page (pages start at 1). */
	public static JsonArray page(JsonArray rows, int page, int size) {
		JsonArray result = new JsonArray();
		for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
			result.add(rows.get(i));
		}
		return result;
	}

	public static JsonObject ok(JsonElement data) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", "200");
		reply.addProperty("message", "success");
		if (data != null) {
			reply.add("data", data);
		}
		return reply;
	}

	/** A refusal: the app shows the message after its first six characters, "error:". */
	public static JsonObject fail(String message) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", "400");
		reply.addProperty("message", "error:" + message);
		reply.add("data", new JsonObject());
		return reply;
	}
}
