/*
 * Lists the user's withdrawal records in pages of 20, with pull-to-refresh and load-more.
 * loadRefunds runs the PayApi call in the background and merges the page into the records list,
 * which the adapter shares. currentMode records which gesture started the request. It picks the
 * offset, decides whether old rows are kept, and chooses which spinner finishRefresh stops. A
 * failed or empty answer shows a toast or the empty-state view.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.takecash.adapter.RefundListAdapter;
import com.alronor.sanyawallet.ui.trading.PayTakeCashInfoActivity_2;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.TransfersRecordModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Widget.StatusView;
import leo.work.support.common.async.TimerHelper;

public class RefundListActivity extends BaseActivity {
	@BindView(R.id.mPullToRefreshLayout)
	PullToRefreshLayout mPullToRefreshLayout;
	@BindView(R.id.mListView)
	ListView mListView;
	@BindView(R.id.mStatusView)
	StatusView mStatusView;

	private List<TransfersRecordModel> records;
	private RefundListAdapter adapter;

	private TimerHelper requestHelper;

	/**
	 * currentMode starts equal to refreshMode, so the first load in onCreate is handled like a
	 * refresh.
	 */
	private String loadMoreMode = "上拉加载更多";
	private String refreshMode = "";
	private String currentMode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		getLeftButton().setText(R.string.icon_zuojiantou);
		getTitleText().setText("");

		records = new ArrayList<>();
		// The adapter is given this same records list, which is why later updates refill it in
		// place rather than assign a new list.
		adapter = new RefundListAdapter(this, this, records);

		mListView.setAdapter(adapter);

		requestHelper = new TimerHelper();

		// The first page is requested before the listeners are set, so rows can load before item
		// clicks are wired.
		loadRefunds();

		setListeners();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_refundlist;
	}

	public void loadRefunds() {
		LoadingDialog.show(this);

		getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				PayApi payApi = new PayApi();
				try {
					// The offset is the number of rows already shown only when loading more. For
					// example, with 20 rows shown, load-more asks for offset 20 and limit 20, and
					// refresh asks for offset 0 and limit 20.
					return (T) payApi.getTransfersList(currentMode.equals(loadMoreMode) ? records.size() : 0, 20);
				} catch (ApiException e) {
					// The exception is returned as the result, so onPostExecute tells failure from
					// success by type.
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T result) {
				LoadingDialog.dismiss(RefundListActivity.this);
				if (result instanceof List) {
					List<TransfersRecordModel> respResult = (List<TransfersRecordModel>) result;

					// when loading more, the new page is appended to the records already shown
					List<TransfersRecordModel> datas = new ArrayList<>();
					// The mode check is in the loop condition, so on a refresh no old rows are
					// copied and the new page replaces the list.
					for (int i = 0; currentMode.equals(loadMoreMode) && i < records.size(); i++) {
						datas.add(records.get(i));
					}
					for (int i = 0; i < respResult.size(); i++) {
						datas.add(respResult.get(i));
					}

					// Clearing and refilling keeps the list object that the adapter holds, so
					// notifyDataSetChanged shows the merged rows.
					records.clear();
					for (int i = 0; i < datas.size(); i++) {
						records.add(datas.get(i));
					}

					adapter.notifyDataSetChanged();
					adapter.advancePage();

					mStatusView.setVisibility(View.GONE);

				} else if (result instanceof ApiException) {
					ApiException transfersRespException = (ApiException) result;
					// Code 1003 is handled as an empty page. With rows already shown it only
					// toasts, and with none it clears the list and shows the empty-state view.
					if (transfersRespException.getCode() == 1003) {
						if (records.size() > 0) {
							ToastUtil.show(RefundListActivity.this, "没有更多记录了～");
						} else {
							records.clear();
							adapter.notifyDataSetChanged();

							mStatusView.showStatus("NullContent", RefundListActivity.this);
							mStatusView.setTiShiText("暂无提现记录～");
							mStatusView.setVisibility(View.VISIBLE);
						}
					} else {
						ToastUtil.show(RefundListActivity.this, transfersRespException.getMessage());
					}

					// advancePage runs only after a successful page and cancelPending only after
					// an ApiException, pairing with peekNextPage called before a load-more.
					adapter.cancelPending();
				}

				// Runs for both outcomes so the pull-to-refresh spinner always stops.
				finishRefresh();
			}
		}));
	}

	public void setListeners() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent intent = new Intent(RefundListActivity.this, PayTakeCashInfoActivity_2.class);
				// The tapped row's trade number is passed under the key refundno. The position
				// indexes records directly, so the list view must not have header rows.
				intent.putExtra("refundno", records.get(position).getTradeno());

				startActivity(intent);
			}
		});

		mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
			@Override
			public void refresh() {
				currentMode = refreshMode;
				loadRefunds();
			}

			@Override
			public void loadMore() {
				currentMode = loadMoreMode;
				// currentMode is set before loadRefunds because the background call reads it to
				// choose the offset.
				adapter.peekNextPage();

				loadRefunds();
			}
		});

		mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
			@Override
			public void onBtnClick() {
				// The retry button keeps whatever mode was last set, so after a failed load-more
				// it requests the next offset again.
				loadRefunds();
			}
		});
	}

	private void finishRefresh() {
		// Posting with zero delay runs the stop on a later pass of the message loop, after the
		// current list update. The mode then decides whether the refresh or the load-more spinner
		// ends.
		requestHelper.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (currentMode.equals(refreshMode)) {
					mPullToRefreshLayout.finishRefresh();
				} else {
					mPullToRefreshLayout.finishLoadMore();
				}
			}
		}, 0);
	}
}
