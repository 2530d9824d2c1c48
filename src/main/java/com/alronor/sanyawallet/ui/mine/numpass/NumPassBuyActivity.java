/*
 * Shows the passes on sale for the session's city, split into local and non-local groups. onCreate
 * creates two empty lists, gives them to a NumPassBuyAdapter together with the city name, and
 * requests the list for the session's city code. The background call returns either a
 * TicketListModel or the ApiException. onResult then refills the two lists and notifies the
 * adapter, or shows a toast for any other result. The screen uses the same activity_num_pass
 * layout as the ticket list screen.
 */
package com.alronor.sanyawallet.ui.mine.numpass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.numpass.adapter.NumPassBuyAdapter;

import io.swagger.client.ApiException;
import io.swagger.client.api.RechargeTicketApi;
import io.swagger.client.model.TicketListModel;
import io.swagger.client.model.TicketModel;
import io.swagger.client.model.UsersModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车票选择购买
 */
public class NumPassBuyActivity extends BaseActivity {
    @BindView(R.id.numPassRecycler)
    RecyclerView numPassRecycler;

    /**
     * Created once in onCreate. Later loads only notify it and never replace it.
     */
    NumPassBuyAdapter adapter;
    /**
     * Both lists start empty, so the adapter has lists before the first response arrives. onResult
     * then fills them in place.
     */
    List<TicketModel> localTickets;
    List<TicketModel> nonLocalTickets;

    @Override
    public int getLayoutId() {
        return R.layout.activity_num_pass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.number_pass_buy);
        new RecyclerViewLayouts().setupLinearLayout(this, numPassRecycler, RecyclerView.VERTICAL, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));
        localTickets = new ArrayList<>();
        nonLocalTickets = new ArrayList<>();
        // The app serves one city (UserSession), whose passes are listed first under its name.
        adapter = new NumPassBuyAdapter(this, localTickets, nonLocalTickets, UserSession.getInstance().getCityName());
        numPassRecycler.setAdapter(adapter);
        getRightButton().setText(UserSession.getInstance().getCityName());
        // The city code is stored as text. Integer.parseInt throws NumberFormatException if it is
        // not a decimal integer, and in that case no request is sent.
        loadTickets(Integer.parseInt(UserSession.getInstance().getCityCode()));
    }

    public void loadTickets(final int cityCode) {
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T runInBackground() {
                RechargeTicketApi ticketApi = new RechargeTicketApi();
                Object result;
                try {
                    result = ticketApi.getTicketList(UserSession.getInstance().getUserId(), cityCode);
                } catch (ApiException e) {
                    result = e;
                    e.printStackTrace();
                }
                return (T) result;
            }

            @Override
            public <T> void onResult(T data) {
                if (data instanceof TicketListModel) {
                    TicketListModel ticketListModel = (TicketListModel) data;
                    // A null section leaves that list's earlier contents as they were, while a
                    // non-null section replaces them, even when it is empty. For example, a
                    // response with 3 local passes and a null non-local section shows those 3 next
                    // to whatever non-local passes were loaded before.
                    if (ticketListModel.getLocalticket() != null) {
                        localTickets.clear();
                        localTickets.addAll(ticketListModel.getLocalticket());
                    }
                    if (ticketListModel.getNonlocalticket() != null) {
                        nonLocalTickets.clear();
                        nonLocalTickets.addAll(ticketListModel.getNonlocalticket());
                    }
                    // One notify covers both sections after both lists have been updated.
                    adapter.notifyDataSetChanged();
                } else {
                    // Anything that is not a TicketListModel, including the returned ApiException,
                    // is shown as a toast through ResponseCodes.
                    ToastUtil.show(NumPassBuyActivity.this, ResponseCodes.responseCode(data));
                }
            }
        }));
    }

    /** The city on the title: the app serves only its own city, so there is no other to pick. */
    @OnClick(R.id.titleRightBtn)
    public void onClick() {
    }
}
