/*
 * Stand-in for the app's backend (Const.lianjieyuming + "?act=NAME"), which can't be had here.
 * A small HTTP server on loopback that answers every act the app sends from an in-memory store
 * (Store) started from stubs/seed.json, and serves the images under Const.tupianyuming.
 * Run: java backend.BackendServer [port]
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
	public static final String SCRIPT = "/serv/index.php";

	public final Store store;
	private final Map<String, Act> acts = new HashMap<>();
	private final HttpServer server;

	public BackendServer(int port) throws Exception {
		store = new Store();
		EntryActs.register(acts);
		RegisterActs.register(acts);
		BrokerActs.register(acts);
		CouponActs.register(acts);
		AccountActs.register(acts);
		ReceptionActs.register(acts);
		ShopActs.register(acts);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
		store.base = base();
	}

	/** http://127.0.0.1:PORT, the value for Const.tupianyuming. */
	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The value for Const.lianjieyuming. */
	public String script() {
		return base() + SCRIPT;
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body;
			String type = "application/json; charset=utf-8";
			if (path.equals(SCRIPT)) {
				Req req = new Req(exchange.getRequestURI().getRawQuery(),
						exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
				Act act = acts.get(req.act());
				JsonObject reply;
				synchronized (store) {
					reply = act == null ? Store.fail("unknown act " + req.act()) : act.handle(req, store);
				}
				body = reply.toString().getBytes(StandardCharsets.UTF_8);
			} else {
				body = store.uploads.get(path);
				Path file = Store.DIR.resolve(path.substring(1)).normalize();
				if (body == null && file.startsWith(Store.DIR.resolve("img")) && Files.isRegularFile(file)) {
					body = Files.readAllBytes(file);
				}
				type = path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
			}
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", type);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	public static void main(String[] args) throws Exception {
		BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("backend stand-in at " + server.script());
	}
}
