/*
 * Collects a complaint (text, contact phone, a two-level complaint type, up to three photos and an
 * optional order) and submits it. Type and order choices arrive as EventBus events; these set
 * complaintTypeId, the type label, tradeNo and outTradeNo, and the order row's visibility. On
 * submit, it checks content and type, then in the background uploads photos through OssManager and
 * calls addComplaints with the resulting URLs. On success it posts an empty ComplaintsModel, shows
 * a toast and closes. Photo paths come back through onActivityResult with request code 1.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.report.adapter.ReportImagesAdapter;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.ComplaintsApi;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.ComplaintsModel;
import io.swagger.client.model.ComplaintstypeModel;
import io.swagger.client.model.TradeRecordModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepotAddActivity extends BaseActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, RepotAddActivity.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an existing instance and delivers the intent
		// to onNewIntent, so the form already filled in is kept.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	@BindView(R.id.contentExt)
	YiEditText contentExt;
	@BindView(R.id.phoneExt)
	YiEditText phoneExt;
	@BindView(R.id.imagesRecyclerView)
	RecyclerView imagesRecyclerView;


	// index 0 holds the "add image" placeholder, selected photos follow
	List<String> imagePaths;
	ReportImagesAdapter imagesAdapter;

	@BindView(R.id.typeTxt)
	TextView typeTxt;
	private String complaintTypeName;
	/**
	 * Zero means no type chosen; submitComplaint refuses to send while it stays zero.
	 */
	private int complaintTypeId = 0;
	private List<ComplaintstypeModel> complaintTypes = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		getLeftButton().setText(R.string.icon_zuojiantou);
		getTitleText().setText(R.string.report);
		RecyclerViewLayouts allSpaceHelper = new RecyclerViewLayouts();
		allSpaceHelper.setupLinearLayout(this, imagesRecyclerView, LinearLayout.HORIZONTAL,
				(int) getResources().getDimension(R.dimen.activity_horizontal_margin));
		contentExt.setSingleLine(false);
		imagePaths = new ArrayList<>();
		// This placeholder occupies index 0, so photo paths start at index 1 and the upload code
		// skips index 0.
		imagePaths.add("add image");
		imagesAdapter = new ReportImagesAdapter(this, imagePaths);
		imagesRecyclerView.setAdapter(imagesAdapter);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onComplaintSelectEvent(ComplaintTypeWrapper complaintTypeWrapper) {
		complaintTypeName = complaintTypeWrapper.complaintType.getName();
		complaintTypeId = complaintTypeWrapper.complaintType.getId();
		typeTxt.setText(complaintTypeName);

		hideOrderId();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onComplaintSelectSecondEvent(ComplaintTypeHolder complaintTypeHolder) {
		complaintTypeId = complaintTypeHolder.complaintType.getId();
		typeTxt.setText(complaintTypeName + ":" + complaintTypeHolder.complaintType.getName());

		hideOrderId();
	}

	/**
	 * Both stay empty strings until a TradeRecordModel event arrives, and they are sent as they
	 * are with the complaint.
	 */
	private String tradeNo = "";
	private String outTradeNo = "";
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getTradeRecordModel(TradeRecordModel tradeRecordModel) {
		tradeNo = tradeRecordModel.getTradeno();
		outTradeNo = tradeRecordModel.getOuttradeno();

		// The row displays outTradeNo; tradeNo is kept but not shown.
		showOrderId();

	}

	@BindView(R.id.complaint_order_id)
	TextView mOrderIdTxt;

	private void showOrderId(){
		mOrderIdLayout.setVisibility(View.VISIBLE);
		mOrderIdTxt.setText(outTradeNo);

	}
	/**
	 * Only hides the row; tradeNo and outTradeNo keep their values and are still sent on submit.
	 */
	private void hideOrderId(){
		mOrderIdLayout.setVisibility(View.GONE);
	}
	public void submitComplaint() {
		final String content = contentExt.getText().toString();
		final String phone = phoneExt.getText().toString();
		if (StringUtils.isEmpty(content)) {
			ToastUtil.show(this, R.string.advice_tip);
			return;
		}
		// A type must be chosen after the content check passes; each failed check shows a toast
		// and returns before the dialog opens.
		if(complaintTypeId ==0){
			ToastUtil.show(this,R.string.select_report_type );
			return;
		}
		LoadingDialog.show(this);

		getTaskExecutor().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				ComplaintsApi complaintsApi = new ComplaintsApi();
				try {
					String imageUrl1 = null,imageUrl2 = null,imageUrl3 = null;
					// A size of 1 means only the placeholder is present, so nothing is uploaded; a
					// size of 3 uploads two photos and leaves imageUrl3 null; entries past index 3
					// are not uploaded.
					if(imagePaths.size()>1){
						imageUrl1 = OssManager.getInstance().uploadImageFile(imagePaths.get(1));
					}
					if(imagePaths.size()>2){
						imageUrl2 = OssManager.getInstance().uploadImageFile(imagePaths.get(2));
					}
					if(imagePaths.size()>3){
						imageUrl3 = OssManager.getInstance().uploadImageFile(imagePaths.get(3));
					}
					CommonModel model = complaintsApi.addComplaints(content,complaintTypeId,phone,imageUrl1,imageUrl2,imageUrl3,tradeNo,outTradeNo);
					return (T) model;
				} catch (ApiException e) {
					return (T) e;
				}catch (ServiceException e) {
					e.printStackTrace();
					return (T) getString(R.string.card_apply_error6);
				} catch (ClientException e) {
					e.printStackTrace();
					return (T) getString(R.string.card_apply_error6);
				}
			}

			@Override
			public <T> void onPostExecute(T result) {
				LoadingDialog.dismiss(RepotAddActivity.this);
				if (result instanceof CommonModel) {
					CommonModel commonModel = (CommonModel)result;
					// Code 0 is success; any other code is turned into a message and the screen
					// stays open for another try.
					if(commonModel.getCode()==0){
						EventBus.getDefault().post(new ComplaintsModel());
						ToastUtil.show(RepotAddActivity.this, R.string.advise_success);
						finish();
					}else{
						ToastUtil.show(RepotAddActivity.this, ResponseCodes.responseCode(commonModel.getCode()));
					}

				} else {
					ToastUtil.show(RepotAddActivity.this, ResponseCodes.responseCode(result));
				}
			}
		})});
	}

	@BindView(R.id.order_id_layout)
	LinearLayout mOrderIdLayout;


	@OnClick({R.id.submitBtn, R.id.typeGridLayout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.submitBtn:
				submitComplaint();
				break;
			case R.id.typeGridLayout:
				ReportTypeActivity.start(this);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (data == null) {
				return;
			}
			// Selected paths are appended after the placeholder and any photos picked earlier.
			ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
			imagePaths.addAll(paths);
			imagesAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_advise_report;
	}
}
