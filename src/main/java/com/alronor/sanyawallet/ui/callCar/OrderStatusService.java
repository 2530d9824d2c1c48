/*
 * Polls one order's status on a background thread about once a second and posts a reply on the
 * EventBus whenever its status differs from the last one seen. The order number and the running
 * flag arrive in ConnectEvent messages on the main thread and are read by the poll thread, which
 * is why both are volatile. No request is sent until an order number is known. Each onStartCommand
 * interrupts any earlier poll thread and starts a new one; onDestroy unregisters and interrupts
 * the current one.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alronor.sanyawallet.network.XmlApiClient;
import com.alronor.sanyawallet.network.api.CallCarService;
import com.alronor.sanyawallet.network.bean.request.ConnectEvent;
import com.alronor.sanyawallet.network.bean.request.OrderStatusRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.OrderStatusResponse;
import com.alronor.sanyawallet.storage.CallCarPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OrderStatusService extends Service {

    private Thread pollThread;
    /**
     * A ConnectEvent with flag false clears this. The loop checks it only at the end of a pass, so
     * a request already in flight still finishes. Setting it true again does not restart a loop
     * that has already ended.
     */
    private volatile boolean running = true;
    private volatile String orderNumber;
    /**
     * Kept across poll-thread restarts, so a new thread posts only when the status differs from
     * the last value any earlier thread saw.
     */
    private String lastStatus;
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Interrupting the old thread makes its sleep throw so it returns, or ends it at the loop
        // check. A thread blocked inside execute finishes that request first.
        if (pollThread != null) {
            pollThread.interrupt();
        }
        // Polls the order status and posts it on the event bus whenever it changes
        pollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    String token = CallCarPrefs.getString(OrderStatusService.this,"token");
                    if (!TextUtils.isEmpty(orderNumber)) {
                        OrderStatusRequest request = new OrderStatusRequest();
                        List<OrderStatusRequest.OrderStatusData> data = new ArrayList<>();
                        OrderStatusRequest.OrderStatusData params = new OrderStatusRequest.OrderStatusData();
                        params.setOrderNumber(orderNumber);
                        params.setToken(token);
                        data.add(params);
                        request.setData(data);
                        request.setDatatype("wxUserOrderStatus");
                        request.setOp("getdata");
                        // execute runs the call synchronously on this thread, so the network wait
                        // never blocks the main thread.
                        Call<OrderStatusResponse> call = XmlApiClient.getInstance().createService(CallCarService.class).getOrderStatus(request);
                        try {
                            Response<OrderStatusResponse> response = call.execute();
                            if (response.isSuccessful()) {
                                OrderStatusResponse statusResponse = response.body();
                                if (statusResponse.getCode().equals("0") &&
                                        statusResponse.getData() != null &&
                                        !TextUtils.isEmpty(statusResponse.getData().getOrderNumber())) {
                                    // The order number from the server replaces the stored one, so
                                    // later polls ask about whatever order the reply named.
                                    orderNumber = statusResponse.getData().getOrderNumber();
                                    // Example: replies with statuses A, A, B post only the first
                                    // and third. A null lastStatus counts as a change.
                                    if (TextUtils.isEmpty(lastStatus) || !lastStatus.equals(statusResponse.getData().getStatus())) {
                                        EventBus.getDefault().post(statusResponse);
                                    }
                                    lastStatus = statusResponse.getData().getStatus();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // Interrupted by onDestroy or a later start: stop polling
                            return;
                        }
                    }
                } while (running && !Thread.currentThread().isInterrupted());
            }
        });
        pollThread.start();
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until it is started again.
        return START_NOT_STICKY;
    }

    /**
     * Runs on the main thread. The flag always overwrites running, while an empty order number in
     * the event keeps the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectService(ConnectEvent event) {
        running = event.isFlag();
        if (!TextUtils.isEmpty(event.getOrderNum())){
            orderNumber = event.getOrderNum();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops ConnectEvent delivery before the poll thread is interrupted.
        EventBus.getDefault().unregister(this);
        if (pollThread != null) {
            pollThread.interrupt();
        }
    }
}
