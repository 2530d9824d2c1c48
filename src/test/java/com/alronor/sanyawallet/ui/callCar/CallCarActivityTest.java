package com.alronor.sanyawallet.ui.callCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.OrderListResponse;
import com.alronor.sanyawallet.network.bean.request.OrderStatusRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStatusResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.PlaceOrderResponse;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;
import com.alronor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ride screen against the stand-in server: the wallet user is signed in to the ride server
 * (token stored), a destination is picked, the fare estimated and the car called; CallingActivity
 * then follows the order until a driver takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallCarActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("amap.location", "18.2528,109.5119,三亚市,吉阳区迎宾路,0898");
        StubServer server = StubServer.start();
        System.setProperty("stub.server", "http://127.0.0.1:" + server.port());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void callsACarAndFollowsTheOrderUntilADriverTakesIt() throws Exception {
        UserSession.getInstance().setPhoneNo("13800138000");
        final CallCarActivity activity = Robolectric.buildActivity(CallCarActivity.class).setup().get();
        waitFor(() -> !TextUtils.isEmpty(CallCarPrefs.getString(activity, "token"))
                && activity.mytab.getTabCount() > 0 && activity.tvStartPlace.length() > 0);

        activity.rlDestination.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), pick.getComponent().getClassName());
        DestinationAdapter.Destination destination = new DestinationAdapter.Destination(18.30, 109.55, "三亚湾", "三亚湾路",
                "海南省", "三亚市", "天涯区");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", destination));
        waitFor(() -> activity.tvPrice.getText().toString().startsWith("约"));

        activity.tvSureCall.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent calling = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallingActivity.class.getName(), calling.getComponent().getClassName());
        String orderNumber = calling.getStringExtra("orderNumber");
        assertNotNull(orderNumber);
        assertFalse(orderNumber.isEmpty());

        final CallingActivity following = Robolectric.buildActivity(CallingActivity.class, calling).setup().get();
        waitFor(() -> following.tvDriverName.length() > 0);
        assertTrue(following.tvLicensePlate.getText().toString().startsWith("琼B"));
    }

    @Test
    public void cancellingWhileWaitingCancelsTheOrderOnTheServer() throws Exception {
        UserSession.getInstance().setPhoneNo("13900000001");
        final CallCarActivity home = Robolectric.buildActivity(CallCarActivity.class).setup().get();
        waitFor(() -> !TextUtils.isEmpty(CallCarPrefs.getString(home, "token")) && home.tvStartPlace.length() > 0);
        OrderListResponse request = new OrderListResponse();
        request.setDatatype("placeOrder");
        request.setOp("setdata");
        OrderListResponse.OrderItem item = new OrderListResponse.OrderItem();
        item.setToken(CallCarPrefs.getString(home, "token"));
        item.setCallVehicleLevel(new ArrayList<>(Arrays.asList(3)));
        item.setDepLat(18.2528);
        item.setDepLong(109.5119);
        item.setDesLat(18.30);
        item.setDesLong(109.55);
        request.setData(new ArrayList<>(Arrays.asList(item)));
        final String[] number = new String[1];
        CallCarApi.placeOrder(request, new OnSuccessFaultCallback<PlaceOrderResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                number[0] = ((PlaceOrderResponse) result).getData().get(0).getOrderNumber();
            }

            @Override
            public void onError(String msg) {
            }
        }));
        waitFor(() -> number[0] != null);

        final CallingActivity calling = Robolectric.buildActivity(CallingActivity.class,
                new Intent().putExtra("orderNumber", number[0]).putExtra("hasOrder", true)).setup().get();
        calling.rlCancelOrder.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(calling::isFinishing);

        OrderStatusRequest query = new OrderStatusRequest();
        OrderStatusRequest.OrderStatusData data = new OrderStatusRequest.OrderStatusData();
        data.setOrderNumber(number[0]);
        data.setToken(CallCarPrefs.getString(home, "token"));
        query.setData(new ArrayList<>(Arrays.asList(data)));
        query.setDatatype("wxUserOrderStatus");
        query.setOp("getdata");
        final String[] status = new String[1];
        CallCarApi.getOrderStatus(query, new OnSuccessFaultCallback<OrderStatusResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                status[0] = ((OrderStatusResponse) result).getData().getStatus();
            }

            @Override
            public void onError(String msg) {
            }
        }));
        waitFor(() -> status[0] != null);
        assertEquals("7", status[0]);
    }
}
