/*
 * Shows the user's ComplaintsModel records as a paged list with pull-to-refresh and load-more.
 * reviewOrders is the single list shared by the activity and ReviewOrderAdapter. loadOrders
 * fetches one page in a background task and then replaces or extends that list before notifying
 * the adapter. Paging uses a cursor: the id of the last shown record, with 0 for the first page.
 */
package com.alronor.sanyawallet.ui.trading;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.trading.adapter.ReviewOrderAdapter;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.ReviewOrderApi;
import io.swagger.client.model.ComplaintsModel;

import java.util.ArrayList;
import java.util.List;

public class ReviewOrderActivity extends BaseActivity{

    @BindView(R.id.tradingRecycler)
    RecyclerView tradingRecycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Number of records requested per page; it is sent with every request.
     */
    Integer pageSize = 10;

    /**
     * The adapter holds this same list instance, so it is only mutated in place with clear and
     * addAll and never reassigned.
     */
    List<ComplaintsModel> reviewOrders;
    ReviewOrderAdapter orderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.review_record);

        RecyclerViewLayouts recyclerViewHelper = new RecyclerViewLayouts();
        recyclerViewHelper.setupLinearLayout(this, tradingRecycler, OrientationHelper.VERTICAL);

        reviewOrders = new ArrayList<>();
        orderAdapter = new ReviewOrderAdapter(this, reviewOrders);
        tradingRecycler.setAdapter(orderAdapter);

        // Only this first load uses the blocking dialog; loads started from refreshLayout rely on
        // its own indicator instead.
        loadOrders(true, 0, true);

        refreshLayout.bind(tradingRecycler, new RefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(false, 0, true);
            }

            @Override
            public void onLoadMore() {
                // With nothing loaded there is no last id to use as a cursor, and get(size - 1)
                // would throw, so load-more falls back to a fresh first page.
                if (reviewOrders.isEmpty()) {
                    loadOrders(false, 0, true);
                    return;
                }
                // If the last shown record has id 57, the request passes lastId 57 and the
                // returned page is appended.
                loadOrders(false, reviewOrders.get(reviewOrders.size() - 1).getId(), false);
            }
        });
    }

    /**
     * showLoading chooses the dialog rather than refreshLayout's indicator, lastId is the paging
     * cursor (0 for the first page), and clearExisting decides whether a page replaces or extends
     * the list.
     */
    public void loadOrders(final boolean showLoading, final Integer lastId, final boolean clearExisting) {
        if (showLoading) {
            LoadingDialog.show(this);
        }

        newTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T runInBackground() {
                try {
                    ReviewOrderApi api = new ReviewOrderApi();
                    // The session user id is converted with Integer.valueOf; a caught ApiException
                    // is returned instead of a page.
                    return (T)api.getReviewOrders(Integer.valueOf(UserSession.getInstance().getUserId()), pageSize, lastId);
                } catch (ApiException e) {
                    return (T)e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                // Exactly one indicator is stopped, matching the one showLoading chose when the
                // load started.
                if (showLoading) {
                    LoadingDialog.dismiss(ReviewOrderActivity.this);
                } else {
                    refreshLayout.finishLoading();
                }

                if (result instanceof List) {
                    List<ComplaintsModel> orders = (List<ComplaintsModel>)result;
                    if (clearExisting) {
                        reviewOrders.clear();
                    }
                    reviewOrders.addAll(orders);
                    orderAdapter.notifyDataSetChanged();

                } else {
                    if (result instanceof ApiException) {
                        ApiException apiException = (ApiException)result;
                        // On a first-page load, error code 1003 empties the shown list so rows
                        // from earlier loads do not remain. During load-more, errors keep the rows
                        // already loaded.
                        if (clearExisting && apiException.getCode() == 1003) {
                            reviewOrders.clear();
                            orderAdapter.notifyDataSetChanged();
                        }
                    }

                    // The toast is shown for every failure, including the 1003 case handled above.
                    ToastUtil.show(ReviewOrderActivity.this, ResponseCodes.responseCode(result));
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // refreshLayout is released after the base class teardown has run.
        refreshLayout.release();
    }
}
