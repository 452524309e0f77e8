/*
 * Sends GET requests with their parameters in the URL and turns the reply into a JSONObject. Every
 * screen's background task calls getJSONObjectData and treats a null result as failure. The only
 * shared state is the timeout constant, which is used for both stages of the connection.
 */
package com.cd.co.cdandroidemployee.http;

import com.cd.co.cdandroidemployee.util.Const;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 访问服务器的共通方法
 */
public class HttpConnectUtil {

	/**
	 * Milliseconds, used for both the connect and the read timeout, so a silent server fails each
	 * stage after about ten seconds.
	 */
	private static final int TIME_OUT = 10000;

	/**
	 * Appends the map to path (which ends in "?") as a URL-encoded query string, sends it as a GET
	 * and returns the body parsed as a JSONObject. Any failure returns null, which the callers
	 * show as the "exception" message.
	 */
	public static JSONObject getJSONObjectData(String path, Map<String, String> map) {
		HttpURLConnection conn = null;
		try {
			StringBuffer sb = new StringBuffer(path);
			// Each pair becomes key=encodedValue&, so {code: X} on a path ending in "?" gives
			// path?code=X&. Only values are encoded, and the pairs follow the map's iteration
			// order.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				sb.append(entry.getKey()).append("=")
						.append(URLEncoder.encode(entry.getValue(), Const.CHARACTER_UTF_8)).append("&");
			}
			conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setRequestMethod("GET");
			// Any final status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return new JSONObject(new String(out.toByteArray(), Const.CHARACTER_UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early null return and a caught exception.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
