/*
 * Lets the user change their nickname: onCreate loads the stored user and prefills the edit box,
 * and the submit handler sends the new nickname through a background task along with the stored
 * avatar and gender. On a zero result code the handler also sends the name to a second endpoint,
 * updates and stores the shared user object, posts it on the event bus and closes the screen. The
 * user field set in onCreate is the same object that is later changed and saved, so onCreate must
 * run before any submit.
 */
package com.alronor.sanyawallet.ui.mine.edit;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.Base64Codec;

import io.swagger.client.ApiException;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NameEditActivity extends BaseActivity {
    @BindView(R.id.editText)
    YiEditText editText;
    /**
     * Set in onCreate from the stored user; submit reads its avatar and gender and writes the new
     * nickname back into it.
     */
    UserModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.name_edit);
        user = new UserManager().getUser();
        // A non-empty name is shown with the cursor after its last character, so a 5-character
        // name gets selection 5.
        if (!TextUtils.isEmpty(user.getNickname(false))) {
            editText.setText(user.getNickname(false));
            editText.setSelection(user.getNickname(false).length());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_edit;
    }

    @OnClick(R.id.submitBtn)
    public void onClick() {
        String nickname = editText.getText().toString();
        // An empty box is not rejected: it is sent as an empty string, so submit still goes to the
        // server.
        if (StringUtils.isEmpty(nickname)) {
            nickname = "";
        }
        LoadingDialog.show(this);
        // The anonymous task can only capture effectively final locals, and nickname may be
        // reassigned above, so a final copy is taken.
        String finalNickname = nickname;
        createTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    // Avatar and gender are resent from the stored user as they are, so the only
                    // value the user changes here is the nickname.
                    return (T) new UserApi2().setUserinfo(finalNickname, user.getAvatar(), user.getGender());
                } catch (ApiException e) {
                    e.printStackTrace();
                    // The exception is returned instead of thrown, so onResult receives it and
                    // takes the error branch.
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(NameEditActivity.this);
                // Any result other than a CommonModel, including the returned ApiException, shows
                // the name error toast. A CommonModel with a non-zero code only closes the dialog.
                if (result instanceof CommonModel) {
                    if (((CommonModel) result).getCode() == 0) {
                        updateNickname(finalNickname);
                        ToastUtil.show(NameEditActivity.this, R.string.edit_success);
                        // The nickname is set before posting, so subscribers get the updated user,
                        // and the same object is then stored.
                        user.setNickname(finalNickname);
                        EventBus.getDefault().post(user);
                        new UserManager().updateUser(user);
                        NameEditActivity.this.finish();
                    }
                } else {
                    ToastUtil.show(NameEditActivity.this, R.string.edit_name_error);
                }
            }
        }));
    }

    /**
     * Sends the nickname to a second endpoint, keyed by the user's uno under "openid". The request
     * is queued on a new client, and its result is not passed back to the caller.
     */
    private void updateNickname(String finalNickname) {
        try {
            JSONObject object = new JSONObject();
            object.put("openid", user.getUno());
            object.put("nickname", finalNickname);

            // The JSON object with openid and nickname is Base64-encoded and sent as the single
            // "data" query parameter.
            String params = "data=" + Base64Codec.encode(object.toString().getBytes());
            // The shop host is the "stub.server" setting.
            String url = io.swagger.client.ApiClient.getServer() + "/Api/UserApi/updateName?" + params;
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is never read; closing the response releases its connection.
                    response.close();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
