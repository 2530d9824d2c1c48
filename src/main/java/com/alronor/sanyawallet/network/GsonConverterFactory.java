/*
 * Plugs Gson into Retrofit for the app's JSON endpoints. For each body type Retrofit asks about,
 * it fetches a Gson TypeAdapter and wraps it in the request or response converter, and those
 * converters handle the Base64 envelope.
 */
package com.alronor.sanyawallet.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Json 转换器
 */
public class GsonConverterFactory extends Converter.Factory {

	private final Gson gson;

	/**
	 * Uses a Gson with default settings.
	 */
	public static GsonConverterFactory create() {
		return create(new Gson());
	}

	/**
	 * Rejects null at once, so a missing Gson fails here rather than on the first request.
	 */
	public static GsonConverterFactory create(Gson gson) {
		if (gson == null) {
			throw new NullPointerException("gson == null");
		}
		return new GsonConverterFactory(gson);
	}

	private GsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
															Retrofit retrofit) {
		// The adapter is resolved once here and then reused by the converter for every body it
		// handles.
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonResponseBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
														  Annotation[] methodAnnotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new GsonRequestBodyConverter<>(gson, adapter);
	}
}
