/*
 * Shows the cards bound to the user and lets the user bind more. setupViews first fills bindCards
 * from the CardStore cache, so the list appears at once. loadBindCards then fetches the first 100
 * cards from the server and replaces both the cache and the list. The add button and the adapter's
 * empty click open one shared BindCardDialog, whose bind callback runs bindCard. A successful bind
 * closes the dialog and reloads the list, and a BindcardModel event delivered to onMessageEvent
 * also reloads it.
 */
package com.alronor.sanyawallet.ui.card;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.CardStore;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.card.adapter.TrafficCardAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.CardApi;
import io.swagger.client.model.BindcardModel;
import io.swagger.client.model.CommonModel;

import java.util.List;

import leo.work.support.common.format.CommonUtil;
import leo.work.support.common.format.ListUtil;

import org.greenrobot.eventbus.Subscribe;

public class TrafficCardActivity extends BaseActivity implements TrafficCardAdapter.OnEmptyClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter, so it is updated in place and followed by notifyDataSetChanged.
     */
    List<BindcardModel> bindCards;
    TrafficCardAdapter adapter;
    /**
     * One dialog instance is reused for every bind, so its listener is set only once, here.
     */
    BindCardDialog bindDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        bindDialog = new BindCardDialog();
        bindDialog.setListener(new BindCardDialog.OnBindListener() {
            @Override
            public void onBind(String cardNo, String phoneNo, String verifyCode) {
                bindCard(cardNo, phoneNo, verifyCode);
            }
        });

        UserManager userManager = new UserManager();
        UserModel userModel = userManager.getUser();

        getTitleText().setText(OrganizationStore.load().getServicename());
        getRightButton().setText(R.string.add);
        getLeftButton().setText(R.string.icon_zuojiantou);
        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, RecyclerView.VERTICAL, (int) getResources().getDimension(R.dimen.activity_vertical_margin));

        // Cached cards stay on screen until the server answer arrives.
        bindCards = CardStore.loadAll();

        adapter = new TrafficCardAdapter(this, userModel, bindCards);
        adapter.setOnEmptyClickListener(this);
        recyclerView.setAdapter(adapter);
        loadBindCards();
    }

    private void bindCard(String cardNo, String phoneNo, String verifyCode) {
        LoadingDialog.show(this);
        getRequestExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    // The code is typed as text in the dialog and converted to an int here; card
                    // and phone numbers are passed as strings.
                    return (T) new CardApi().bindCard(cardNo, phoneNo, CommonUtil.parseInt(verifyCode));
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(TrafficCardActivity.this);
                // Only success closes the dialog, whose onDismiss then empties its fields; on
                // failure it stays open with the entered values.
                if (result instanceof CommonModel) {
                    bindDialog.dismiss();
                    ToastUtil.show(TrafficCardActivity.this, "绑定成功");
                    loadBindCards();
                } else {
                    // Every result other than CommonModel is handled as an ApiException.
                    ApiException e = (ApiException) result;
                    ToastUtil.show(TrafficCardActivity.this, e.getMessage());
                }
            }
        }));
    }

    private void loadBindCards() {
        LoadingDialog.show(this);
        getRequestExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    return (T) new CardApi().getBindcardList(0, 100);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(TrafficCardActivity.this);
                if (result instanceof List) {
                    List<BindcardModel> data = (List<BindcardModel>) result;
                    // The cache is cleared before saving so cards missing from the new answer
                    // don't remain in it; the in-memory list is then merged with isLoadMore false.
                    CardStore.clearAll();
                    CardStore.saveAll(data);
                    ListUtil.mergeLists(bindCards, data, false);
                    adapter.notifyDataSetChanged();
                } else if (result instanceof ApiException) {
                    ApiException e = (ApiException) result;
                    // 1003 empties both the cache and the list instead of showing an error toast.
                    if (e.getCode() == 1003) {
                        CardStore.clearAll();
                        bindCards.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(TrafficCardActivity.this, e.getMessage());
                    }
                }
            }
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_card;
    }

    @Override
    public void onEmptyClick() {
        // Called by the adapter through OnEmptyClickListener; opens the same dialog as the add
        // button.
        bindDialog.showDialog(this);
    }

    @OnClick(R.id.topBar_right)
    public void onViewClicked() {
        bindDialog.showDialog(this);
    }

    @Subscribe
    public void onMessageEvent(BindcardModel model) {
        loadBindCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
