/*
 * Shows the user's submitted complaints as a paged list with pull-to-refresh and load-more.
 * loadComplaints fetches pageSize records from a start offset on the task executor, then either
 * replaces or extends the shared complaints list; it creates the ReportAdapter on the first result
 * and only notifies it afterwards. Refresh and incoming ComplaintsModel events reload from offset
 * 0, load-more uses the current list size as its offset, and the title's right button opens
 * RepotAddActivity.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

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
import com.alronor.sanyawallet.ui.mine.report.adapter.ReportAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.widget.RefreshLayout;

import io.swagger.client.ApiException;
import io.swagger.client.api.ComplaintsApi;
import io.swagger.client.model.ComplaintsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RepotActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	RefreshLayout refreshLayout;
	ReportAdapter adapter;
	List<ComplaintsModel> complaints;
	/**
	 * Page size sent with each request; load-more offsets advance by the number of rows already
	 * held, not by this value.
	 */
	Integer pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		getLeftButton().setText(R.string.icon_zuojiantou);
		getTitleText().setText(R.string.mine_report);
		getRightButton().setText(R.string.add);
		RecyclerViewLayouts allSpaceHelper = new RecyclerViewLayouts();
		allSpaceHelper.setupLinearLayout(this, recyclerView, LinearLayout.VERTICAL,
				(int) getResources().getDimension(R.dimen.activity_horizontal_margin));
		complaints = new ArrayList<>();
		boolean autoRefresh = true;
		// Only this first load shows the blocking loading dialog; later loads use the refresh
		// layout's own indicator.
		loadComplaints(autoRefresh, 0, true);

		refreshLayout.setup(recyclerView, new RefreshListener() {
			@Override
			public void onRefresh() {
				loadComplaints(false, 0, true);
			}

			@Override
			public void onLoadMore() {
				// With 23 complaints loaded, the next request asks for 10 records starting at 23.
				int startIndex = complaints.size();
				loadComplaints(false, startIndex, false);
			}
		});
	}

	/**
	 * showLayer picks which progress indicator to close (the loading dialog or the refresh
	 * layout); clearData decides whether results replace or extend the list.
	 */
	public void loadComplaints(final boolean showLayer, final Integer start, final boolean clearData) {
		if (showLayer) {
			LoadingDialog.show(this);
		}
		getTaskExecutor().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				ComplaintsApi complaintsApi = new ComplaintsApi();
				try {
					List<ComplaintsModel> complaintsModels = complaintsApi.getComplaintsList(pageSize, start);
					return (T) complaintsModels;
				} catch (ApiException e) {
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T result) {
				// Exactly one indicator is closed, matching the one opened for this call.
				if (showLayer) {
					LoadingDialog.dismiss(RepotActivity.this);
				} else {
					refreshLayout.finishRefresh();
				}
				if (result instanceof List) {
					List<ComplaintsModel> adviseModelList = (List<ComplaintsModel>) result;
					if (clearData) {
						complaints.clear();
					}
					complaints.addAll(adviseModelList);
					if (adapter == null) {
						adapter = new ReportAdapter(RepotActivity.this, complaints);
						recyclerView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else if (result instanceof ApiException) {
					ApiException exception = (ApiException) result;
					// 1003: the server has no (more) records
					if (exception.getCode() == 1003) {
						// An empty list means even the first page had no records, so the adapter
						// is still attached or refreshed to show the empty list; otherwise paging
						// reached the end and only an end-of-list toast is shown.
						if (complaints.size() <= 0) {
							complaints.clear();
							if (adapter == null) {
								adapter = new ReportAdapter(RepotActivity.this, complaints);
								recyclerView.setAdapter(adapter);
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							ToastUtil.show(RepotActivity.this, "已经到底啦～");
						}
					} else {
						ToastUtil.show(RepotActivity.this, ResponseCodes.responseCode(result));
					}
				}
			}
		})});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		refreshLayout.release();
	}

	@OnClick(R.id.titleRightBtn)
	public void onViewClicked() {
		Intent intent = new Intent(this,RepotAddActivity.class);
		startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_report;
	}


	/**
	 * Any ComplaintsModel posted on the event bus, such as the empty one RepotAddActivity posts
	 * after a successful submission, triggers a full reload from offset 0 without the dialog.
	 */
	@Subscribe
	public void onMessageEvent(ComplaintsModel complaintsModel) {
		AppLogger.getInstance().d("onMessageEvent XGPushClickedResult");
		loadComplaints(false, 0, true);
	}

}
