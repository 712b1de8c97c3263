/*
 * Sends one form-encoded POST and returns the response body as UTF-8 text. executeHttpPost first
 * works out the target, which the system property can redirect, and then encodes the pairs and
 * writes them. It rejects any status outside 2xx with an IOException, and otherwise reads the body
 * through readAll before the connection is closed.
 */
package com.sylato.chennaihalls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Posts form parameters to the venue server and returns the response body. When the system
 * property chennaihalls.server is set (for example http://127.0.0.1:8080), it replaces the scheme
 * and host of every URL and the path is kept.
 */
public class CustomHttpClient {

	public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters) throws IOException {
		URL target = new URL(url);
		String server = System.getProperty("chennaihalls.server");
		if (server != null) {
			// getFile keeps the path and any query string of the given URL. So only that path is
			// appended to the property's value, and the URL's own scheme, host and port are
			// dropped.
			target = new URL(server + target.getFile());
		}
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : postParameters) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) target.openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Integer division accepts the whole 2xx range: 200 and 204 both give 2, while 404
			// gives 4 and throws with the status and the resolved target.
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + target);
			}
			// The return value is computed before the finally block runs, so the body is read in
			// full before the connection is disconnected.
			return readAll(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		in.close();
		// Decoding once at the end keeps intact a multi-byte character that is split across two
		// 4096-byte reads.
		return body.toString("UTF-8");
	}
}
