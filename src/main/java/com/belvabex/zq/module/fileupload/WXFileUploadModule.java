package com.belvabex.zq.module.fileupload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.ResourceIds;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.weex.WXSDKEngine;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Uploads a local file as multipart form data: params url, filePath, name (form field, "file"
 * by default), formData (extra fields) and header. Reading the file needs storage permission,
 * asked for first. The answer is {result: success|error, data: {statusCode, data}} or a message.
 */
public class WXFileUploadModule extends WXSDKEngine.DestroyableModule implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_UPLOAD = 260;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private final OkHttpClient client = new OkHttpClient();
    private JSONObject pendingParams;
    private JSCallback pendingCallback;
    private Call call;

    @JSMethod(uiThread = true)
    public void upload(JSONObject params, JSCallback callback) {
        Context context = mWXSDKInstance.getContext();
        if (params == null || TextUtils.isEmpty(params.getString("url")) || TextUtils.isEmpty(params.getString("filePath"))) {
            fail(callback, "illegal params.");
            return;
        }
        if (EasyPermissions.hasPermissions(context, PERMISSIONS) || !(context instanceof Activity)) {
            send(params, callback);
        } else {
            pendingParams = params;
            pendingCallback = callback;
            EasyPermissions.requestPermissions((Activity) context,
                    context.getString(ResourceIds.StringRes.mpweex_upload_file_perms), REQUEST_CODE_UPLOAD, PERMISSIONS);
        }
    }

    private void send(JSONObject params, final JSCallback callback) {
        String path = params.getString("filePath");
        if (path.startsWith("file://")) {
            path = Uri.parse(path).getPath();
        }
        File file = new File(path);
        if (!file.isFile()) {
            fail(callback, "file not found.");
            return;
        }
        String name = TextUtils.isEmpty(params.getString("name")) ? "file" : params.getString("name");
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        JSONObject formData = params.getJSONObject("formData");
        if (formData != null) {
            for (String key : formData.keySet()) {
                body.addFormDataPart(key, String.valueOf(formData.get(key)));
            }
        }
        Request.Builder request = new Request.Builder().url(params.getString("url")).post(body.build());
        JSONObject header = params.getJSONObject("header");
        if (header != null) {
            for (String key : header.keySet()) {
                request.header(key, String.valueOf(header.get(key)));
            }
        }
        call = client.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                Map<String, Object> data = new HashMap<>(2);
                data.put("statusCode", response.code());
                try {
                    data.put("data", response.body() == null ? null : response.body().string());
                } catch (IOException e) {
                    fail(callback, e.getMessage());
                    return;
                } finally {
                    response.close();
                }
                Map<String, Object> result = new HashMap<>(2);
                result.put("result", response.isSuccessful() ? "success" : "error");
                result.put("data", data);
                if (callback != null) {
                    callback.invoke(result);
                }
            }
        });
    }

    private static void fail(JSCallback callback, String message) {
        if (callback == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>(2);
        result.put("result", "error");
        result.put("message", message);
        callback.invoke(result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_CODE_UPLOAD && pendingParams != null
                && EasyPermissions.hasPermissions(mWXSDKInstance.getContext(), PERMISSIONS)) {
            send(pendingParams, pendingCallback);
            pendingParams = null;
            pendingCallback = null;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_CODE_UPLOAD && pendingCallback != null) {
            fail(pendingCallback, "permission denied.");
            pendingParams = null;
            pendingCallback = null;
        }
    }

    @Override
    public void destroy() {
        if (call != null) {
            call.cancel();
        }
    }
}
