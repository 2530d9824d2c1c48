/*
 * Lets the user rate the driver of one order and leave a short comment. onCreate binds the views,
 * reads orderNumber and type from the intent, and attaches listeners. It then loads the trip
 * detail, which fills the driver card and records vehicleLevel. Submitting needs a nonzero star
 * rating and sends an evaluation request whose callVehicleOpType depends on vehicleLevel. On
 * success it returns to CallCarActivity. The back button and back image both finish the screen
 * when type is 1; for any other type they first go to CallCarActivity.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.CommentRequest;
import com.alronor.sanyawallet.network.bean.request.TravelDetailRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.DriverOrderResponseBean;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.img_driver_header)
    ImageView imgDriverHeader;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_grade)
    TextView tvDriverGrade;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.tv_car_color_model)
    TextView tvCarColorModel;
    @BindView(R.id.rb_comment_grade)
    RatingBar rbCommentGrade;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_driver)
    LinearLayout llDriver;
    @BindView(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.tv_comment_start_content)
    TextView tvCommentStartContent;
    @BindView(R.id.rb_driver_grade)
    RatingBar rbDriverGrade;

    /**
     * Read from the "orderNumber" extra and used by both the detail query and the submit request;
     * it is null if the extra is missing.
     */
    private String orderNumber;
    /**
     * Set only when the detail load succeeds, so it stays 0 until then, and it stays 0 if that
     * load fails.
     */
    private int vehicleLevel;
    /**
     * Read from the "type" extra, defaulting to 0; it only decides where back navigation goes.
     */
    private int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, because initView attaches listeners to the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the query needs the orderNumber that initView reads from the
        // intent.
        loadOrderInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    private void initView() {
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("orderNumber");
        orderType = intent.getIntExtra("type", 0);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 just closes this screen. Other types launch CallCarActivity with
                // CLEAR_TOP and SINGLE_TOP, so an existing instance in the task is reused and
                // every activity above it is removed.
                if (orderType == 1) {
                    CommentActivity.this.finish();
                } else {
                    Intent i = new Intent(CommentActivity.this, CallCarActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                    CommentActivity.this.finish();
                }
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The count includes every character. The toast repeats on each change while the
                // text is 50 or more characters long. This watcher only warns and updates the
                // counter; it does not shorten the text.
                int length = charSequence.length();
                if (length >= 50) {
                    ToastUtil.show(CommentActivity.this, "最多输入50字", Toast.LENGTH_LONG);
                }
                // Shows the counter in full-width parentheses, for example "（12/50）" after twelve
                // characters.
                tvContentLength.setText("（" + length + "/50）");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rbCommentGrade.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The label is refreshed on every rating change, whether it came from the user or
                // from code, because fromUser is ignored.
                String ratingDescription = CallCarUtil.getRatingDescription(rating);
                tvCommentStartContent.setText(ratingDescription);
            }
        });
    }

    private void loadOrderInfo() {
        // The request wraps a single param in a list. The datatype and op strings select the
        // trip-detail query on the server.
        final String token = CallCarPrefs.getString(this, "token");
        TravelDetailRequest request = new TravelDetailRequest();
        TravelDetailRequest.TravelDetailParam param = new TravelDetailRequest.TravelDetailParam();
        List<TravelDetailRequest.TravelDetailParam> data = new ArrayList<>();
        param.setOrderNumber(orderNumber);
        param.setToken(token);
        data.add(param);
        request.setData(data);
        request.setDatatype("pTraveldetailQuery");
        request.setOp("getdata");

        // The dialog is shown before the call and dismissed in both callbacks, so it always closes
        // whichever way the call ends.
        LoadingDialog.show(this);
        CallCarApi.getTravelDetail(request, new OnSuccessFaultCallback<DriverOrderResponseBean>(
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        LoadingDialog.dismiss(CommentActivity.this);

                        DriverOrderResponseBean responseBean = (DriverOrderResponseBean) response;
                        // Only the first entry is used; an empty data list here throws
                        // IndexOutOfBoundsException.
                        DriverOrderResponseBean.DriverOrderInfo driverInfo = responseBean.getData().get(0);
                        tvLicensePlate.setText(driverInfo.getLicensePlate());
                        String driverName = driverInfo.getDriverName();
                        // Only the first character of the name is kept, followed by "师傅"; for
                        // example, a name starting with 李 shows as "李师傅". A null or empty name
                        // shows as blank.
                        driverName = TextUtils.isEmpty(driverName) ? "" : driverName.substring(0, 1) + "师傅";
                        tvDriverName.setText(driverName);
                        // The grade fills both the numeric label and the read-only rating bar.
                        tvDriverGrade.setText(driverInfo.getDriverGrade() + "");
                        rbDriverGrade.setRating((float) driverInfo.getDriverGrade());
                        // The avatar URL goes through OssManager.getMidUrl before it is loaded
                        // into the header image.
                        ImageLoader2.displayAvatar(CommentActivity.this, OssManager.getInstance().getMidUrl(driverInfo.getHeadUrl()), imgDriverHeader);
                        tvOrderCount.setText(driverInfo.getOrderCount() + "单");
                        String vehicleColorName = CallCarUtil.getVehicleColorName(driverInfo.getVehicleColor());
                        // The color name from CallCarUtil, the brand and the model are joined with
                        // middle dots.
                        tvCarColorModel.setText(vehicleColorName + "· " + driverInfo.getVehicleBrand() + " · " + driverInfo.getVehicleModel());
                        // Stored for submitComment, which uses it to choose callVehicleOpType.
                        vehicleLevel = driverInfo.getVehicleLevel();
                    }

                    @Override
                    public void onError(String errMsg) {
                        LoadingDialog.dismiss(CommentActivity.this);
                        // On failure the screen stays open with an empty driver card, and
                        // vehicleLevel stays 0.
                        ToastUtil.show(CommentActivity.this, errMsg, Toast.LENGTH_LONG);
                    }
                }));
    }

    private void submitComment() {
        String token = CallCarPrefs.getString(this, "token");
        // The float rating is widened to double. Zero means no star was chosen, so the submit is
        // blocked, while an empty comment is allowed.
        double grade = rbCommentGrade.getRating();
        String comment = etComment.getText().toString();
        if (grade == 0) {
            ToastUtil.show(this, "请给司机评分", Toast.LENGTH_LONG);
            return;
        }

        CommentRequest request = new CommentRequest();
        CommentRequest.CommentParam param = new CommentRequest.CommentParam();
        List<CommentRequest.CommentParam> data = new ArrayList<>();
        param.setContent(comment);
        param.setGrade(grade);
        param.setOrderNumber(orderNumber);
        param.setToken(token);
        param.setUserType(0);
        // Level 4 gives op type 1, and every other level gives 0. This includes the default 0 when
        // the detail never loaded, for example level 2 → 0.
        if (vehicleLevel == 4) {
            param.setCallVehicleOpType(1);
        } else {
            param.setCallVehicleOpType(0);
        }
        data.add(param);
        request.setData(data);
        // This datatype and op pair selects the write of the evaluation, as opposed to the getdata
        // query above.
        request.setDatatype("evaluation");
        request.setOp("setdata");

        LoadingDialog.show(this);
        CallCarApi.submitComment(request, new OnSuccessFaultCallback<CommonResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LoadingDialog.dismiss(CommentActivity.this);
                ToastUtil.show(CommentActivity.this, "评论成功", Toast.LENGTH_LONG);
                // After a successful submit it always goes to CallCarActivity with CLEAR_TOP and
                // SINGLE_TOP, whatever orderType is.
                Intent intent = new Intent(CommentActivity.this, CallCarActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                CommentActivity.this.finish();
            }

            @Override
            public void onError(String errMsg) {
                LoadingDialog.dismiss(CommentActivity.this);
                ToastUtil.show(CommentActivity.this, errMsg, Toast.LENGTH_LONG);
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // This repeats the back-image handler in initView, so a change to the navigation must be
        // made in both places.
        if (orderType == 1) {
            CommentActivity.this.finish();
        } else {
            Intent i = new Intent(CommentActivity.this, CallCarActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            CommentActivity.this.finish();
        }
    }
}
