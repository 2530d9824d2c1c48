/*
 * Receives WeChat payment results and routes each one by the extData tag carried in the PayResp.
 * Both onCreate and onNewIntent hand the incoming intent to the WeChat API object, which calls
 * back onResp on this activity. For a type-5 response, onResp first posts a PayResultEvent. On
 * success (errCode 0) or cancel (errCode -2) it then either posts a feature-specific EventBus
 * event with result "0" or "-1", or opens a success or failure screen. Order identifiers for those
 * screens are read from static fields of the activities that started the payment; any other error
 * code just closes the activity.
 */
package com.alronor.sanyawallet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lms.support.log.AppLogger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PayResultEvent;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CallCarPayEvent;
import com.alronor.sanyawallet.network.bean.responseBean.charging.PayResultBean;
import com.alronor.sanyawallet.ui.mall.adapter.MultiOrderAdapter;
import com.alronor.sanyawallet.ui.mall.card.CardPaySuccessActivity;
import com.alronor.sanyawallet.ui.mall.card.CardWaitSendDetailActivity;
import com.alronor.sanyawallet.ui.mall.card.CardWriteAddressActivity;
import com.alronor.sanyawallet.ui.mall.order.MallPayCenterActivity;
import com.alronor.sanyawallet.ui.mall.ticket.BuyTicketActivity;
import com.alronor.sanyawallet.ui.mall.ticket.PayFailureActivity;
import com.alronor.sanyawallet.ui.mall.ticket.PayMallSuccessActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent uses it without a null check, relying on onCreate having
     * run first.
     */
    private IWXAPI api;
    /**
     * Filled only in the cancel branch and sent to PayFailureActivity; it stays "" for an
     * unmatched tag and keeps its last value when the activity is reused through onNewIntent.
     */
    private String orderSn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_entry);
        api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent parses the WeChat result in the intent and dispatches it to onResp below.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this result rather than the
        // one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        AppLogger.getInstance().d("onPayFinish, errCode = " + resp.errCode);
        AppLogger.getInstance().d("onPayFinish, errStr = " + resp.errStr);
        AppLogger.getInstance().d("onPayFinish, transaction = " + resp.transaction);
        AppLogger.getInstance().d("onPayFinish, openId = " + resp.openId);
        // extData echoes the tag attached when the payment request was built and selects the
        // branch taken below.
        String extData = ((PayResp) resp).extData;
        Intent intent = new Intent();

        // 5: WeChat pay response
        if (resp.getType() == 5) {
            // Posted before errCode is checked, so subscribers hear about every pay response,
            // whether it succeeded, was cancelled or failed.
            EventBus.getDefault().post(new PayResultEvent());
            if (resp.errCode == 0) {
                // With no tag there is nothing to route, so the activity just closes.
                if (TextUtils.isEmpty(extData)) {
                    finish();
                    return;
                }
                switch (extData) {
                    case "buyTicketPay":
                        //购票成功
                        intent.setClass(WXPayEntryActivity.this, PayMallSuccessActivity.class);
                        // CLEAR_TOP makes an existing success screen in the task come forward,
                        // with the activities above it cleared, instead of stacking another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // These static fields must be set by BuyTicketActivity before the payment
                        // starts, or the success screen receives stale or empty ids.
                        intent.putExtra("orderId", BuyTicketActivity.orderId);
                        intent.putExtra("goods_id", BuyTicketActivity.goodsId);
                        // Closes the pay-center screen through its static instance before the
                        // success screen opens.
                        MallPayCenterActivity.instance.finish();
                        startActivity(intent);
                        finish();
                        break;
                    case "cardPay":
                        //卡片支付成功
                        intent.setClass(WXPayEntryActivity.this, CardPaySuccessActivity.class);
                        intent.putExtra("order_id", CardWriteAddressActivity.orderId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        MallPayCenterActivity.instance.finish();
                        startActivity(intent);
                        finish();
                        break;
                    // On success these tags need no screen of their own here; the activity only
                    // closes.
                    case "adapterPay":
                    case "payAgain":
                    case "cardDetail":
                        finish();
                        break;
                    case "callCarPay":
                        CallCarPayEvent event = new CallCarPayEvent();
                        // "0" marks success to subscribers of CallCarPayEvent; the cancel branch
                        // sends "-1" on the same event type.
                        event.setResult("0");
                        EventBus.getDefault().post(event);
                        finish();
                        break;
                    case "electricPay":
                        PayResultBean bean = new PayResultBean();
                        bean.setResult("0");
                        EventBus.getDefault().post(bean);
                        finish();
                        break;
                    case "mall":
                        CommonWebActivity.WxPayEvent wxPayEvent = new CommonWebActivity.WxPayEvent();
                        wxPayEvent.setResult("0");
                        EventBus.getDefault().post(wxPayEvent);
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
            } else if (resp.errCode == -2) {
                //放弃支付
                intent.setClass(WXPayEntryActivity.this, PayFailureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (TextUtils.isEmpty(extData)) {
                    // With no tag there is no order to report, so no failure screen is started.
                    return;
                }
                // Order tags set orderSn and break out to open PayFailureActivity below; event
                // tags post "-1" and return early, so no failure screen opens for them.
                switch (extData) {
                    case "buyTicketPay":
                        orderSn = BuyTicketActivity.orderSn;
                        MallPayCenterActivity.instance.finish();
                        break;
                    case "cardPay":
                        orderSn = CardWriteAddressActivity.orderSn;
                        MallPayCenterActivity.instance.finish();
                        break;
                    case "adapterPay":
                        orderSn = MultiOrderAdapter.orderSn;
                        MallPayCenterActivity.instance.finish();
                        break;
                    case "payAgain":
                        orderSn = PayFailureActivity.lastOrderSn;
                        MallPayCenterActivity.instance.finish();
                        break;
                    case "cardDetail":
                        orderSn = CardWaitSendDetailActivity.orderSn;
                        MallPayCenterActivity.instance.finish();
                        break;
                    case "callCarPay":
                        CallCarPayEvent event = new CallCarPayEvent();
                        event.setResult("-1");
                        EventBus.getDefault().post(event);
                        finish();
                        return;
                    case "electricPay":
                        PayResultBean bean = new PayResultBean();
                        bean.setResult("-1");
                        EventBus.getDefault().post(bean);
                        finish();
                        return;
                    case "mall":
                        CommonWebActivity.WxPayEvent wxPayEvent = new CommonWebActivity.WxPayEvent();
                        wxPayEvent.setResult("-1");
                        EventBus.getDefault().post(wxPayEvent);
                        finish();
                        return;
                }
                intent.putExtra("orderSn", orderSn);
                // The tag is passed on as "type" together with the order number.
                intent.putExtra("type", extData);
                startActivity(intent);
                finish();
            } else {
                // Any other error code closes the activity with no event beyond the PayResultEvent
                // already posted.
                finish();
            }
        }

    }
}
