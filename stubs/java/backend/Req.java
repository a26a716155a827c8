package backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A request to the backend: the query of the URL, the form fields and the uploaded files. */
public class Req {
	public final Map<String, String> query = new HashMap<>();
	public final Map<String, String> form = new HashMap<>();
	/** Uploaded files: part name to its bytes; fileNames holds the names the client gave. */
	public final Map<String, byte[]> files = new HashMap<>();
	public final Map<String, String> fileNames = new HashMap<>();

	public Req(String rawQuery, String contentType, InputStream body) throws Exception {
		parseUrlEncoded(rawQuery, query);
		byte[] bytes = readAll(body);
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			parseMultipart(bytes, contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
		} else {
			parseUrlEncoded(new String(bytes, StandardCharsets.UTF_8), form);
		}
	}

	public String act() {
		return query.get("act");
	}

	/** A form field, "" when it was not sent. */
	public String get(String name) {
		String value = form.get(name);
		return value == null ? "" : value;
	}

	/** The page asked for in the URL (&pageNow=N); 0 and a missing one both mean the first page. */
	public int page() {
		try {
			return Math.max(1, Integer.parseInt(query.get("pageNow")));
		} catch (RuntimeException e) {
			return 1;
		}
	}

	private static void parseUrlEncoded(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private void parseMultipart(byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headerStart = start + delimiter.length + 2;
			int next = indexOf(body, delimiter, headerStart);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
			String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName != null) {
				files.put(name, content);
				fileNames.put(name, fileName);
			} else if (name != null) {
				form.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static String attribute(String headers, String name) {
		int at = headers.indexOf(" " + name + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + name + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + name.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
