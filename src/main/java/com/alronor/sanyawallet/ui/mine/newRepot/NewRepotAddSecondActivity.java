/*
 * Collects a complaint's text, phone number and up to three picked photos, uploads the photos,
 * then submits the complaint. The image list starts with a placeholder entry at index 0, so real
 * photo paths sit at index 1 and above. Photos returned to onActivityResult with request code 1
 * are appended to that list. submit checks the input on the UI thread, then a background task
 * uploads the photos through OssManager and calls addComplaints. Whatever comes back (a
 * CommonModel, an ApiException or an error string) is shown by onPostExecute. typeId and channel
 * come from the launching Intent in initViews.
 */
package com.alronor.sanyawallet.ui.mine.newRepot;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.newRepot.adapter.NewReportImagesAdapter;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.ComplaintsApi2;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.NewComplaintsModel;

import java.util.ArrayList;
import java.util.List;

public class NewRepotAddSecondActivity extends BaseActivity {
    /**
     * Index 0 always holds the placeholder; submit reads photo paths only from indices 1, 2 and 3.
     */
    List<String> imagePaths;

    @BindView(R.id.contentExt)
    YiEditText contentExt;
    @BindView(R.id.phoneExt)
    YiEditText phoneExt;
    @BindView(R.id.complaint_order_id)
    TextView complaintOrderId;
    @BindView(R.id.order_id_layout)
    LinearLayout orderIdLayout;
    @BindView(R.id.imagesRecyclerView)
    RecyclerView imagesRecyclerView;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.tv_inputNum)
    TextView tvInputNum;

    /**
     * Read from the "typeId" extra, falling back to 0 when the extra is absent.
     */
    private int typeId = 0;
    private String orderId = "";
    private String orderNumber = "";
    /**
     * Stays null when the launching Intent has no "channel" extra, and is passed to addComplaints
     * unchanged.
     */
    private String channel;
    NewReportImagesAdapter imagesAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initViews attaches a watcher to contentExt, which
        // is null until binding.
        initViews();
        new RecyclerViewLayouts().setupLinearLayout(this, imagesRecyclerView, RecyclerView.HORIZONTAL, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));

        // Lets the complaint text wrap over several lines.
        contentExt.setSingleLine(false);

        // The placeholder is added before the adapter is built, so the first item exists from the
        // start.
        imagePaths = new ArrayList<>();
        imagePaths.add("add image");  //最大支持三张图片上传

        // The adapter holds this same list instance, so entries appended in onActivityResult
        // appear after notifyDataSetChanged.
        imagesAdapter = new NewReportImagesAdapter(this, imagePaths);
        imagesRecyclerView.setAdapter(imagesAdapter);

    }
    private void initViews() {
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("投诉");
        Intent intent = getIntent();
        typeId = intent.getIntExtra("typeId",0);
        channel = intent.getStringExtra("channel");
        contentExt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checks the length before the edit, so the toast shows on any change, deletions
                // included, once the text already holds 200 or more characters.
                if (s.length() >= 200) {
                    ToastUtil.show(NewRepotAddSecondActivity.this, "投诉内容最多输入200字", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For example, 150 characters leaves "50"; the count goes negative if the text
                // grows past 200.
                int remaining = 200 - s.length();
                tvInputNum.setText("" + remaining);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Runs on the UI thread; both fields must be non-empty before any upload starts.
     */
    public void submit(){
        final String content = contentExt.getText().toString();
        final String phone = phoneExt.getText().toString();

        if (StringUtils.isEmpty(content)) {
            ToastUtil.show(this, R.string.advice_new_tip);
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请填写电话号码");
            return;
        }
        // The dialog stays up until onPostExecute dismisses it, whatever the result.
        LoadingDialog.show(this);

        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                ComplaintsApi2 api = new ComplaintsApi2();
                String image1  = null;
                String image2 = null;
                String image3 = null;

                // Uploads run one after another; if any upload throws, addComplaints is never
                // called, so no complaint is sent with only some of its images. Unused slots stay
                // null.
                try {
                    //上传第二张图片
                    if(imagePaths.size()>1){
                        image1 = OssManager.getInstance().uploadImageFile(imagePaths.get(1));
                    }
                    //上传第三张图片
                    if(imagePaths.size()>2){
                        image2 = OssManager.getInstance().uploadImageFile(imagePaths.get(2));
                    }
                    //上传第四张图片
                    if(imagePaths.size()>3){
                        image3 = OssManager.getInstance().uploadImageFile(imagePaths.get(3));
                    }
                    return (T) api.addComplaints(content,typeId,phone==null? null:phone,image1,image2,image3,orderId,orderNumber,channel);
                } catch (ApiException e) {
                    // The exception is returned as a value rather than thrown, so onPostExecute
                    // can map it through ResponseCodes.
                    return (T) e;
                } catch (ServiceException e) {
                    // OSS service and client failures both collapse into the same generic error
                    // string.
                    e.printStackTrace(); return (T) getString(R.string.card_apply_error6);
                } catch (ClientException e) {
                    e.printStackTrace(); return (T) getString(R.string.card_apply_error6);
                }
            }

            @Override
            public <T> void onPostExecute(T result) {
                LoadingDialog.dismiss(NewRepotAddSecondActivity.this);
                if(result instanceof CommonModel){
                    CommonModel model = (CommonModel) result;
                    // Code 0 is the only success path; any other code is turned into a message by
                    // ResponseCodes.
                    if(model.getCode()==0){
                        // Posts an empty NewComplaintsModel so EventBus subscribers of that type
                        // are told a complaint was added.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new NewComplaintsModel());
                        ToastUtil.show(NewRepotAddSecondActivity.this, R.string.advise_success);
                        // Opens NewRepotActivity, and finish removes this screen from the back
                        // stack.
                        NewRepotActivity.start(NewRepotAddSecondActivity.this);
                        finish();
                    }else{
                        ToastUtil.show(NewRepotAddSecondActivity.this, ResponseCodes.responseCode(model.getCode()));
                    }
                }else{
                    // Reached for ApiException and error-string results, which are passed to
                    // ResponseCodes as they are.
                    ToastUtil.show(NewRepotAddSecondActivity.this, ResponseCodes.responseCode(result));
                }

            }
        }));
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked(View view) {
        // Only submitBtn is wired to this handler, so this switch has a single case.
        switch (view.getId()) {
            case R.id.submitBtn:
                submit();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_repot_second;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The SELECTED_PHOTOS list is appended after the existing
        // entries, so the placeholder stays at index 0.
        if (requestCode == 1) {
            if (data != null) {
                ArrayList<String> photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                imagePaths.addAll(photoPaths);
                imagesAdapter.notifyDataSetChanged();
            }
        }
    }


}
