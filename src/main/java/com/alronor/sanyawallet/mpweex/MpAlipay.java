package com.alronor.sanyawallet.mpweex;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alronor.sanyawallet.model.PayResult;
import com.belvabex.zq.adapter.Store;
import com.lms.support.task.TaskExecutor;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ToastUtil;

/**
 * Pay channel "trade.precreate": hands the order to Alipay's pay task, off the UI thread as
 * PaymentHelper does; an answer other than paid (9000) is shown.
 */
public class MpAlipay implements Store {
    @Override
    public String startPay(Context context, JSONObject request) {
        final Activity activity = (Activity) context;
        final String order = request.getString("urlparam");
        new TaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                return (T) new PayTask(activity).pay(order, true);
            }

            @Override
            public <T> void onPostExecute(T answer) {
                PayResult result = new PayResult((String) answer);
                if (!"9000".equals(result.getResultStatus())) {
                    ToastUtil.show(activity, result.getMemo());
                }
            }
        }));
        return "success";
    }
}
