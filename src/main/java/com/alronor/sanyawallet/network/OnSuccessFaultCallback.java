/*
 * Adapts a Retrofit Callback to a ResultCallback with one success path and string error messages.
 * onResponse casts the body to CommonResponse and forwards it to onSuccess only when its code is
 * "0"; a null body, an empty code or any other code becomes onError. onFailure maps the failure
 * type to a user-facing Chinese message and always logs the throwable's message afterwards.
 */
package com.alronor.sanyawallet.network;

import android.text.TextUtils;
import android.util.Log;

import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OnSuccessFaultCallback<T> implements Callback<T> {

    private ResultCallback callback;

    public OnSuccessFaultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Every T must be a CommonResponse or this cast throws ClassCastException; Retrofit gives
        // a null body for non-2xx responses, so those land in the null branch.
        CommonResponse commonResponse = (CommonResponse) response.body();
        if (commonResponse != null) {
            if (!TextUtils.isEmpty(commonResponse.getCode())) {
                if (commonResponse.getCode().equals("0")) {// 请求成功
                    callback.onSuccess(response.body());
                } else {
                    // The server's desc is appended directly, e.g. desc "timeout" gives
                    // "errortimeout".
                    callback.onError("error" + commonResponse.getDesc());
                }
            }else {
                callback.onError("error返回码为空");
            }
        } else {
            callback.onError("error后台返回数据null");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        try {
            if (throwable instanceof SocketTimeoutException) {//请求超时
                callback.onError("网络请求超时");
            } else if (throwable instanceof ConnectException) {//连接错误
                callback.onError("网络连接超时");
            } else if (throwable instanceof SSLHandshakeException) {//证书验证失败
                callback.onError("安全证书异常");
            } else if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                int code = httpException.code();
                if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    callback.onError("网络异常，请检查您的网络状态");
                } else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    callback.onError("请求的地址不存在");
                } else {
                    callback.onError("请求失败");
                }
            } else if (throwable instanceof UnknownHostException) {
                callback.onError("域名解析失败");
            } else {
                callback.onError("error:" + throwable.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if a callback threw inside the try, so every failure is logged under this
            // tag.
            Log.e("OnSuccessAndFaultSub", "error:" + throwable.getMessage());
        }
    }
}
