/*
 * Fetches the list of complaint types from the server and shows it in a vertical list with
 * dividers. onCreate binds views and configures the list, then loadReportTypes shows a loading
 * dialog and runs the ComplaintsApi call on the task executor. doInBackground returns either the
 * list or the ApiException, and onPostExecute dismisses the dialog and tells the two apart with
 * instanceof. complaintTypes is a single list object shared with the adapter, so results are
 * copied into it rather than replacing it.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.report.adapter.ReportTypeAdapter;
import leo.work.support.common.RecyclerViewUtil;

import io.swagger.client.ApiException;
import io.swagger.client.api.ComplaintsApi;
import io.swagger.client.model.ComplaintstypeModel;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeActivity extends BaseActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, ReportTypeActivity.class);
		context.startActivity(intent);
	}

	@BindView(R.id.reportTypeRView)
	RecyclerView mRecyclerView;

	/**
	 * Stays the same instance for the activity's life because the adapter is built on it;
	 * onPostExecute clears and refills it in place.
	 */
	private List<ComplaintstypeModel> complaintTypes = new ArrayList<>();
	private ReportTypeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initViews();
		loadReportTypes();
	}

	private void initViews() {
		getLeftButton().setText(R.string.icon_zuojiantou);
		getTitleText().setText(R.string.home_report_report_type);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		RecyclerViewUtil.addDivider(this, mRecyclerView);
	}

	private void loadReportTypes() {
		LoadingDialog.show(this);
		getTaskExecutor().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				ComplaintsApi complaintsApi = new ComplaintsApi();
				try {
					List<ComplaintstypeModel> complaintstypeModels = complaintsApi.getComplaintsTypeList();
					// Returning the exception as the result lets onPostExecute handle success and
					// failure in one place.
					return (T) complaintstypeModels;
				} catch (ApiException e) {
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T result) {
				LoadingDialog.dismiss(ReportTypeActivity.this);
				// Any other result, such as null, neither updates the list nor shows a toast.
				if (result instanceof List) {
					List<ComplaintstypeModel> data = (List<ComplaintstypeModel>) result;
					complaintTypes.clear();
					complaintTypes.addAll(data);
					// The first successful load creates and attaches the adapter; any later load
					// only notifies it, because the list it reads was refilled in place.
					if (adapter == null) {
						adapter = new ReportTypeAdapter(ReportTypeActivity.this,complaintTypes);
						mRecyclerView.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				} else if (result instanceof ApiException) {
					ToastUtil.show(ReportTypeActivity.this, ResponseCodes.responseCode(result));
				}
			}
		})});
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_report_reporttype;
	}
}
