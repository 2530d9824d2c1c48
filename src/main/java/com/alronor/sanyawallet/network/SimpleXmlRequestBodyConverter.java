/*
 * Wraps an outgoing value in a SOAP envelope. The value becomes JSON through a new default Gson,
 * and that JSON is set as the data of a RequestDataBean inside a SoapBody inside a SoapEnvelope.
 * The Simple XML serializer then writes the envelope as the UTF-8 XML request body.
 */
package com.alronor.sanyawallet.network;

import android.util.Log;

import com.google.gson.Gson;
import com.alronor.sanyawallet.network.bean.request.RequestDataBean;
import com.alronor.sanyawallet.network.bean.request.SoapBody;
import com.alronor.sanyawallet.network.bean.request.SoapEnvelope;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.simpleframework.xml.Serializer;

import retrofit2.Converter;

/**
 * retrofit自定义请求处理
 */
public class SimpleXmlRequestBodyConverter<T> implements Converter<T, RequestBody> {
	private static final MediaType MEDIA_TYPE = MediaType.get("application/xml; charset=UTF-8");
	private static final String CHARSET_NAME = "UTF-8";

	private final Serializer serializer;

	SimpleXmlRequestBodyConverter(Serializer serializer) {
		this.serializer = serializer;
	}

	@Override
	public RequestBody convert(T value) throws IOException {
		return toRequestBody(value);
	}

	public RequestBody toRequestBody(T value) throws IOException {
		Buffer buffer = new Buffer();
		try {
			//利用Gson将请求的bean再次转化为json给data内部
			Gson gson = new Gson();
			String json = gson.toJson(value);
			Log.i("请求数据", json);
			RequestDataBean requestDataBean = new RequestDataBean();
			requestDataBean.setData(json);
			SoapBody body = new SoapBody();
			body.setRequestDataBean(requestDataBean);
			SoapEnvelope soapEnvelope = new SoapEnvelope();
			soapEnvelope.setRequestBody(body);

			Writer writer = new OutputStreamWriter(buffer.outputStream(), CHARSET_NAME);
			// Serializer.write declares a plain Exception; the catches below rethrow runtime and
			// IO errors unchanged and wrap any other in a RuntimeException.
			serializer.write(soapEnvelope, writer);
			// Flushing moves the encoded characters into the buffer before readByteString reads
			// it.
			writer.flush();
		} catch (RuntimeException | IOException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
	}
}
