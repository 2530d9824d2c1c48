/*
 * Sends HTTP requests through the Weex default HTTP adapter and hands back success, status code,
 * parsed body and headers through an MpResultCallback. The public entry points all lead to send,
 * which builds a WXRequest with a user agent and Accept header, appends non-blank query parameters
 * to baseUrl + url, form-encodes fields or carries a JSON string as the body, and collects the
 * sent parameters in a map. Before dispatch, send passes the relative url, the live header map and
 * that parameter map to the abstract execute hook, so a subclass can add headers. ResponseHandler
 * keeps the first value of each response header, then decodes the body by its charset and parses
 * it as JSON.
 */
package com.belvabex.zq.dialog;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galdaza.yicrypto.YiCryptoException;

import org.apache.weex.adapter.IWXHttpAdapter;
import org.apache.weex.common.WXRequest;
import org.apache.weex.common.WXResponse;
import org.apache.weex.http.WXHttpUtil;
import org.apache.weex.utils.WXLogUtils;

import com.belvabex.mpweex.MpWeexManager.MpResultCallback;

public abstract class BaseHttpClient {
	/**
	 * Milliseconds copied into each WXRequest; the constructor replaces the -1 with 5000.
	 */
	private int timeoutMs = -1;
	/**
	 * One adapter per client instance, reused for every request.
	 */
	private org.apache.weex.adapter.DefaultWXHttpAdapter adapter = new org.apache.weex.adapter.DefaultWXHttpAdapter();
	private String baseUrl;

	/**
	 * Matched against the lower-cased Content-Type, so "text/html; charset=GBK" yields "gbk"; only
	 * letters, digits and hyphens are captured.
	 */
	private static final Pattern CHARSET_PATTERN = Pattern.compile("charset=([a-z0-9-]+)");

	public int getTimeout() {
		return timeoutMs;
	}

	public void setTimeout(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	/**
	 * baseUrl is prefixed to each relative url as is, with no separator added: "svc" and "/list"
	 * give "svc/list".
	 */
	public BaseHttpClient(String baseUrl) {
		this.baseUrl = baseUrl;

		timeoutMs = 5 * 1000;
	}

	public void get(String url, JSONObject params, MpResultCallback callback) {
		this.getUrl(baseUrl, url, params, callback, null);
	}

	public void getWithTag(String url, JSONObject params, MpResultCallback callback, String tag) {
		this.getUrl(baseUrl, url, params, callback, tag);
	}

	/**
	 * Exceptions while building or dispatching are logged and reported as onResult(false, -1,
	 * null, null); failures after dispatch arrive through ResponseHandler instead.
	 */
	public void getUrl(String baseUrl, String url, JSONObject params, MpResultCallback callback, String tag) {
		try {
			this.send(baseUrl, url, "GET", null, params, null, null, callback, tag);
		} catch (Exception e) {
			WXLogUtils.e("mpweex", "fetch failed: " + e.getMessage());
			if (callback != null)
				callback.onResult(false, -1, null, null);
		}
	}

	public void post(String url, JSONObject formParams, MpResultCallback callback) {
		this.postUrl(baseUrl, url, formParams, callback, null);
	}

	public void postWithTag(String url, JSONObject formParams, MpResultCallback callback, String tag) {
		this.postUrl(baseUrl, url, formParams, callback, tag);
	}

	public void postUrl(String baseUrl, String url, JSONObject formParams, MpResultCallback callback, String tag) {
		try {
			// Form posts send formParams as body fields with no query parameters; a null
			// formParams throws inside send and ends up in the catch below.
			this.send(baseUrl, url, "POST", "application/x-www-form-urlencoded", null, formParams, null, callback, tag);
		} catch (Exception e) {
			WXLogUtils.e("mpweex", "fetch failed: " + e.getMessage());
			if (callback != null)
				callback.onResult(false, -1, null, null);
		}
	}

	public void postJson(String url, JSONObject jsonParams, MpResultCallback callback) {
		this.postJsonUrl(baseUrl, url, jsonParams, callback, null);
	}

	public void postJsonWithTag(String url, JSONObject jsonParams, MpResultCallback callback, String tag) {
		this.postJsonUrl(baseUrl, url, jsonParams, callback, tag);
	}

	public void postJsonUrl(String baseUrl, String url, JSONObject jsonParams, MpResultCallback callback, String tag) {
		try {
			// jsonParams is serialized here, so a null jsonParams throws inside the try and is
			// reported as a failed result.
			this.send(baseUrl, url, "POST", "application/json", null, null, jsonParams.toJSONString(), callback, tag);
		} catch (Exception e) {
			WXLogUtils.e("mpweex", "fetch failed: " + e.getMessage());
			if (callback != null)
				callback.onResult(false, -1, null, null);
		}
	}

	/**
	 * Unlike the get/post methods, this one does not catch, so exceptions reach the caller and the
	 * callback is not invoked for them.
	 */
	public void request(String url, String method, String contentType, JSONObject getParams, JSONObject formParams,
			String jsonParams, MpResultCallback callback) throws UnsupportedEncodingException, YiCryptoException {
		this.send(baseUrl, url, method, contentType, getParams, formParams, jsonParams, callback, null);
	}

	public void requestWithTag(String url, String method, String contentType, JSONObject getParams,
			JSONObject formParams, String jsonParams, MpResultCallback callback, String tag)
			throws UnsupportedEncodingException, YiCryptoException {
		this.send(baseUrl, url, method, contentType, getParams, formParams, jsonParams, callback, tag);
	}

	public void send(String baseUrl, String url, String method, String contentType, JSONObject getParams,
			JSONObject formParams, String jsonParams, MpResultCallback callback, String tag)
			throws UnsupportedEncodingException, YiCryptoException {
		org.apache.weex.WXEnvironment.getConfig();
		String userAgent = WXHttpUtil.assembleUserAgent(org.apache.weex.WXEnvironment.getApplication(), org.apache.weex.WXEnvironment.getConfig());
		WXRequest wxRequest = new WXRequest();
		// The JSON string is the body by default; the form branch below overwrites it.
		wxRequest.body = jsonParams;
		wxRequest.timeoutMs = timeoutMs;
		wxRequest.instanceId = null;
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("user-agent", userAgent);
		headerMap.put("Accept", "application/json");
		wxRequest.paramMap = headerMap;

		HashMap<String, String> reqParams = new HashMap<String, String>();
		// Values that are null or blank after trimming are skipped, and each encoded pair is
		// followed by "&"; the substring drops that last "&", or the lone "?" when nothing was
		// added, so {a:"1", b:" "} gives url + "?a=1".
		StringBuilder sbParams = new StringBuilder("?");
		if (getParams != null) {
			for (String key : getParams.keySet()) {
				String value = getParams.getString(key);
				if (value != null && !"".equals(value.trim())) {
					reqParams.put(key, value);
					sbParams.append(urlEncode(key)).append("=").append(urlEncode(value)).append("&");
				}
			}
		}
		wxRequest.url = baseUrl + url + sbParams.substring(0, sbParams.length() - 1);

		// Form fields follow the same blank rule and are joined with "&" without a trailing
		// separator.
		if ("application/x-www-form-urlencoded".equals(contentType)) {
			StringBuilder bodyParams = new StringBuilder();
			for (String key : formParams.keySet()) {
				String value = formParams.getString(key);
				if (value != null && !"".equals(value.trim())) {
					reqParams.put(key, value);
					if (bodyParams.length() > 0) {
						bodyParams.append("&");
					}
					try {
						bodyParams.append(URLEncoder.encode(key, "utf8")).append("=")
								.append(URLEncoder.encode(value, "utf8"));
					} catch (Exception e) {
					}
				}
			}
			wxRequest.body = bodyParams.toString();
		}
		// Content-Type is sent only when there is a body, so a GET with no JSON string goes out
		// without it.
		if (wxRequest.body != null) {
			headerMap.put("Content-Type", contentType);
		}

		// The JSON body joins the collected parameters under "entity", overwriting any query or
		// form value with that key.
		if (!TextUtils.isEmpty(jsonParams)) {
			reqParams.put("entity", jsonParams);
		}

		// The hook runs once headers and parameters are final but before the method is set and the
		// request sent; headers it puts into headerMap go out, because wxRequest.paramMap refers
		// to the same map.
		this.execute(url, headerMap, reqParams, tag);

		// The method is upper-cased and checked against six verbs; null or anything else, such as
		// "OPTIONS", becomes GET, while the body and Content-Type chosen above stay.
		method = method == null ? null : method.toUpperCase();
		if ("GET".equals(method) || "POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method)
				|| "HEAD".equals(method) || "PATCH".equals(method)) {
			wxRequest.method = method;
		} else {
			wxRequest.method = "GET";
		}

		if (adapter != null) {
			adapter.sendRequest(wxRequest, new ResponseHandler(callback));
		} else {
			WXLogUtils.e("WXHttpUtils", "No HttpAdapter found,request failed.");
		}
	}

	/**
	 * Returns the raw text if the charset name is rejected.
	 */
	private static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	// Called before the request is sent; subclasses may adjust the headers using the collected parameters.
	protected abstract void execute(String serviceName, Map<String, String> headerMap, HashMap<String, String> reqParams, String tag)
			throws UnsupportedEncodingException, YiCryptoException;

	/**
	 * One handler per request; onHeadersReceived has to run before onHttpFinish, or headers stays
	 * null, the callback gets null headers and the body is decoded as UTF-8.
	 */
	public static class ResponseHandler implements IWXHttpAdapter.OnHttpListener {
		private MpResultCallback callback;
		private Map<String, String> headers;

		ResponseHandler(MpResultCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onHttpStart() {
		}

		@Override
		public void onHttpUploadProgress(int uploadProgess) {
		}

		@Override
		public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
			// Multi-valued headers keep only their first value, empty lists are dropped, and a
			// null key is stored under "_".
			Map<String, String> simpleHeaders = new HashMap<String, String>();
			if (headers != null) {
				for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
					if (entry.getValue().size() > 0) {
						simpleHeaders.put(entry.getKey() == null ? "_" : entry.getKey(), entry.getValue().get(0));
					}
				}
			}
			this.headers = simpleHeaders;
		}

		@Override
		public void onHttpResponseProgress(int loadedLength) {
		}

		@Override
		public void onHttpFinish(WXResponse wxResponse) {
			if (callback != null) {
				int code = 0;
				boolean success = false;
				Object response = null;
				// A null response or status "-1" gives code -1, success false and the error
				// message if any; otherwise the status string is parsed and 200 to 299 counts as
				// success.
				if (wxResponse != null && !"-1".equals(wxResponse.statusCode)) {
					code = Integer.parseInt(wxResponse.statusCode);
					success = code >= 200 && code <= 299;
					// A 400 returns the adapter's error message instead of the body; other codes,
					// such as 500, still have their body decoded and parsed.
					if (code == 400) {
						response = wxResponse.errorMsg;
					} else {
						if (wxResponse.originalData != null) {
							byte[] bodyBytes = wxResponse.originalData;
							String contentType = getHeaderIgnoreCase(headers, "Content-Type");
							String body = decodeBody(bodyBytes, contentType);
							response = body;
							try {
								// A body that fails JSON parsing turns success to false and
								// returns a fixed error string instead of the text.
								response = parseBody(body, org.apache.weex.http.Options.Type.json);
							} catch (JSONException e) {
								WXLogUtils.e("", e);
								success = false;
								response = "{'err':'Data parse failed!'}";
							}
						}
					}
				} else {
					code = -1;
					response = wxResponse == null ? null : wxResponse.errorMsg;
				}
				callback.onResult(success, code, response, headers);
			}
			// In debuggable builds the raw bytes are logged with the platform default charset,
			// whatever charset was used for decoding.
			if (org.apache.weex.WXEnvironment.isApkDebugable()) {
				WXLogUtils.d("WXHttpUtils",
						wxResponse == null || wxResponse.originalData == null ? "response data is NUll!"
								: new String(wxResponse.originalData));
			}
		}

		/**
		 * For jsonp the text between the first "(" and the last ")" is parsed, so cb({"a":1})
		 * gives {"a":1}; an empty body or missing or misordered parentheses give an empty object,
		 * and other types return the string unchanged.
		 */
		private static Object parseBody(String body, org.apache.weex.http.Options.Type type) throws JSONException {
			if (type == org.apache.weex.http.Options.Type.json) {
				return JSONObject.parse(body);
			} else if (type == org.apache.weex.http.Options.Type.jsonp) {
				if (body == null || body.isEmpty()) {
					return new JSONObject();
				}
				int start = body.indexOf("(");
				int end = body.lastIndexOf(")");
				start = start + 1;
				return (start == 0 || start >= end || end <= 0) ? new JSONObject()
						: JSONObject.parse(body.substring(start, end));
			}
			return body;
		}

		/**
		 * UTF-8 is used when there is no Content-Type or no charset parameter; an unsupported
		 * charset name falls back to the platform default.
		 */
		private static String decodeBody(byte[] body, String contentType) {
			String charset = "utf-8";
			if (contentType != null) {
				Matcher matcher = CHARSET_PATTERN.matcher(contentType.toLowerCase());
				if (matcher.find()) {
					charset = matcher.group(1);
				}
			}
			try {
				return new String(body, charset);
			} catch (UnsupportedEncodingException e) {
				WXLogUtils.e("", e);
				return new String(body);
			}
		}

		private static String getHeaderIgnoreCase(Map<String, String> heads, String key) {
			if (heads == null) {
				return null;
			}
			// Tries the exact key, then any key that matches ignoring case.
			if (heads.containsKey(key)) {
				return heads.get(key);
			}
			// Linear scan, so a stored key such as "content-type" is still found when the exact
			// lookup misses.
			for (Map.Entry<String, String> entry : heads.entrySet()) {
				if (key.equalsIgnoreCase(entry.getKey())) {
					return entry.getValue();
				}
			}
			return null;
		}
	}
}
