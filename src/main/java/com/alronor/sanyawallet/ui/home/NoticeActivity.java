/*
 * Shows a list of notices, first from local storage and then refreshed from the server. On
 * creation it binds views and reads up to pageSize stored notices into a list that the adapter
 * shares, then starts a background SysApi request. Each request's result is either saved and
 * placed at the front, replacing the list when no time is given, or appended as the next page.
 * Pull to refresh, load more and the status view's retry button all reuse requestNotices, and
 * pageIndex tracks which page load more fetches next.
 */
package com.alronor.sanyawallet.ui.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.common.RefreshListener;
import com.alronor.sanyawallet.storage.NoticeStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.home.adapter.NoticeAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.SysApi;
import io.swagger.client.model.NoticeModel;

import java.util.List;

import leo.work.support.Widget.StatusView;

public class NoticeActivity extends BaseActivity {


    @BindView(R.id.noticeRecycler)
    RecyclerView noticeRecycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    NoticeAdapter adapter;
    List<NoticeModel> notices;
    NoticeStore noticeDao;
    /**
     * Page number for load more; the server offset is pageIndex * pageSize, so page 2 starts at
     * offset 20.
     */
    Integer pageIndex = 0;
    Integer pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadNotices, which uses the bound recycler, refresh layout and status
        // view.
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.notice);

        new RecyclerViewLayouts().setupLinearLayout(this, noticeRecycler, RecyclerView.VERTICAL, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));

        loadNotices();
    }

    private void loadNotices() {
        noticeDao = new NoticeStore();
        // The adapter is built on this same list object, so later in-place changes only need
        // notifyDataSetChanged.
        notices = noticeDao.loadByTime(pageSize, null);
        adapter = new NoticeAdapter(this, notices);
        if (notices != null && notices.size() > 0)
            adapter.setSelectedDate(notices.get(0).getCreatat());
        noticeRecycler.setAdapter(adapter);
        // With stored notices, fetches by the first one's creation time without the loading dialog
        // and prepends the result; with none, loads the first page with the dialog and replaces
        // the list.
        if (notices != null && notices.size() > 0)
            requestNotices(false, pageIndex, notices.get(0).getCreatat(), true);
        else
            requestNotices(true, pageIndex, null, true);


        refreshLayout.setup(noticeRecycler, new RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging from page 0.
                pageIndex = 0;
                if (notices != null && notices.size() > 0) {
                    adapter.setSelectedDate(notices.get(0).getCreatat());
                    adapter.notifyDataSetChanged();
                    requestNotices(false, pageIndex, notices.get(0).getCreatat(), true);
                } else
                    requestNotices(false, pageIndex, null, true);
            }

            @Override
            public void onLoadMore() {
                // Load more is skipped on an empty list; with pageIndex 0 it asks for offset 10,
                // and pageIndex only advances when that request succeeds.
                if (notices != null && notices.size() > 0)
                    requestNotices(false, pageIndex + 1, null, false);
            }
        });
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Retry reloads page 0 with the dialog and replaces the list, since createTime is
                // null and save is true.
                pageIndex = 0;
                requestNotices(true, pageIndex, null, true);
            }
        });
    }

    /**
     * showLoading chooses between the dialog and the refresh indicator, and save chooses both
     * persisting to NoticeStore and replace-or-prepend versus append.
     */
    private void requestNotices(final boolean showLoading, final int index, final String createTime, final boolean save) {
        if (showLoading) LoadingDialog.show(this);
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                List<NoticeModel> models = null;
                try {
                    models = new SysApi().getNoticeList(index * pageSize, pageSize, createTime);
                    if (save && (models != null && models.size() > 0))
                        for (NoticeModel model : models) {
                            noticeDao.save(model);
                        }
                    // The task returns either the list or the caught ApiException, and
                    // onPostExecute tells them apart by type.
                    return (T) models;
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T result) {
                if (showLoading) LoadingDialog.dismiss(NoticeActivity.this);
                else refreshLayout.finishRefresh();
                // A null list from the API is not a List instance, so it falls into the error
                // branch like an exception.
                if (result instanceof List<?>) {
                    List<NoticeModel> models = (List<NoticeModel>) result;
                    if (save) {
                        // Without a time the fetched page replaces everything; with one, the new
                        // notices go in front of the existing ones.
                        if (createTime == null) {
                            notices.clear();
                            notices.addAll(models);
                        } else notices.addAll(0, models);
                    } else {
                        pageIndex++;
                        notices.addAll(models);
                    }

                    // An empty list after merging shows the "NullContent" status over the list.
                    if (notices.size() <= 0) {
                        mStatusView.showStatus("NullContent", NoticeActivity.this);
                        mStatusView.setVisibility(View.VISIBLE);
                    } else
                        mStatusView.setVisibility(View.GONE);

                    adapter.notifyDataSetChanged();
                } else {
                    // On failure the toast text comes from ResponseCodes for the returned object,
                    // and the status view is shown whatever the list holds.
                    ToastUtil.show(NoticeActivity.this, ResponseCodes.responseCode(result));
                    mStatusView.showStatus("NullContent", NoticeActivity.this);
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    /**
     * Only the title text has a case, scrolling to the top when the list has items; a right button
     * click falls through and does nothing.
     */
    @OnClick({R.id.titleRightBtn, R.id.titleTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleTxt:
                if (adapter.getItemCount() > 0)
                    noticeRecycler.scrollToPosition(0);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshLayout.release();
    }
}
