/*
 * Runs HttpUtil.doPost against a BackendServer started fresh for each test and stopped after it.
 * It checks the login reply fields the app reads, and the noInternet answer when no server is
 * reachable.
 */
package com.example.yuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
	private BackendServer server;

	@Before
	public void start() throws Exception {
		// Port 0 lets the server take any free port; requests are then posted to server.script().
		server = new BackendServer(0);
	}

	@After
	public void stop() {
		server.stop();
	}

	private JSONObject login(String phone, String password) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginUserName", phone);
		params.put("loginPassword", password);
		params.put("token", "YOUR_API_TOKEN");
		// A null value is allowed among the parameters, and the login below still succeeds with
		// it.
		params.put("PushAppID", null);
		return new JSONObject(HttpUtil.doPost(server.script() + "?act=login", params));
	}

	@Test
	public void loginRepliesAsMainActivityReadsThem() throws Exception {
		JSONObject right = login("13800000001", "123456");
		assertEquals("200", right.getString("code"));
		assertEquals("1", right.getJSONObject("data").getString("UID"));
		assertEquals("0", right.getJSONObject("data").getString("ShopCouponOrInfo"));

		JSONObject wrong = login("13800000001", "bad");
		assertEquals("400", wrong.getString("code"));
		// The screens drop the first six characters of a message, and what remains is the error
		// text.
		assertEquals("密码错误", wrong.getString("message").substring(6));
	}

	@Test
	public void answersNoInternetWhenNothingListens() throws Exception {
		int port;
		// The socket is closed at once, so the port was just free and nothing listens on it when
		// doPost connects.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		String reply = HttpUtil.doPost("http://127.0.0.1:" + port + "/serv/index.php?act=login", new HashMap<String, String>());
		assertEquals("noInternet", reply);
		assertTrue(HttpUtil.checkConnection(org.robolectric.RuntimeEnvironment.getApplication()));
	}
}
