/*
 * Sends HTTP requests asynchronously through one shared OkHttp client. enqueue passes the raw
 * callback straight through. enqueueJson reads each response body as a JSON object and checks its
 * integer "result" field: zero goes to JsonCallback.onSuccess, and any other outcome goes to
 * onError with a code. Both callbacks run on OkHttp's worker thread, not the Android main thread.
 */
package leo.work.support.common;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpHelper {
    public static final OkHttpClient client = new OkHttpClient();
    static {
        client.connectTimeoutMillis();
    }
    public static interface JsonCallback {
        void onError(int resultCode, String resultMessage);
        void onSuccess(JSONObject jsonObject) throws Exception;
    } 
    public static void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }
    /**
     * onError codes: -100 is a transport failure, -200 is an unreadable or non-JSON body or a
     * missing field, and any other value is the server's own nonzero "result" paired with its
     * "result_msg".
     */
    public static void enqueueJson(Request request, final JsonCallback jsonCallback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                jsonCallback.onError(-100, e.getMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String bodyString = response.body().string();
                    JSONObject jsonObject = new JSONObject(bodyString);
                    int resultCode = jsonObject.getInt("result");
                    if (resultCode == 0) {
                        // An exception thrown by onSuccess is caught below, so the same callback
                        // also gets onError(-200, ...).
                        jsonCallback.onSuccess(jsonObject);
                    } else {
                        jsonCallback.onError(jsonObject.getInt("result"), jsonObject.getString("result_msg"));
                    }
                } catch (Exception e) {
                    jsonCallback.onError(-200, e.getMessage());
                }
            }
        });
    }
}
