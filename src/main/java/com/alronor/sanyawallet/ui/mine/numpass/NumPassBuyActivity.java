package com.alronor.sanyawallet.ui.mine.numpass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.BackgroundTask;
import com.lms.support.task.callback.TaskCallback;
import com.lms.support.widget.ToastUtils;
import com.alronor.sanyawallet.AccountManager;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.data.UserStore;
import com.alronor.sanyawallet.error.ErrorMessages;
import com.alronor.sanyawallet.util.RecyclerViewHelper;
import com.alronor.sanyawallet.ui.area.AreaActivity;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.numpass.adapter.NumPassBuyAdapter;

import io.swagger.client.ApiException;
import io.swagger.client.a.k;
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

    NumPassBuyAdapter adapter;
    /**
     * Both lists are handed to the adapter once and then refilled in place. Assigning new lists
     * would leave the adapter showing the old ones.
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
        getTitleLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.number_pass_buy);
        // Paired with the EventBus call in onDestroy. Area events are received for the whole
        // activity lifetime.
        EventBus.a().a(this);
        new RecyclerViewHelper().setupWithSpacing(this, numPassRecycler, 1, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));
        UsersModel usersModel = new UserStore().getUser();
        localTickets = new ArrayList<>();
        nonLocalTickets = new ArrayList<>();
        // The city name comes from the stored user. A later area change updates only the title
        // button, not this name.
        adapter = new NumPassBuyAdapter(this, localTickets, nonLocalTickets, usersModel.getCityname());
        numPassRecycler.setAdapter(adapter);
        // The first load uses the stored user's city code. Later loads use AccountManager's.
        loadTickets(usersModel.getCitycode());
    }

    public void loadTickets(final int cityCode) {
        getTaskExecutor().execute(new BackgroundTask(new TaskCallback() {
            @Override
            public <T> T runInBackground() {
                k ticketApi = new k();
                Object result;
                try {
                    result = ticketApi.a(AccountManager.getInstance().getUserId(), cityCode);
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
                    // A null section from the server keeps that section's previous tickets. An
                    // empty list clears it.
                    if (ticketListModel.getLocalticket() != null) {
                        localTickets.clear();
                        localTickets.addAll(ticketListModel.getLocalticket());
                    }
                    if (ticketListModel.getNonlocalticket() != null) {
                        nonLocalTickets.clear();
                        nonLocalTickets.addAll(ticketListModel.getNonlocalticket());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Anything that is not a TicketListModel, including the returned ApiException,
                    // is shown as a toast through ErrorMessages.
                    ToastUtils.show(NumPassBuyActivity.this, ErrorMessages.getMessage(data));
                }
            }
        }));
    }

    @Subscribe
    public void onMessageEvent(AreaActivity.AreaEvent event) {
        loadTickets(AccountManager.getInstance().getCityCode());
        getTitleRightButton().setText(AccountManager.getInstance().getCityName() + getString(R.string.icon_xiajiantou));
    }

    @OnClick(R.id.titleRightBtn)
    public void onClick() {
        Intent intent = new Intent(this, AreaActivity.class);
        // Passes AreaEvent.CITY as the "type" extra for AreaActivity.
        intent.putExtra("type", AreaActivity.AreaEvent.CITY);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.a().c(this);
    }
}
