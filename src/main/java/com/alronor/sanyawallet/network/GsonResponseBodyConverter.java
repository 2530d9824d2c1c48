/*
 * Unwraps responses of the form {status, info, data}. A status other than 1 becomes an
 * ApiException. On success the Base64 data is decoded, parsed as a JSON object, and put into a
 * fresh {status, info, data} object, which the Gson adapter for T then reads. decodeUnicodeEscapes
 * is the fallback for data that only becomes valid JSON once its escape sequences are restored.
 */
package com.alronor.sanyawallet.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.alronor.sanyawallet.network.exception.ApiException;
import com.alronor.sanyawallet.util.Base64Codec;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 返回转换器
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

	private static final String TAG = "ResponseBodyConverter";
	private final Gson gson;
	private final TypeAdapter<T> adapter;

	GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public T convert(ResponseBody value) throws IOException {
		return parseResponse(value);
	}

	/**
	 * 解析响应数据
	 */
	public T parseResponse(ResponseBody responseBody) throws IOException {
		String json = responseBody.string();
		Log.i(TAG, "length " + json.length());

		int status = -1;
		String info = "";
		JSONObject responseJson = null;
		try {
			responseJson = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not a JSON object ends here, with the parser's message.
			throw new ApiException(e.getMessage());
		}

		// A missing or non-numeric status reads as -1 and so counts as an error.
		status = responseJson.optInt("status", -1);
		info = responseJson.optString("info");
		if (status != 1) {//错误状态码
			responseBody.close();
			throw new ApiException(status, info);
		} else {//成功状态码
			byte[] bytes = Base64Codec.decode(responseJson.optString("data"));//解码数据
			String resp = new String(bytes);

			JSONObject newResponse = new JSONObject();
			try {
				newResponse.put("status", status);
				newResponse.put("info", info);
				try {//data 不是 JSON 对象时忽略
					// If parseData fails even after unescaping, the key is left out and the
					// adapter sees no data field; data that is a JSON array or a plain string ends
					// up the same way.
					newResponse.put("data", parseData(resp));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The rebuilt object is turned back into text so that the Gson adapter for T, not
				// org.json, maps it onto T.
				return this.adapter.fromJson(newResponse.toString());
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			} finally {
				responseBody.close();
			}
		}
	}

	/**
	 * 解析 data，仅在其本身不是合法 JSON 时才先还原转义再解析
	 */
	private static JSONObject parseData(String resp) throws JSONException {
		try {
			return new JSONObject(resp);
		} catch (JSONException e) {
			return new JSONObject(decodeUnicodeEscapes(resp));
		}
	}

	/**
	 * 还原字符串中的 Unicode 转义序列及 \t、\r、\n、\f 转义
	 *
	 * @param text 含转义序列的字符串
	 * @return 还原后的字符串
	 */
	public static String decodeUnicodeEscapes(String text) {
		int len = text.length();
		StringBuffer decoded = new StringBuffer(len);
		char aChar;
		for (int x = 0; x < len; ) {
			aChar = text.charAt(x++);
			if (aChar == '\\') {
				aChar = text.charAt(x++);
				if (aChar == 'u') {
					int value = 0;
					for (int i = 0; i < 4; i++) {
						aChar = text.charAt(x++);
						switch (aChar) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								value = (value << 4) + aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								value = (value << 4) + 10 + aChar - 'a';
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								value = (value << 4) + 10 + aChar - 'A';
								break;
							default:
								throw new IllegalArgumentException(
										"Malformed   \\uxxxx   encoding.");
						}
					}
					decoded.append((char) value);
				} else {

					// Escapes other than t, r, n and f keep only the escaped character, so a
					// backslash-quote becomes a quote and a double backslash becomes a single one.
					if (aChar == 't') {
						aChar = '\t';
					} else if (aChar == 'r')
						aChar = '\r';
					else if (aChar == 'n')
						aChar = '\n';
					else if (aChar == 'f')
						aChar = '\f';
					decoded.append(aChar);
				}
			} else {
				decoded.append(aChar);
			}
		}
		return decoded.toString();
	}
}
