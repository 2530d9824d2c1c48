/*
 * Shows the wallet screen: available balance, frozen amount and, inside the balance label, the
 * amount currently being withdrawn. onCreate fills these right away from the user cached in
 * UserManager. onResume then fetches fresh user info from UserApi2, writes it back to UserManager
 * and redraws the same three texts. onViewClicked maps each of five bound ids to the activity it
 * opens. Amounts pass through TextFormatter.centsToYuan before display.
 */
package com.alronor.sanyawallet.ui.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.callback.TaskCallable;
import com.lms.support.task.TaskRequest;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.recharge.RechargeActivity;
import com.alronor.sanyawallet.ui.takecash.TakeCashActivity;
import com.alronor.sanyawallet.ui.trading.TradingActivity;
import com.alronor.sanyawallet.util.ModelConverter;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.api.UserApi2;
import io.swagger.client.model.UsersModel;

public class PurseActivity extends BaseActivity {

    @BindView(R.id.balanceTipTxt)
    TextView balanceTipTxt;
    @BindView(R.id.balanceTxt)
    TextView balanceTxt;
    @BindView(R.id.frozenBalanceTxt)
    TextView frozenBalanceTxt;
    @BindView(R.id.couponNumText)
    TextView mCouponNumText;
    @BindView(R.id.lookCouponTxt)
    TextView mLookCouponText;
    @BindView(R.id.wallet_getcash_text)
    TextView mTakeCashText;

    /**
     * Shared by onCreate, which reads the cached user, and loadUserInfo, which stores the fetched
     * user.
     */
    UserManager userController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getRightButton().setText(R.string.detail);
        getTitleText().setText(R.string.mine_purse);

        userController = new UserManager();
        // The cached user is read without a null check, so it must already be stored before this
        // screen opens.
        UserModel user = userController.getUser();

        // The same label text is built again in deliver; a change to the wording has to be made in
        // both places.
        balanceTipTxt.setText(getString(R.string.balance)
                + "  （正在提现金额：" + TextFormatter.centsToYuan(user.getTransfersamount()) + "）");

        balanceTxt.setText(TextFormatter.centsToYuan(user.getBalance()));
        frozenBalanceTxt.setText(TextFormatter.centsToYuan(user.getFrozenamount()));

        mTakeCashText.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the balances are fetched again each time the user comes back
        // from any screen this one opened.
        loadUserInfo();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purse;
    }

    /**
     * intent stays null only for an id missing from the switch; each of the five bound ids has a
     * case.
     */
    @OnClick({R.id.lookCouponTxt, R.id.wallet_getcash_text, R.id.titleRightBtn, R.id.rechargeTxt, R.id.lookFrozenTxt})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rechargeTxt:
                intent = new Intent(this, RechargeActivity.class);
                break;
            case R.id.lookCouponTxt:
                intent = new Intent(this, CouponActivity.class);
                break;
            case R.id.wallet_getcash_text:
                intent = new Intent(this, TakeCashActivity.class);
                break;
            case R.id.titleRightBtn:
                intent = new Intent(this, TradingActivity.class);
                break;
            case R.id.lookFrozenTxt:
                intent = new Intent(this,FrozenActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    public void loadUserInfo() {
        newTask().execute(new TaskRequest(new TaskCallable() {
                        @Override
                        public <T> T load() {
                            UserApi2 userApi = new UserApi2();
                            try {
                                // Returns either a UsersModel or the caught ApiException, cast to
                                // T.
                                return (T) userApi.getUserinfo();
                            } catch (io.swagger.client.ApiException e) {
                                e.printStackTrace();
                                return (T) e;
                            }
                        }

                        @Override
                        public <T> void deliver(T t) {
                            // Only a UsersModel result changes anything; an ApiException leaves
                            // the stored user and the texts as they were.
                            if (t instanceof UsersModel) {
                                UsersModel usersModel = (UsersModel) t;
                                UserModel user = ModelConverter.toUserModel(usersModel);

                                // Stored before the texts are redrawn, so the next onCreate starts
                                // from these fresh values.
                                userController.updateUser(user);

                                balanceTipTxt.setText(getString(R.string.balance)
                                        + "  （正在提现金额：" + TextFormatter.centsToYuan(user.getTransfersamount()) + "）");

                                balanceTxt.setText(TextFormatter.centsToYuan(user.getBalance()));
                                frozenBalanceTxt.setText(TextFormatter.centsToYuan(user.getFrozenamount()));
                            }
                        }
                    })

        );
    }

    private void prepareContext(Context context) {
    }

}
