/*
 * Form-encodes name/value pairs and sends them either as a POST body or, for any other method, as
 * a GET query string, then parses the whole reply as one JSON object. I/O and JSON failures are
 * logged and yield an empty object, so callers get that empty object instead of an exception.
 */
package com.alderia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

// Sends a request to one of the game's scripts and parses its JSON reply.
public class JSONParser {

	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				if (query.length() > 0) {
					query.append('&');
				}
				// A null value is sent as empty; e.g. the pairs (q, "a b") and (x, null) give
				// "q=a+b&x=".
				String value = param.getValue() == null ? "" : param.getValue();
				query.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}

			HttpURLConnection connection;
			if (method.equals("POST")) {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			} else {
				// With no parameters the URL is used as it is, without a trailing question mark.
				String address = query.length() > 0 ? url + "?" + query : url;
				connection = (HttpURLConnection) new URL(address).openConnection();
			}

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			// The body is gathered as bytes before decoding, so a multi-byte UTF-8 character split
			// across two reads still decodes correctly.
			return new JSONObject(body.toString("UTF-8"));
		} catch (IOException e) {
			Log.e("JSONParser", "Request failed: " + url, e);
		} catch (JSONException e) {
			Log.e("JSONParser", "Bad reply from " + url, e);
		}
		return new JSONObject();
	}
}
