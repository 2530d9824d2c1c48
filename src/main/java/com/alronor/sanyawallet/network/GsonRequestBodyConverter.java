/*
 * Turns an outgoing Retrofit body into an EncryptedRequestBean whose data holds the Base64Codec
 * encoding of the value's own JSON, and sends that bean as an application/json body.
 */
package com.alronor.sanyawallet.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import com.alronor.sanyawallet.network.bean.request.EncryptedRequestBean;
import com.alronor.sanyawallet.util.Base64Codec;

/**
 * 请求转换器
 */
public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

	private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
	private static final Charset CHARSET = Charset.forName("UTF-8");
	private final Gson gson;
	/**
	 * Adapter for T only; the outer EncryptedRequestBean is written with a separate adapter
	 * fetched from gson.
	 */
	private final TypeAdapter<T> adapter;

	GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
		this.gson = gson;
		this.adapter = adapter;
	}

	@Override
	public RequestBody convert(T value) throws IOException {
		return toRequestBody(value);
	}

	/**
	 * The value is serialized twice. It becomes JSON, that JSON is passed through
	 * Base64Codec.encode, and the result is sent as the data field of an EncryptedRequestBean
	 * written as JSON.
	 */
	public RequestBody toRequestBody(T value) throws IOException {

		String json = adapter.toJson(value);//将接口实体bean转化json

		json = Base64Codec.encode(json.getBytes());//再编码
		EncryptedRequestBean toBean = new EncryptedRequestBean();
		toBean.setData(json);
		Buffer buffer = new Buffer();
		// The writer only fills the in-memory okio buffer; nothing goes out until Retrofit sends
		// the returned RequestBody.
		Writer writer = new OutputStreamWriter(buffer.outputStream(), CHARSET);

		JsonWriter jsonWriter = gson.newJsonWriter(writer);
		TypeAdapter<EncryptedRequestBean> encryptedRequestBeanTypeAdapter = gson.getAdapter(EncryptedRequestBean.class);
		encryptedRequestBeanTypeAdapter.write(jsonWriter, toBean);
		// Closing the JsonWriter flushes the OutputStreamWriter; without it the buffer could still
		// be empty when it is read below.
		jsonWriter.close();

		// readByteString drains the buffer into an immutable copy of the exact body bytes.
		return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
	}
}
