/*
 * Reads a SOAP envelope from the response, takes the JSON string in its body's data element, and
 * maps it onto the requested class with Gson.
 */
package com.alronor.sanyawallet.network;

import android.util.Log;

import com.google.gson.Gson;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.SoapEnvelope;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;

import retrofit2.Converter;

/**
 * retrofit自定义解析
 */
public class SimpleXmlResponseBodyConverter<T> implements Converter<ResponseBody, T> {
	private final Class<T> type;
	private final Serializer serializer;
	private final boolean strict;

	SimpleXmlResponseBodyConverter(Class<T> type, Serializer serializer, boolean strict) {
		this.type = type;
		this.serializer = serializer;
		this.strict = strict;
	}

	@Override
	public T convert(ResponseBody value) throws IOException {
		return parseResponse(value);
	}

	public T parseResponse(ResponseBody value) throws IOException {
		T result;
		try {
			// strict comes from the factory; the body is closed in the finally block whether
			// parsing succeeds or fails.
			SoapEnvelope soapEnvelope = serializer.read(SoapEnvelope.class, value.charStream(), strict);
			String json = soapEnvelope.responseBody.responseDataBean.data;
			//用gson解析数据并返回
			T t = new Gson().fromJson(json, type);
			result = t;
			// Gson gives null for an empty or null JSON string, and that case is reported here as
			// an exception instead of returned.
			if (result == null) {
				throw new IllegalStateException("Could not deserialize body as " + type);
			}
			Log.i("响应数据" + t.getClass().getName(), json);
		} catch (RuntimeException | IOException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			value.close();
		}
		return result;
	}
}
