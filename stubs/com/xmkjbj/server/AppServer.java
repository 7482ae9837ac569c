/*
 * Stand-in for the app's server (it can't be had here): one small HTTP server on 127.0.0.1 with the
 * handlers that the app calls under /adroid/. LoginMobile.ashx checks the posted user name and
 * password against the users it was started with. ReceiveCheckImgMobile.ashx stores the uploaded
 * picture of user u; DTCheckImgMobile.ashx takes a challenge picture with its action code. They
 * judge no face: each answers only from what it received.
 * By hand: java -cp target/classes com.xmkjbj.server.AppServer [port] [users file] [picture folder]
 */
package com.xmkjbj.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AppServer implements HttpHandler {
	private final Properties users;
	private final File pictureDir;

	AppServer(Properties users, File pictureDir) {
		this.users = users;
		this.pictureDir = pictureDir;
	}

	/** Starts the server on 127.0.0.1 (port 0: a free one, see getAddress()). */
	public static HttpServer start(int port, Properties users, File pictureDir) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/adroid/", new AppServer(users, pictureDir));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		Properties users = new Properties();
		try (InputStream in = new FileInputStream(args.length > 1 ? args[1] : "stubs/users.properties")) {
			users.load(in);
		}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port, users, new File(args.length > 2 ? args[2] : "target/pictures"));
		System.out.println("api.url=http://127.0.0.1:" + port);
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		byte[] body = readAll(exchange.getRequestBody());
		String answer;
		if (path.endsWith("/LoginMobile.ashx")) {
			Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
			String password = users.getProperty(String.valueOf(form.get("username")));
			answer = password != null && password.equals(form.get("password")) ? "1" : "0";
		} else if (path.endsWith("/ReceiveCheckImgMobile.ashx")) {
			Map<String, byte[]> parts = parseMultipart(body, contentType);
			byte[] picture = parts.get("Fileinput");
			String uid = text(parts.get("u"));
			if (picture != null && picture.length > 0 && !uid.isEmpty()) {
				String bt = token(picture);
				pictureDir.mkdirs();
				File file = new File(pictureDir, uid.replaceAll("\\W", "_") + "_" + bt + ".jpg");
				Files.write(file.toPath(), picture);
				answer = "{\"flag\":\"1\",\"bt\":\"" + bt + "\",\"img\":\"" + file.getPath().replace("\\", "/") + "\"}";
			} else {
				answer = "{\"flag\":\"0\",\"bt\":\"\",\"img\":\"\"}";
			}
		} else if (path.endsWith("/DTCheckImgMobile.ashx")) {
			Map<String, byte[]> parts = parseMultipart(body, contentType);
			byte[] picture = parts.get("Fileinput");
			boolean passed = picture != null && picture.length > 0
					&& text(parts.get("Random")).matches("[1-4]");
			answer = "{\"flag\":\"" + (passed ? "1" : "0") + "\",\"bt\":\"" + (passed ? token(picture) : "") + "\"}";
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String token(byte[] picture) {
		return String.format("%08x", Arrays.hashCode(picture));
	}

	private static String text(byte[] part) {
		return part == null ? "" : new String(part, StandardCharsets.UTF_8).trim();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int len; (len = in.read(buffer)) != -1;) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	private static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			String[] keyValue = pair.split("=", 2);
			if (keyValue.length == 2)
				form.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
		}
		return form;
	}

	/** The parts of a multipart/form-data body by field name. */
	private static Map<String, byte[]> parseMultipart(byte[] body, String contentType) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		int at = contentType.indexOf("boundary=");
		if (at < 0)
			return parts;
		String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
		// ISO-8859-1 maps each byte to one char and back, so binary parts survive
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd)
				continue;
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
		}
		return parts;
	}
}
