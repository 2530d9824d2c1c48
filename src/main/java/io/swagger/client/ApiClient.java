package io.swagger.client;

import com.alronor.sanyawallet.UserSession;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The wallet server's client. Calls block, so screens make them off the main thread. A 2xx reply
 * hands back its body; any other reply is read as a CommonModel {code, message} and thrown as an
 * ApiException with the server's code. The server is the setting "stub.server"
 * (default http://127.0.0.1:18080) followed by {@link #BASE_PATH}. While a user is signed in each
 * request carries the headers "uno" and "token" that the server knows the session by.
 */
public class ApiClient {
  public static final String SERVER_PROPERTY = "stub.server";
  public static final String DEFAULT_SERVER = "http://127.0.0.1:18080";
  public static final String BASE_PATH = "/wallet";

  private static ApiClient defaultApiClient;

  private final Map<String, String> defaultHeaderMap = new HashMap<String, String>();
  private final OkHttpClient httpClient = new OkHttpClient.Builder()
      .connectTimeout(15, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS)
      .build();

  public static synchronized ApiClient getDefaultApiClient() {
    if (defaultApiClient == null) {
      defaultApiClient = new ApiClient();
    }
    return defaultApiClient;
  }

  public static ApiClient getInstance() {
    return getDefaultApiClient();
  }

  /** The host all calls go to: the "stub.server" setting. */
  public static String getServer() {
    String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
  }

  public String getBasePath() {
    return getServer() + BASE_PATH;
  }

  public void addDefaultHeader(String name, String value) {
    synchronized (defaultHeaderMap) {
      defaultHeaderMap.put(name, value);
    }
  }

  public static String parameterToString(Object param) {
    if (param == null) {
      return "";
    } else if (param instanceof Date) {
      return String.valueOf(((Date) param).getTime());
    } else if (param instanceof Collection) {
      StringBuilder joined = new StringBuilder();
      for (Object item : (Collection) param) {
        if (joined.length() > 0) {
          joined.append(",");
        }
        joined.append(String.valueOf(item));
      }
      return joined.toString();
    }
    return String.valueOf(param);
  }

  /**
   * The query pairs of one parameter. A null value adds nothing; a collection is joined by the
   * format ("csv" by default, "ssv", "tsv", "pipes") or sent once per item ("multi").
   */
  public static List<Pair> parameterToPairs(String collectionFormat, String name, Object value) {
    List<Pair> params = new ArrayList<Pair>();
    if (name == null || name.isEmpty() || value == null) {
      return params;
    }
    if (!(value instanceof Collection)) {
      params.add(new Pair(name, parameterToString(value)));
      return params;
    }
    Collection valueCollection = (Collection) value;
    if (valueCollection.isEmpty()) {
      return params;
    }
    if ("multi".equals(collectionFormat)) {
      for (Object item : valueCollection) {
        params.add(new Pair(name, parameterToString(item)));
      }
      return params;
    }
    String delimiter = ",";
    if ("ssv".equals(collectionFormat)) {
      delimiter = " ";
    } else if ("tsv".equals(collectionFormat)) {
      delimiter = "\t";
    } else if ("pipes".equals(collectionFormat)) {
      delimiter = "|";
    }
    StringBuilder sb = new StringBuilder();
    for (Object item : valueCollection) {
      if (sb.length() > 0) {
        sb.append(delimiter);
      }
      sb.append(parameterToString(item));
    }
    params.add(new Pair(name, sb.toString()));
    return params;
  }

  /**
   * Reads a reply body: a list of cls when containerType is "array", else one cls.
   */
  public static Object deserialize(String json, String containerType, Class cls) throws ApiException {
    Object result;
    if ("array".equalsIgnoreCase(containerType) || "list".equalsIgnoreCase(containerType)) {
      result = JsonUtil.fromJsonList(json, cls);
    } else if (String.class.equals(cls)) {
      return json;
    } else {
      result = JsonUtil.fromJson(json, cls);
    }
    if (result == null) {
      throw new ApiException(10000, "model is null");
    }
    return result;
  }

  public String invokeAPI(String path, String method, List<Pair> queryParams, Object body,
                          Map<String, String> headerParams, Map<String, String> formParams,
                          String contentType) throws ApiException {
    return invoke(getBasePath() + path, method, queryParams, body, headerParams, formParams, contentType);
  }

  /**
   * A call to a server that the code names by its own host: only the host's path is kept, and the
   * call goes to the "stub.server" setting.
   */
  public String invokeAPI(String host, String path, String method, List<Pair> queryParams, Object body,
                          Map<String, String> headerParams, Map<String, String> formParams,
                          String contentType) throws ApiException {
    String hostPath = URI.create(host).getRawPath();
    if (hostPath == null || "/".equals(hostPath)) {
      hostPath = "";
    }
    return invoke(getServer() + hostPath + path, method, queryParams, body, headerParams, formParams, contentType);
  }

  private String invoke(String url, String method, List<Pair> queryParams, Object body,
                        Map<String, String> headerParams, Map<String, String> formParams,
                        String contentType) throws ApiException {
    HttpUrl parsed = HttpUrl.parse(url);
    if (parsed == null) {
      throw new ApiException(400, "Bad url: " + url);
    }
    HttpUrl.Builder urlBuilder = parsed.newBuilder();
    if (queryParams != null) {
      for (Pair pair : queryParams) {
        if (pair.getValue() != null) {
          urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
        }
      }
    }
    Request.Builder builder = new Request.Builder().url(urlBuilder.build());
    builder.header("Accept", "application/json");
    addSessionHeaders(builder);
    synchronized (defaultHeaderMap) {
      for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
        builder.header(header.getKey(), header.getValue());
      }
    }
    if (headerParams != null) {
      for (Map.Entry<String, String> header : headerParams.entrySet()) {
        if (header.getValue() != null) {
          builder.header(header.getKey(), header.getValue());
        }
      }
    }

    RequestBody requestBody = null;
    if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
      if (body != null) {
        String json = body instanceof String ? (String) body : JsonUtil.toJson(body);
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
      } else {
        FormBody.Builder form = new FormBody.Builder();
        if (formParams != null) {
          for (Map.Entry<String, String> field : formParams.entrySet()) {
            form.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
          }
        }
        requestBody = form.build();
      }
    }
    builder.method(method, requestBody);

    Response response = null;
    try {
      response = httpClient.newCall(builder.build()).execute();
      String text = response.body() == null ? null : response.body().string();
      if (response.isSuccessful()) {
        return text;
      }
      throw toApiException(response.code(), text);
    } catch (IOException e) {
      throw new ApiException(500, e.getMessage());
    } finally {
      if (response != null) {
        response.close();
      }
    }
  }

  /** Known by the server only while the user is signed in. */
  private void addSessionHeaders(Request.Builder builder) {
    UserSession session = UserSession.getInstance();
    if (session.isLoggedIn() && session.getUserId() != 0) {
      builder.header("uno", String.valueOf(session.getUserId()));
      if (session.getToken() != null) {
        builder.header("token", session.getToken());
      }
    }
  }

  private static ApiException toApiException(int status, String text) {
    io.swagger.client.model.CommonModel model =
        JsonUtil.fromJson(text, io.swagger.client.model.CommonModel.class);
    if (model != null && model.getCode() != null) {
      return new ApiException(model.getCode(), model.getMessage());
    }
    return new ApiException(status, text);
  }
}
