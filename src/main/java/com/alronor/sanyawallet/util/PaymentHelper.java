package com.alronor.sanyawallet.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.lms.support.task.TaskExecutor;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.model.PayResultEvent;
import com.alronor.sanyawallet.network.ResponseCodes;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.AlipayModel;
import io.swagger.client.model.WxpayModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an amount through a channel: the server makes the order, then Alipay's pay task or WeChat
 * is handed its pay request. The order id goes to the callback as soon as the order exists. A
 * PayResultEvent follows the Alipay answer; WeChat's answer posts it from WXPayEntryActivity.
 * Either way the caller asks the server whether the order was paid.
 */
public class PaymentHelper {

    public interface PaymentCallback {
        void onOrderCreated(String orderId);
    }

    /** 分 */
    private int money;
    /** 1 充值, 2 乘车票, 3 押金 */
    private int category = 1;
    private String businessId;
    private String ticketDateTime;
    private String ticketName;

    public void setMoney(int money) {
        this.money = money;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setBusinessId(Object businessId) {
        this.businessId = businessId == null ? null : String.valueOf(businessId);
    }

    public void setTicketDateTime(String ticketDateTime) {
        this.ticketDateTime = ticketDateTime;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void payByAlipay(final Activity activity, final TaskExecutor executor, final PaymentCallback callback) {
        LoadingDialog.show(activity);
        executor.execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                try {
                    return (T) new PayApi().createAlipayOrder(money, category, businessId, ticketDateTime, ticketName);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T result) {
                LoadingDialog.dismiss(activity);
                if (!(result instanceof AlipayModel)) {
                    ToastUtil.show(activity, ResponseCodes.responseCode(result));
                    return;
                }
                final AlipayModel order = (AlipayModel) result;
                callback.onOrderCreated(order.getTradeno());
                // The pay task blocks until Alipay answers, so it runs off the UI thread.
                executor.execute(new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        return (T) new PayTask(activity).pay(order.getUrlparam(), true);
                    }

                    @Override
                    public <T> void onPostExecute(T answer) {
                        EventBus.getDefault().post(new PayResultEvent());
                    }
                }));
            }
        }));
    }

    public void payByWechat(final Activity activity, TaskExecutor executor, final PaymentCallback callback) {
        LoadingDialog.show(activity);
        executor.execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                try {
                    return (T) new PayApi().createWxpayOrder(money, category, businessId, ticketDateTime, ticketName);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T result) {
                LoadingDialog.dismiss(activity);
                if (!(result instanceof WxpayModel)) {
                    ToastUtil.show(activity, ResponseCodes.responseCode(result));
                    return;
                }
                WxpayModel order = (WxpayModel) result;
                callback.onOrderCreated(order.getTradeno());
                new WxPayHelper().payWithWeixin(activity, order);
            }
        }));
    }
}
