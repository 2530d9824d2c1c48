/*
 * Shows a payment-failure screen with two actions: retrying payment and contacting support. Retry
 * reads the orderSn extra and posts it to the pay-order endpoint. When the reply's status is 1, it
 * decodes the body, reads order_id, order_sn and order_amount from its order_info object, and
 * opens MallPayCenterActivity with payType "payAgain". Contact shows a bottom popup that is built
 * once and reused, dimming the window while it is open and restoring it on dismiss, touch or
 * resume. The public statics current and lastOrderSn hold the latest instance and order number.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import statusbar.util.StatusBarUtil;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.order.MallPayCenterActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFailureActivity extends BaseActivity {
    public static PayFailureActivity current;
    /**
     * Set when a retry is sent and overwritten with the server's order_sn on success; being public
     * and static, it outlives this screen.
     */
    public static String lastOrderSn = "";
    private String orderId = "";
    /**
     * Created on the first contact tap and discarded in onResume, so a fresh popup is inflated
     * after the activity comes back.
     */
    private PopupWindow contactPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        current = this;
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFAD27"), getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarMode(this, false, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_pay_failure;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @SuppressLint("HandlerLeak")
    protected Handler messageHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(current);
            if (msg.what == 1000) {
                handlePayResult(msg.obj.toString());
            }
        }
    };

    public void onPayAgainClick(View view) {
        // If the intent has no orderSn extra, null is passed on; JSONObject.put with null removes
        // the key, so order_sn is left out of the request.
        payAgain(getIntent().getStringExtra("orderSn"));
    }

    public void onContactClick(View view) {
        showContactPopup();
        // Dims the window to 70% opacity while the popup is up; each dismiss path sets it back to
        // 1.
        setWindowAlpha(0.7f);
    }

    private void payAgain(String ordersn) {
        JSONObject params = new JSONObject();
        try {
            params.put("order_sn", ordersn);
            // Recorded before the request is sent, so the number is kept even if the reply fails.
            lastOrderSn = ordersn;
            LoadingDialog.show(current);
            JsonHttpClient.sendJsonRequest(current, "http://devmall.mall.example/Api/VirtualApi/payOrder?data=%s", messageHandler, params, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handlePayResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (1 == object.optInt("status")) {
                // The body is decoded only after the raw status is 1; an empty decoded result
                // leaves the screen unchanged and shows no message.
                String realResult = JsonHttpClient.decodeResponse(current, response);
                if (!TextUtils.isEmpty(realResult)) {
                    // order_info arrives as a string that holds JSON, so it is parsed again for
                    // each of the three fields read here.
                    orderId = new JSONObject(new JSONObject(realResult).optString("order_info")).optString("order_id");
                    lastOrderSn = new JSONObject(new JSONObject(realResult).optString("order_info")).optString("order_sn");
                    Intent intent = new Intent(current, MallPayCenterActivity.class);
                    intent.putExtra("payType", "payAgain");
                    intent.putExtra("orderSn", lastOrderSn);
                    intent.putExtra("orderPrice", new JSONObject(new JSONObject(realResult).optString("order_info")).optString("order_amount"));
                    startActivity(intent);
                }
            } else {
                // Any status other than 1 shows the server's info text.
                ToastUtil.show(current, object.optString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showContactPopup() {
        // The popup and its listeners are built only on the first call; later calls just show the
        // cached popup again.
        if (contactPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.popupwindow_contact, null);
            RelativeLayout rl_call_phone = view.findViewById(R.id.rl_call_phone);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            contactPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contactPopup.setFocusable(true);
            // Setting a background together with focusable and outside-touchable lets a tap
            // outside the popup or the back key dismiss it.
            contactPopup.setBackgroundDrawable(new BitmapDrawable());
            contactPopup.setOutsideTouchable(true);
            contactPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            contactPopup.setAnimationStyle(R.style.AnimBottom);
            // Anchored to the ll_mine view at the bottom centre of the window.
            contactPopup.showAtLocation((View) findViewById(R.id.ll_mine), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // A touch on the popup's root view that no child consumes closes the popup and
            // restores the alpha.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    contactPopup.dismiss();
                    setWindowAlpha(1f);
                    return true;
                }
            });
            contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });

            rl_call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:555-0100");
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactPopup.dismiss();
                }
            });
        } else {
            contactPopup.showAtLocation((View) findViewById(R.id.ll_mine), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 设置popupWindow显示的时候界面的透明度
     *
     * @param alpha 窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not of the popup.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the dialer lands here, so the popup is closed and dropped and the
        // window is restored to full opacity.
        if (contactPopup != null) {
            contactPopup.dismiss();
            contactPopup = null;
        }
        setWindowAlpha(1f);
    }
}
