/*
 * Retrofit converter factory for SOAP XML endpoints. It hands raw class types to the Simple XML
 * converters and declines any other type by returning null, which makes Retrofit try the next
 * registered factory. The strict flag chosen at creation is passed on to response parsing.
 */
package com.alronor.sanyawallet.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class SimpleXmlConverterFactory extends Converter.Factory {
	private final Serializer serializer;
	private final boolean strict;

	public static SimpleXmlConverterFactory create() {
		return create(new Persister());
	}

	/**
	 * Strict mode, which is passed to Serializer.read when responses are parsed.
	 */
	public static SimpleXmlConverterFactory create(Serializer serializer) {
		return new SimpleXmlConverterFactory(serializer, true);
	}

	public static SimpleXmlConverterFactory createNonStrict() {
		return createNonStrict(new Persister());
	}

	public static SimpleXmlConverterFactory createNonStrict(Serializer serializer) {
		if (serializer == null) {
			throw new NullPointerException("serializer == null");
		}
		return new SimpleXmlConverterFactory(serializer, false);
	}

	private SimpleXmlConverterFactory(Serializer serializer, boolean strict) {
		this.serializer = serializer;
		this.strict = strict;
	}

	public boolean isStrict() {
		return strict;
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type,
															Annotation[] annotations, Retrofit retrofit) {
		// Parameterised types such as List<Foo> are not instances of Class, so they fall through
		// to other factories.
		if (!(type instanceof Class<?>)) {
			return null;
		}
		Class<?> cls = (Class<?>) type;
		return new SimpleXmlResponseBodyConverter<>(cls, serializer, strict);
	}

	@Nullable
	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
		if (!(type instanceof Class<?>)) {
			return null;
		}
		// The type is not needed here, because the request converter turns any value into JSON
		// with Gson before wrapping it in XML.
		return new SimpleXmlRequestBodyConverter<>(serializer);
	}
}
