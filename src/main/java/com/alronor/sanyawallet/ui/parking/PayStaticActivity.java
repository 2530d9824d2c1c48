/*
 * Shows the screen that ends parking after payment. It sets the title and back icon, closes from
 * the confirm button's completion listener, and refreshes the stored user profile on a background
 * task.
 */
package com.alronor.sanyawallet.ui.parking;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.ModelConverter;
import com.alronor.sanyawallet.widget.RippleView;

import io.swagger.client.ApiException;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.UsersModel;

/**
 * 支付后，停车结束页面
 */
public class PayStaticActivity extends BaseActivity {


    @BindView(R.id.btn_sure)
    RippleView btnSure;
    UserManager userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        getTitleText().setText("停车结束");
        getLeftButton().setText(R.string.icon_zuojiantou);
        btnSure.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();

            }
        });
        // Must exist before loadUserInfo, because that method's result callback writes through it.
        userManager = new UserManager();
        loadUserInfo();
    }


    public void loadUserInfo() {
        // The task returns either the fetched UsersModel or the ApiException itself, both cast to
        // the caller's T.
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                UserApi2 userApi = new UserApi2();
                try {

                    return (T) userApi.getUserinfo();
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                // Only a UsersModel is converted and saved. A failed fetch leaves the stored user
                // unchanged and only prints the stack trace.
                if (result instanceof UsersModel) {


                    UserModel userModel = ModelConverter.toUserModel((UsersModel) result);
                    userManager.updateUser(userModel);
                }
            }
        }));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_static;
    }
}
