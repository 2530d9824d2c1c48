/*
 * Shows a vertical list, with dividers, of complaint types that the caller passes in; nothing is
 * fetched here. start puts any Serializable under the "data" extra. onCreate binds views, sets up
 * the list layout, then has initAdapter read that extra back as a List of ComplaintstypeModel and
 * hand it to ReportOrderAdapter. Views must be bound before initViews or initAdapter touch
 * mRecyclerView.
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

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.report.adapter.ReportOrderAdapter;
import leo.work.support.common.RecyclerViewUtil;

import io.swagger.client.model.ComplaintstypeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportOrderActivity extends BaseActivity {

	/**
	 * The value stored under "data" is later cast to List<ComplaintstypeModel>, so callers must
	 * pass such a list (for example an ArrayList) or the cast in initAdapter fails.
	 */
	public static void start(Context context,Serializable Serializable) {
		Intent intent = new Intent(context, ReportOrderActivity.class);
		intent.putExtra("data", Serializable);
		context.startActivity(intent);
	}

	@BindView(R.id.reportTypeRView)
	RecyclerView mRecyclerView;

	private List<ComplaintstypeModel> complaintTypes = new ArrayList<>();
	private ReportOrderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initViews();
		initAdapter();
	}

	private void initViews() {
		getLeftButton().setText(R.string.icon_zuojiantou);
		getTitleText().setText(R.string.home_report_report_type);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		RecyclerViewUtil.addDivider(this, mRecyclerView);
	}
	private void initAdapter(){

		// Without the extra, the empty list from the field initializer is kept, so the screen
		// shows no rows instead of failing.
		if(getIntent().hasExtra("data")){
			complaintTypes = (List<ComplaintstypeModel>) getIntent().getSerializableExtra("data");
		}

		adapter = new ReportOrderAdapter(this,complaintTypes);
		mRecyclerView.setAdapter(adapter);
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_report_reporttype;
	}
}
