package com.renralia.dao;

import com.renralia.define.IVLCgi;
import com.renralia.define.VLCgiParam;
import com.renralia.dto.VLJSONObject;
import com.renralia.exception.VLForceUpdateException;
import com.renralia.exception.VLMaintenanceException;
import com.renralia.util.VLLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Base of the DAOs that call one CGI and read a JSON answer.<br>
 * The CGI's parameters are POSTed as URL-encoded form fields to the CGI's URL. The answer is a
 * JSON object carrying maintenance_flag and update_flag beside the data.
 *
 * @param <T> the answer's type
 */
public abstract class AbstractVLCgiDao<T> implements IVLDao<T> {

	private static final String CHARSET = "UTF-8";
	private static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";

	private final IVLCgi cgi;

	protected AbstractVLCgiDao(IVLCgi cgi) {
		// Only the CGI is kept; its parameters are read from the prefs when execute runs.
		this.cgi = cgi;
	}

	/**
	 * Sends the request and parses the answer.
	 *
	 * @return the parsed answer; null when parse gives none
	 * @throws IOException when the request fails, the status is not 200 or the answer is no JSON
	 */
	@Override
	public T execute() throws Exception {
		String body = post(cgi.getUrl(), createForm(getParamMap()), cgi.getTimeout());
		String jsonText = decodeAnswer(body);
		VLJSONObject json = jsonText == null ? null : VLJSONObject.create(jsonText);
		if (json == null) {
			VLLogUtil.logD("answer is no JSON : ", cgi.getUrl());
			throw new IOException("answer is no JSON : " + cgi.getUrl());
		}
		// Maintenance is tested first, so an answer with both flags goes to the maintenance view.
		if (json.getStringToBoolean(VLCgiParam.MAINTENANCE_FLAG)) {
			throw new VLMaintenanceException();
		}
		if (json.getStringToBoolean(VLCgiParam.UPDATE_FLAG)) {
			throw new VLForceUpdateException();
		}
		return parse(json);
	}

	@Override
	public int getRetryLimit() {
		return cgi.getRetryLimit();
	}

	/**
	 * @return the parameters to send; by default those of the CGI
	 */
	protected Map<VLCgiParam, Object> getParamMap() {
		return cgi.getParamMap();
	}

	/**
	 * Turns the answer body into JSON text. The default takes the body as it is.
	 *
	 * @param body the answer body
	 * @return the JSON text, or null when it cannot be read
	 */
	protected String decodeAnswer(String body) {
		return body;
	}

	/**
	 * Builds the answer from the JSON object.
	 *
	 * @param json the answer, already checked for the maintenance and update flags
	 * @return the answer; null sends the task to its retry path
	 */
	protected abstract T parse(VLJSONObject json);

	/**
	 * Joins the parameters as form fields in the map's order. A null value is left out; any
	 * other value is sent as its String.valueOf text (a JSON object as its JSON text).
	 */
	private static String createForm(Map<VLCgiParam, Object> paramMap) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (paramMap == null) {
			return sb.toString();
		}
		for (Map.Entry<VLCgiParam, Object> entry : paramMap.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey().getParam(), CHARSET));
			sb.append('=');
			sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
		}
		return sb.toString();
	}

	/**
	 * POSTs a form and returns the answer body as text.
	 *
	 * @return the body
	 * @throws IOException when the request fails or the status is not 200
	 */
	static String post(String url, String form, int timeout) throws IOException {
		return new String(request(url, form, timeout), CHARSET);
	}

	/**
	 * Sends one request: a POST of form when form is not null, else a GET.
	 *
	 * @param url the absolute URL
	 * @param form the URL-encoded form, or null for a GET
	 * @param timeout connect and read timeout in milliseconds
	 * @return the whole body
	 * @throws IOException when the request fails (timeout, refused connection, broken stream) or
	 *         the status is not 200
	 */
	static byte[] request(String url, String form, int timeout) throws IOException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setUseCaches(false);
			if (form != null) {
				byte[] data = form.getBytes(CHARSET);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", CONTENT_TYPE_FORM);
				connection.setFixedLengthStreamingMode(data.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(data);
				} finally {
					out.close();
				}
			} else {
				connection.setRequestMethod("GET");
			}
			int status = connection.getResponseCode();
			VLLogUtil.logD("status " + status + " : ", url);
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("status " + status + " : " + url);
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				int length;
				while ((length = in.read(chunk)) != -1) {
					buffer.write(chunk, 0, length);
				}
				return buffer.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Timeouts, refused connections and broken streams are recorded by the task, then
			// go to its retry path.
			VLLogUtil.logD("request failed : ", url);
			throw e;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
