/*
 * Shows the user's linked third-party account of type "wxpay" and lets the user remove that link.
 * onCreate reads an openid from the intent and then loads the account in the background. A loaded
 * account replaces openId, fills in the name and avatar, and hides the status view; an
 * ApiException puts its message in the status view instead. Tapping the unbind text asks for
 * confirmation and then deletes the link for the current openId. On success it posts a
 * WxUnbindEvent on the default EventBus, shows a toast and finishes.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.OssManager;

import io.swagger.client.ApiException;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.ThirduserauthModel;

import leo.work.support.Widget.StatusView;

import org.greenrobot.eventbus.EventBus;

public class WxBindActivity extends BaseActivity {

    @BindView(R.id.wx_bind_icon_img)
    ImageView mIconImg;

    @BindView(R.id.wx_bind_name_text)
    TextView mNameText;

    @BindView(R.id.mStatusView)
    StatusView mStatusView;

    private Context context;

    /**
     * Starts as the intent's "openid" extra and is overwritten by the loaded account's openid, so
     * unbinding uses whichever value arrived last.
     */
    private String openId = null;

    private int mode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        initToolbar();
        initViews();
        loadWxUserInfo();
        initListeners();
    }

    private void initToolbar() {
        getTitleText().setText(R.string.mine_wallet_getcash_wx_bind);
        getLeftButton().setText(R.string.icon_zuojiantou);
        // Read here, so openId already has a value if the load below fails or has not yet
        // finished.
        openId = getIntent().getStringExtra("openid");
    }

    private void loadWxUserInfo() {
        LoadingDialog.show(context);
        // doInBackground does not let an ApiException escape; it returns the exception as the
        // result, and onResult branches on the result's runtime type.
        getTaskExecutor().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                try {
                    return (T) new UserApi2().getThirduserauth("wxpay");
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                // The loading dialog is closed before the type check, so it goes away even for a
                // result that matches neither branch, which leaves the screen unchanged.
                LoadingDialog.dismiss(context);
                if (result instanceof ThirduserauthModel) {
                    ThirduserauthModel model = (ThirduserauthModel) result;
                    openId = model.getOpenid();
                    mNameText.setText(model.getNickname());
                    // OssManager turns the stored avatar key into a URL, and Glide shows
                    // icon_weichat if that image cannot be loaded.
                    Glide.with(context).load(OssManager.getInstance().getUrl(model.getAvatar())).error(R.mipmap.icon_weichat).into(mIconImg);
                    mStatusView.setVisibility(View.GONE);
                }
                else if (result instanceof ApiException) {
                    ApiException e = (ApiException) result;
                    // Instead of account details, the status view shows its NullContent state with
                    // the exception's message as the hint.
                    mStatusView.showStatus("NullContent", WxBindActivity.this);
                    mStatusView.setTiShiText(e.getMessage());
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }
        })});
    }

    private void initViews() {}

    private void initListeners() {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxbind;
    }


    @OnClick({R.id.wx_bind_unbind_text})
    public void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.wx_bind_unbind_text:
                ChoiceDialog.show(this.context, getString(R.string.mine_wallet_getcash_wx_unbind_confirm),
                        new ChoiceDialog.PayWayDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Reads the field when the user confirms, so it uses the loaded
                                // openid if the load has finished by then.
                                unbindWx(openId);
                            }
                            @Override
                            public void onCancel() {}
                        });
                break;
        }
    }

    private void unbindWx(final String openId) {
        LoadingDialog.show(context);
        getTaskExecutor().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                try {
                    // The openid, together with the same "wxpay" type used for the lookup, picks
                    // the link to delete.
                    return (T) new UserApi2().deleteThirduserauth(openId, "wxpay");
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(context);
                if (result instanceof CommonModel) {
                    // Only a CommonModel counts as success; any other result, an ApiException
                    // included, is turned into an error toast by ResponseCodes instead.
                    EventBus.getDefault().post(new WxUnbindEvent());
                    ToastUtil.showSuccess(context, R.string.mine_wallet_getcash_wx_unbind_succeed);
                    finish();
                }
                else {
                    ToastUtil.showError(context, ResponseCodes.responseCode(result));
                }
            }
        })});
    }
}
