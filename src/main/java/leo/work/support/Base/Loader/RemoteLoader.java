/*
 * Issues HTTP requests through the inherited enqueue call and reports each outcome to one
 * LoadListener. The network callbacks post a Message whose arg1 holds MSG_FAILURE or MSG_SUCCESS
 * to a Handler, so the listener runs on the thread the Handler was built on. A response counts as
 * success when its body parses as a JSON object.
 */
package leo.work.support.Base.Loader;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import leo.work.support.common.HttpHelper;

public class RemoteLoader extends HttpHelper {

    private final Handler handler;

    final int MSG_FAILURE = 0;
    final int MSG_SUCCESS = 1;

    public RemoteLoader() {
        // The no-argument Handler constructor attaches to the current thread's Looper, so the
        // loader must be created on a thread that has one, such as the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Dispatches on arg1: 0 calls onFailure, 1 calls onSuccess, other values are
                // ignored; listener must be set before a message arrives.
                switch (msg.arg1) {
                    case MSG_FAILURE:
                        listener.onFailure();
                        break;
                    case MSG_SUCCESS:
                        listener.onSuccess();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void fetchData() {
        String url = "";
        Request request = new Request.Builder().url(url).build();
        enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error becomes a failure message rather than an exception thrown to the
                // caller.
                Message msg = handler.obtainMessage();
                msg.arg1 = MSG_FAILURE;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read fully as a string; if it is not a valid JSON object the
                    // JSONException branch reports failure, and the HTTP status code plays no part
                    // in the outcome.
                    JSONObject responseObj = new JSONObject(response.body().string());

                    Message msg = handler.obtainMessage();
                    msg.arg1 = MSG_SUCCESS;
                    handler.sendMessage(msg);

                } catch (JSONException e) {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = MSG_FAILURE;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public void postData() {
        // Same flow as fetchData, but the request is a POST with a form-encoded body.
        FormBody requestBody = new FormBody.Builder()
                .add("", "")
                .build();
        String url = "";
        Request request = new Request.Builder().url(url).post(requestBody).build();
        enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = handler.obtainMessage();
                msg.arg1 = MSG_FAILURE;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject responseObj = new JSONObject(response.body().string());

                    Message msg = handler.obtainMessage();
                    msg.arg1 = MSG_SUCCESS;
                    handler.sendMessage(msg);

                } catch (JSONException e) {
                    Message msg = handler.obtainMessage();
                    msg.arg1 = MSG_FAILURE;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Read each time a message is handled, so whichever listener is set at delivery time gets the
     * result.
     */
    public LoadListener listener;

    public interface LoadListener {
        void onSuccess();

        void onFailure();
    }
}
