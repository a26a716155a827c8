/*
 * Network helpers: a blocking form POST that returns the response body as text, and a check for an
 * active connection. doPost opens the connection and reads synchronously, so Android requires it
 * to run off the main thread.
 */
package com.example.yuan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

	/**
	 * 以表单方式POST参数（UTF-8），返回服务器内容；连接失败时返回 "noInternet"
	 */
	public static String doPost(String url, Map<String, String> params) {
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// Joins pairs as "a=1&b=2" with keys and values URL-encoded in UTF-8. Null
					// values become empty, so {"k": "a b"} gives "k=a+b".
					if (body.length() > 0) {
						body.append('&');
					}
					String value = entry.getValue() == null ? "" : entry.getValue();
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value, "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Status 400 or above reads the error stream, so the server's error body is still
			// returned. If the stream is null, the result is an empty string.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while (in != null && (len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			conn.disconnect();
			return result.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception returns this marker string, including a bad URL, a timeout after 10
			// seconds or an IO failure. It still reaches callers as if it were a body.
			return "noInternet";
		}
	}

	/**
	 * 判断网络是否可用
	 */
	public static boolean checkConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager or no active network both count as not connected.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
