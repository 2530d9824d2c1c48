/*
 * Shows one bound traffic card, passed in as the serializable "bindcardModel" extra, with the
 * organization loaded from OrganizationStore, and routes the screen's buttons to card actions.
 * Clicks go through onViewClicked, which for four of the buttons calls onSendCode with tag 8 and a
 * trade type. onSendCode then opens the transaction, annual trial or recharge trial screen with
 * the same extra, or starts a loss change. Unbinding and loss changes run CardApi calls through
 * createTask, update CardStore and the in-memory cardModel, and post cardModel on the default
 * EventBus.
 */
package com.alronor.sanyawallet.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.storage.CardStore;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.base.SmsDialogFragment;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.ApiException;
import io.swagger.client.api.CardApi;
import io.swagger.client.model.BindcardModel;
import io.swagger.client.model.CommonModel;

import org.greenrobot.eventbus.EventBus;

public class TrafficCardDetailActivity extends BaseActivity implements SmsDialogFragment.OnVerificationListener {
    /**
     * Set in initData from the intent and changed in place by loss changes and onSendCode; this
     * same object is posted on EventBus.
     */
    private BindcardModel cardModel;
    private OrganizationModel organization;
    @BindView(R.id.logoImg)
    ImageView logoImg;
    @BindView(R.id.companyTxt)
    TextView companyTxt;
    @BindView(R.id.cardTypeTxt)
    TextView cardTypeTxt;
    @BindView(R.id.cardTipTxt)
    TextView cardTipTxt;
    @BindView(R.id.cardNoTxt)
    TextView cardNoTxt;
    @BindView(R.id.balanceTxt)
    TextView balanceTxt;
    @BindView(R.id.lossTxt)
    TextView lossTxt;

    public TrafficCardDetailActivity() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_card_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initData, because initData writes to the bound views.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        organization = OrganizationStore.load();
        // The caller must supply this extra, because every following line reads it without a
        // check.
        cardModel = (BindcardModel) getIntent().getSerializableExtra("bindcardModel");
        getTitleText().setText(cardModel.getCardname());
        getLeftButton().setText(R.string.icon_zuojiantou);
        companyTxt.setText(organization.getServicename());
        cardTypeTxt.setText(cardModel.getCardname());
        cardNoTxt.setText(cardModel.getCardno() + "");
        ImageLoader2.displayCompanyLogo(this, OssManager.getInstance().getMidUrl(organization.getServicelog()), logoImg);

        balanceTxt.setText(TextFormatter.centsToYuan(cardModel.getBalance()));

        updateStatusViews();
    }

    /**
     * Maps the card status to the loss button and tip. Status 0 shows the button and hides the
     * tip, 2 shows both, and 3 hides the button and shows the tip. Any other value leaves the
     * views as they were, so this must be rerun after every status change.
     */
    private void updateStatusViews() {
        switch (cardModel.getStatus()) {
            case 0://正常
                lossTxt.setVisibility(View.VISIBLE);
                lossTxt.setText("");
                cardTipTxt.setVisibility(View.GONE);
                break;
            case 2://挂失
                lossTxt.setVisibility(View.VISIBLE);
                lossTxt.setText("");
                cardTipTxt.setVisibility(View.VISIBLE);
                cardTipTxt.setText("");
                break;
            case 3:
                lossTxt.setVisibility(View.GONE);
                cardTipTxt.setVisibility(View.VISIBLE);
                cardTipTxt.setText("");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.transactionsGridLayout, R.id.lossTxt, R.id.jieTieTxt, R.id.annualTrialGridLayout, R.id.logoImg,
            R.id.rechargeTrialGridLayout})
    public void onViewClicked(View view) {
        // jieTieTxt asks for confirmation and then unbinds the card; the other cases go through
        // onSendCode with tag 8, and the second argument selects the action there.
        switch (view.getId()) {
            case R.id.transactionsGridLayout://交易记录
                onSendCode(8, 1);
                break;
            case R.id.lossTxt://挂失
                onSendCode(8, 3);
                break;
            case R.id.annualTrialGridLayout://年审
                onSendCode(8, 2);
                break;
            case R.id.jieTieTxt:
                ChoiceDialog.show(TrafficCardDetailActivity.this, "", new ChoiceDialog.PayWayDialogListener() {
                    @Override
                    public void onConfirm() {
                        unbindCard(cardModel.getCardno());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.rechargeTrialGridLayout://充值试刷
                onSendCode(8, 5);
                break;
        }
    }

    /**
     * call returns either the logoutCard response or the caught ApiException cast to T, and
     * onResult tells the two apart with instanceof.
     */
    private void unbindCard(final String cardNo) {
        LoadingDialog.show(this);
        createTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                CardApi api = new CardApi();
                try {
                    return (T) api.logoutCard(cardNo);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T t) {
                // The dialog is dismissed on every outcome; a result of neither expected type does
                // nothing else.
                LoadingDialog.dismiss(TrafficCardDetailActivity.this);
                if (t instanceof CommonModel) {
                    // On success the card is removed from CardStore and the unchanged model is
                    // posted on EventBus before the activity finishes.
                    CardStore.removeByCardNo(cardModel.getCardno());
                    EventBus.getDefault().post(cardModel);
                    ToastUtil.show(TrafficCardDetailActivity.this, "");
                    finish();
                } else if (t instanceof ApiException) {
                    ApiException exception = (ApiException) t;
                    ToastUtil.show(TrafficCardDetailActivity.this, exception.getMessage());
                }
            }
        }));
    }

    /**
     * statusId 1 reports a loss and any other value lifts it. The request runs only after the user
     * confirms, and no loading dialog is shown while it runs.
     */
    public void changeLossStatus(final Integer statusId, final String dialogMessage) {
        ChoiceDialog.show(this, dialogMessage, new ChoiceDialog.PayWayDialogListener() {
            @Override
            public void onConfirm() {
                createTask().execute(new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T call() {
                        CardApi api = new CardApi();
                        try {
                            return (T) api.cardLoss(statusId, cardModel.getCardno());
                        } catch (ApiException e) {
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onResult(T t) {
                        if (t instanceof CommonModel) {
                            // Example: a card with status 0 is sent here with statusId 1 and ends
                            // as status 2, while a card with status 2 is sent with statusId 2 and
                            // ends as status 0. Store, model and views are updated in that order,
                            // so updateStatusViews reads the new value.
                            if (statusId == 1) {
                                CardStore.updateStatus(cardModel.getCardno(), 2);
                                cardModel.setStatus(2);
                                updateStatusViews();
                                ToastUtil.show(TrafficCardDetailActivity.this, "");
                            } else {
                                CardStore.updateStatus(cardModel.getCardno(), 0);
                                cardModel.setStatus(0);
                                updateStatusViews();
                                ToastUtil.show(TrafficCardDetailActivity.this, "解除挂失成功");
                            }
                            EventBus.getDefault().post(cardModel);
                        } else {
                            // Any other result, including an ApiException, is turned into a
                            // message by ResponseCodes.responseCode.
                            ToastUtil.show(TrafficCardDetailActivity.this, ResponseCodes.responseCode(t));
                        }
                    }
                }));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * No action is needed when the SMS dialog is dismissed.
     */
    @Override
    public void onDismissed() {

    }

    @Override
    public void onSendCode(int tag, int tradType) {
        // Only tag 8 is handled, and other tags have no effect. For tag 8 the card is marked with
        // isrealcard 2 in both CardStore and the model before the switch, so even a loss request
        // or an unknown trade type leaves that mark.
        if (tag == 8) {
            CardStore.updateIsRealCard(cardModel.getCardno(), 2);
            cardModel.setIsrealcard(2);
            Intent intent = null;
            switch (tradType) {
                case 1:
                    intent = new Intent(this, TransactionActivity.class);
                    intent.putExtra("bindcardModel", cardModel);
                    startActivity(intent);
                    break;
                case 2: //年审
                    intent = new Intent(this, AnnualTrialActivity.class);
                    intent.putExtra("bindcardModel", cardModel);
                    startActivity(intent);
                    break;
                case 3:
                    // Status 0 asks to report the loss and status 2 asks to lift it; any other
                    // status, such as 3, does nothing.
                    if (cardModel.getStatus() == 0) {
                        changeLossStatus(1, "");

                    } else if (cardModel.getStatus() == 2) {
                        changeLossStatus(2, "是否解除挂失？");
                    }
                    break;
                case 5://充值试刷
                    intent = new Intent(this, RechargeTrialActivity.class);
                    intent.putExtra("bindcardModel", cardModel);
                    startActivity(intent);
                    break;
            }
        }
    }
}
