package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson reading and writing of the wallet models (field names come from their @SerializedName).
 * A body that is not valid JSON for the type reads as null.
 */
public class JsonUtil {
  private static final Gson gson = new GsonBuilder().create();

  public static Gson getGson() {
    return gson;
  }

  public static String toJson(Object obj) {
    return gson.toJson(obj);
  }

  public static String serialize(Object obj) {
    return toJson(obj);
  }

  public static <T> T fromJson(String json, Class<T> cls) {
    if (json == null) {
      return null;
    }
    try {
      return gson.fromJson(json, cls);
    } catch (JsonParseException e) {
      return null;
    }
  }

  public static <T> List<T> fromJsonList(String json, Class<T> cls) {
    if (json == null) {
      return null;
    }
    try {
      Type type = TypeToken.getParameterized(List.class, cls).getType();
      return gson.fromJson(json, type);
    } catch (JsonParseException e) {
      return null;
    }
  }

  public static <T> T deserializeToObject(String json, Class<T> cls) {
    return fromJson(json, cls);
  }

  public static <T> List<T> deserializeToList(String json, Class<T> cls) {
    return fromJsonList(json, cls);
  }
}
