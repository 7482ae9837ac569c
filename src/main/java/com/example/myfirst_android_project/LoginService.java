/*
 * Sends a login as a form POST and returns the server's reply text. login blocks while it writes
 * the encoded fields, reads the whole reply as UTF-8 and trims it. It throws on a bad URL, a
 * timeout, or an error status, where HttpURLConnection's getInputStream throws.
 */
package com.example.myfirst_android_project;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the server synchronously on LoginThread's thread; the answer text "1" is a success.
 */
class LoginService {

	String login(String username, String password) throws Exception {
		// The base address comes from the "api.url" system property, with a default when it is
		// unset.
		URL url = new URL(System.getProperty("api.url", "http://api.example") + "/adroid/LoginMobile.ashx");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 5 s to connect and 10 s per read; either delay throws SocketTimeoutException.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// Encoding keeps reserved characters from breaking the form, for example "a&b" becomes
		// "a%26b".
		String body = "username=" + URLEncoder.encode(username, "UTF-8")
				+ "&password=" + URLEncoder.encode(password, "UTF-8");
		// The request body is closed before the reply is read.
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		try (InputStream in = conn.getInputStream()) {
			byte[] buffer = new byte[1024];
			// Only the len bytes read are written; read returns -1 at the end of the reply.
			for (int len; (len = in.read(buffer)) != -1;) {
				result.write(buffer, 0, len);
			}
		} finally {
			// Disconnects even when reading throws.
			conn.disconnect();
		}
		// Trimming drops a trailing newline or spaces, so a reply of "1\n" compares equal to "1".
		return result.toString("UTF-8").trim();
	}
}
