/*
 * Shows the user's complaints in pages of ten, with pull-to-refresh and load-more, and the title's
 * right button opens the first step of filing a complaint. Every load goes through loadReports,
 * whose flags choose the progress display, the page offset and whether the shared complaints list
 * is cleared before new results are appended. After each load the adapter gets that same list. A
 * posted NewComplaintsModel event reloads the first page.
 */
package com.alronor.sanyawallet.ui.mine.newRepot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.newRepot.adapter.NewReportAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.ComplaintsApi2;
import io.swagger.client.model.NewComplaintsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewRepotActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Page size sent with every list request; the offset comes from the caller.
     */
    Integer pageSize = 10;

    /**
     * Backing list passed to the adapter: a refresh replaces its contents and load-more appends to
     * it.
     */
    List<NewComplaintsModel> complaints;
    NewReportAdapter adapter;

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already in the task is reused: activities above
     * it are closed and it gets onNewIntent instead of a new instance being created.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewRepotActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.mine_report);
        getRightButton().setText(R.string.add);

        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, RecyclerView.VERTICAL, 0);
        complaints = new ArrayList<>();
        adapter = new NewReportAdapter(this, complaints);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Only this first load shows the blocking dialog; refresh and load-more use the refresh
        // layout's own indicator.
        loadReports(true, 0, true);

        refreshLayout.attach(recyclerView, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadReports(false, 0, true);
            }

            @Override
            public void onLoadMore() {
                // The offset is the number of items already loaded, so after two full pages (20
                // items) the next request starts at 20.
                loadReports(false, complaints.size(), false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * isLoading chooses between dismissing the dialog and finishing the refresh indicator, start
     * is the list offset, and isRefresh clears the list before new items are appended.
     */
    public void loadReports(boolean isLoading, Integer start, boolean isRefresh) {
        if (isLoading) {
            LoadingDialog.show(this);
        }
        createTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    return (T) new ComplaintsApi2().getComplaintsList(pageSize, start);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                if (isLoading) {
                    LoadingDialog.dismiss(NewRepotActivity.this);
                } else {
                    refreshLayout.finishLoading();
                }
                // The task returns either the page list or the caught ApiException. Any other
                // result changes nothing beyond the indicator handled above.
                if (result instanceof List) {
                    List<NewComplaintsModel> complaintsList = (List<NewComplaintsModel>) result;
                    if (isRefresh) {
                        complaints.clear();
                    }
                    complaints.addAll(complaintsList);
                    adapter.setItems(complaints);
                    adapter.notifyDataSetChanged();
                } else if (result instanceof ApiException) {
                    // Code 1003 is treated as "no more data". With nothing loaded, the adapter is
                    // refreshed with the empty list; otherwise an end-of-list toast is shown.
                    if (((ApiException) result).getCode() == 1003) {
                        if (complaints.size() <= 0) {
                            complaints.clear();
                            adapter.setItems(complaints);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(NewRepotActivity.this, "已经到底啦～");
                        }
                    } else {
                        // Other error codes are turned into a message by ResponseCodes.
                        ToastUtil.show(NewRepotActivity.this, ResponseCodes.responseCode(result));
                    }
                }

            }
        }));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_report;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attach call made in onCreate.
        refreshLayout.release();
    }

    @OnClick(R.id.titleRightBtn)
    public void onViewClicked() {
        startActivity(new Intent(this, NewRepotAddFirstActivity.class));
    }

    /**
     * Reloads the first page with no dialog, replacing the list, whenever a NewComplaintsModel is
     * delivered through the event bus.
     */
    @Subscribe
    public void onMessageEvent(NewComplaintsModel event) {
        AppLogger.getInstance().d("onMessageEvent XGPushClickedResult");
        loadReports(false, 0, true);
    }
}
