package com.alronor.sanyawallet.shell;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.AccountTestSupport;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.ui.trading.PaySuccessActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.wxapi.WXPayEntryActivity;
import com.tencent.android.tpush.XGPushStandIn;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAndPushJobsTest extends ShellTestSupport {

    @Test
    public void mallWeChatPayThatIsCancelledIsReportedToThePage() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("type", CommonWebActivity.WebPageType.MALL);
        CommonWebActivity web = open(CommonWebActivity.class, open);

        web.new JsBridge().wxPay("{\"wx_data\":{\"appid\":\"a\",\"prepay_id\":\"p1\"}}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent toWeChat = shadowOf(web).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), toWeChat.getComponent().getClassName());

        WXPayEntryActivity entry = open(WXPayEntryActivity.class, toWeChat);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mallPageOfAnotherHostIsNotToldThePhoneNumber() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AccountTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("type", CommonWebActivity.WebPageType.MALL);
        CommonWebActivity web = open(CommonWebActivity.class, open);
        WebView view = web.findViewById(R.id.webview);
        view.loadUrl("http://pages.elsewhere.example/");

        web.new JsBridge().getPhone();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf((android.webkit.WebView) view.getChildAt(0)).getLastEvaluatedJavascript());
    }

    @Test
    public void paidPushOnTheForegroundScreenOpensThePaymentResult() throws Exception {
        MainActivity main = open(MainActivity.class);
        // MainActivity registers for push; the stand-in service delivers through the app's receiver.
        assertTrue(XGPushStandIn.deliverTextMessage(main, "paid", "", "{\"type\":1,\"outtradeno\":\"T1\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
    }
}
