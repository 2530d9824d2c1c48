/*
 * Shows the outcome of a recharge. The channel, the amount in cents and the order id come from the
 * fragment arguments, and loadResult queries PayApi with the order id and channel inside a task.
 * It then draws either a success state, with merchant name, channel and amount and a button that
 * closes the activity, or a failure state, with the details hidden and a button that runs the
 * query again. A failed check can be retried as often as the user wants with the same order data.
 */
package com.alronor.sanyawallet.ui.recharge.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.model.CommonModel;

/**
 * 充值结果页
 */
public class RechargeResultFragment extends BaseFragment {

    /**
     * Shows an icon glyph from a string resource, which is set and colored differently for success
     * and failure.
     */
    @BindView(R.id.resultIconTxt)
    IconTextView resultIconTxt;

    /**
     * 充值成功或失败的提示语
     */
    @BindView(R.id.resultTipTxt)
    TextView resultTipTxt;

    /**
     * 商户名
     */
    @BindView(R.id.resultNameTxt)
    TextView resultNameTxt;

    /**
     * 充值方式
     */
    @BindView(R.id.resultWayTxt)
    TextView resultWayTxt;

    /**
     * 充值金额
     */
    @BindView(R.id.resultMoneyTxt)
    TextView resultMoneyTxt;

    @BindView(R.id.payInfoLinear)
    LinearLayout payInfoLinear;

    @BindView(R.id.resultBtn)
    Button resultBtn;

    /**
     * Filled from the arguments in onCreateView; money is in cents.
     */
    String payChannel;
    int money;
    String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_recharge_result,container,false);
        ButterKnife.bind(this,view);
        Bundle bundle=getArguments();
        // The keys "paychannel", "money" and "orderid" must match what the caller puts in the
        // arguments, and getArguments must not be null.
        payChannel=bundle.getString("paychannel");
        money=bundle.getInt("money");
        orderId=bundle.getString("orderid");
        loadResult();
        return view;
    }

    /**
     * 查询充值结果并展示
     */
    public void loadResult(){
        // The dialog opened here is dismissed in onResult on both the success and the failure
        // path.
        LoadingDialog.show(getContext());
        newTask().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    PayApi payApi = new PayApi();
                    return (T) payApi.queryRechargeResult(orderId,payChannel);
                } catch (ApiException ex) {
                    ex.printStackTrace();
                    // The exception is returned rather than thrown, so onResult gets a value that
                    // is not a CommonModel and shows the failure state.
                    return (T) ex;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(getContext());
                // Only a CommonModel counts as success; an ApiException, null or any other value
                // shows failure.
                if (result instanceof CommonModel) {
                    //充值成功
                    resultIconTxt.setText(R.string.icon_czcg);
                    resultIconTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                    resultTipTxt.setText(R.string.recharge_success);
                    payInfoLinear.setVisibility(View.VISIBLE);
                    UserManager userManager=new UserManager();
                    UserModel user=userManager.getUser();
                    OrganizationModel organizationModel=OrganizationStore.load();
                    resultNameTxt.setText(organizationModel.getServicename());
                    // Any channel other than "wxpay" is labelled as Alipay.
                    resultWayTxt.setText(payChannel.equals("wxpay")?getString(R.string.weixin):getString(R.string.zhifubao));
                    // money holds cents, so it goes through centsToYuan before "元" is added.
                    resultMoneyTxt.setText(TextFormatter.centsToYuan(money)+"元");
                    // Saves the same user object that was read above, with no changes made in this
                    // method.
                    userManager.updateUser(user);
                    resultBtn.setText(R.string.finish);
                    resultBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    });
                } else {
                    //充值失败
                    resultIconTxt.setText(R.string.icon_czsb);
                    resultIconTxt.setTextColor(getResources().getColor(R.color.red));
                    resultTipTxt.setText(R.string.recharge_again);
                    // INVISIBLE keeps the block's space, so the icon and button do not move.
                    payInfoLinear.setVisibility(View.INVISIBLE);
                    resultBtn.setText(R.string.pay_result);
                    resultBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry shows the loading dialog again and repeats the query with
                            // the same order id and channel.
                            loadResult();
                        }
                    });
                }
            }
        })});
    }









}
