/*
 * Shows the stored user's profile header and a grid of account and shop shortcuts, and routes taps
 * on them to other screens. onCreateView inflates and binds the view, registers with EventBus and
 * reads the stored user. onResume re-reads that user and, when logged in, fetches card-application
 * status in the background, updating the stored user, the session and the header. Background work
 * runs through getExecutor: doInBackground returns either a result or the caught ApiException, and
 * onResult branches on the type. EventBus events reload the user from the server, and a bottom
 * contact popup dims the window while it is shown.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.core.EventDispatcher;
import com.lms.support.util.NetworkUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.tencent.android.tpush.XGPushManager;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.model.ApplyCardNotifyEvent;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.app.PhotoViewActivity;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.main.MainActivity;
import com.alronor.sanyawallet.ui.mall.NoNetWorkActivity;
import com.alronor.sanyawallet.ui.mall.address.AddressListActivity;
import com.alronor.sanyawallet.ui.mall.card.ShoppingChartActivity;
import com.alronor.sanyawallet.ui.mall.comment.MyAllCommentActivity;
import com.alronor.sanyawallet.ui.mall.mine.CollectListActivity;
import com.alronor.sanyawallet.ui.mall.mine.MyAllCouponActivity;
import com.alronor.sanyawallet.ui.mall.mine.MyVipCardActivity;
import com.alronor.sanyawallet.ui.mall.order.NewAllStatusOrderActivity;
import com.alronor.sanyawallet.ui.mine.PersonInfoActivity;
import com.alronor.sanyawallet.ui.mine.about.AboutActivity;
import com.alronor.sanyawallet.ui.mine.applycard.SelectCardActivity;
import com.alronor.sanyawallet.ui.mine.safe.SafeActivity;
import com.alronor.sanyawallet.ui.purse.PurseActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.ModelConverter;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.ShareHelper;
import com.alronor.sanyawallet.widget.IconTextView;
import com.umeng.socialize.UMShareAPI;

import io.swagger.client.ApiException;
import io.swagger.client.api.MainCardApi;
import io.swagger.client.api.ShareConfigApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.ApplyCardModel;
import io.swagger.client.model.ShareConfigModel;
import io.swagger.client.model.UsersModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 - 主页
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.cityTxt)
    TextView cityTxt;
    @BindView(R.id.applyStatusTxt)
    IconTextView applyStatusTxt;
    @BindView(R.id.applyCardTxt)
    TextView applyCardTxt;
    @BindView(R.id.applyCardGridLayout)
    LinearLayout applyCardGridLayout;
    @BindView(R.id.exitGridLayout)
    GridLayout exitGridLayout;
    @BindView(R.id.LL_Top)
    LinearLayout LL_Top;


    /**
     * Created in loadUser, so onResume and the click and event handlers rely on onCreateView
     * having run first. The exit flow replaces it with a fresh instance through loadUser.
     */
    UserManager userManager;
    /**
     * Built on first use by showContactPopup and reused after that. onResume dismisses it and
     * drops the reference, so the next use builds a new one.
     */
    private PopupWindow contactPopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initData, because showUser writes into the bound views.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        // Registered here and unregistered in onDestroyView, so subscriptions follow the view's
        // lifetime. Registering again without that unregister would make EventBus throw.
        EventBus.getDefault().register(this);
        loadUser();
    }


    public void loadUser()
    {
        // A new UserManager is made on each call, and the user read from it decides which header
        // look showUser applies.
        userManager = new UserManager();
        UserModel user = userManager.getUser();
        showUser(user);
    }


    /**
     * A null user gives the logged-out look with a clickable header that leads to login. The other
     * branch sets name and avatar and shows exit again; city visibility and header clickability
     * keep whatever they were.
     */
    private void showUser(UserModel user) {
        if(user == null)
        {
            nameTxt.setText(R.string.click_by_login);
            cityTxt.setVisibility(View.GONE);
            avatarImg.setImageResource(R.drawable.icon_default_avatar);
            LL_Top.setClickable(true);
            exitGridLayout.setVisibility(View.GONE);
        }
        else
        {
            nameTxt.setText(user.getNickname(true));
            exitGridLayout.setVisibility(View.VISIBLE);
            // The avatar key is passed through OssManager.getMidUrl, and the resulting URL is
            // loaded into the avatar view.
            ImageLoader2.display(getActivity(), OssManager.getInstance().getMidUrl(user.getAvatar()), avatarImg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the stored user on every resume picks up any change made to it while this
        // fragment was not in front.
        UserModel user = userManager.getUser();
        showUser(user);

        UserSession session = UserSession.getInstance();
        // The card-application query runs only for a logged-in session, so logged-out users keep
        // the header that showUser just set.
        if (session.isLogin()) {
            refreshApplyCardStatus();
        }

        // A popup left open when another screen was launched is dismissed and discarded here, and
        // the window alpha is reset, so coming back never leaves the screen dimmed.
        if (contactPopup != null) {
            contactPopup.dismiss();
            contactPopup = null;
        }
        setWindowAlpha(1f);
    }

    /**
     * Three switches run in order: a login gate, then a network gate, then the action for the
     * tapped view. For example, tapping ll_wait_pay while logged out opens LoginActivity and
     * returns. When logged in but offline, it opens NoNetWorkActivity. Otherwise it opens the
     * order list with orderType WAITPAY. About, clear cache, exit and both contact entries skip
     * the first two gates.
     */
    @OnClick({R.id.avatarImg, R.id.LL_Top, R.id.applyCardGridLayout, R.id.tradingGridLayout,
            R.id.shareGridLayout, R.id.safeGridLayout, R.id.reportGridLayout,
            R.id.aboutGridLayout, R.id.clearCacheGridLayout, R.id.exitGridLayout,R.id.gl_contact_us,
              R.id.switchAreaGridLayout,

    R.id.ll_all_order,R.id.ll_wait_pay,R.id.ll_wait_sent,R.id.ll_wait_get,R.id.ll_wait_evaluate, R.id.ll_refund,
    R.id.ll_coupon,R.id.ll_collect,R.id.ll_adress_btn,R.id.ll_comment,R.id.ll_my_vip_card,R.id.ll_contact_us,
    R.id.ll_my_shopping_chart,R.id.ll_wait_use})
    public void onClick(View v) {
        /** 点击优惠券等直接拦截登录 */
        switch (v.getId()) {
            // The shop entries and the account entries fall through to one shared login check. Ids
            // not listed here, such as aboutGridLayout or exitGridLayout, skip it.
            case R.id.ll_all_order:
            case R.id.ll_wait_pay:
            case R.id.ll_wait_sent:
            case R.id.ll_wait_get:
            case R.id.ll_wait_evaluate:
            case R.id.ll_refund:
            case R.id.ll_coupon:
            case R.id.ll_collect:
            case R.id.ll_adress_btn:
            case R.id.ll_comment:
            case R.id.ll_my_vip_card:
            case R.id.ll_my_shopping_chart:
            case R.id.ll_wait_use:

            case R.id.avatarImg:
            case R.id.LL_Top:
            case R.id.applyCardGridLayout:
            case R.id.tradingGridLayout:
            case R.id.shareGridLayout:
            case R.id.safeGridLayout:
            case R.id.reportGridLayout:
            case R.id.switchAreaGridLayout:
                if (!UserSession.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                break;
        }
        switch (v.getId()) {
            // Only the shop entries need a connection. They reach this check only after passing
            // the login gate, so a logged-out, offline user is sent to login first.
            case R.id.ll_collect:
            case R.id.ll_coupon:
            case R.id.ll_adress_btn:
            case R.id.ll_comment:
            case R.id.ll_my_vip_card:
            case R.id.ll_my_shopping_chart:

            case R.id.ll_all_order:
            case R.id.ll_wait_pay:
            case R.id.ll_wait_sent:
            case R.id.ll_wait_get:
            case R.id.ll_wait_evaluate:
            case R.id.ll_refund:

            case R.id.ll_wait_use:
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), NoNetWorkActivity.class);
                    intent.putExtra("title","网络连接");
                    startActivity(intent);
                    return;
                }
                break;
        }



        switch (v.getId()) {
            case R.id.LL_Top: {
                /** 个人中心 */
                Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                startActivity(intent);
            }

            break;
            // The avatar key comes from the stored user, so with no stored user the tap does
            // nothing.
            case R.id.avatarImg: {
                /** 查看头像 */
                UserModel user = userManager.getUser();
                if (user != null) {
                    Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                    intent.putExtra("key", user.getAvatar());
                    startActivity(intent);
                }
            }
            break;
            case R.id.applyCardGridLayout: {
                /** 申请卡片 */
                Intent intent = new Intent(getActivity(), SelectCardActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tradingGridLayout: {
                /** 我的交易 */
                Intent intent = new Intent(getActivity(), PurseActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.shareGridLayout: {
                /** 分享好友 */
                LoadingDialog.show(getActivity());
                // doInBackground returns either the share config or the caught ApiException, and
                // onResult decides by type. A config starts sharing; anything else is turned into
                // a message by ResponseCodes.responseCode.
                getExecutor().execute(new TaskRequest(new TaskCallable() {
                    @Override
                    public <T> T doInBackground() {
                        ShareConfigApi api = new ShareConfigApi();
                        try {
                            return (T) api.getShareConfigInfo( 1);
                        } catch (ApiException e) {
                            e.printStackTrace();
                            return (T) e;
                        }
                    }

                    @Override
                    public <T> void onResult(T data) {
                        // The loading dialog is closed on either outcome before the result is
                        // handled.
                        LoadingDialog.dismiss(getActivity());
                        if (data instanceof  ShareConfigModel) {
                            ShareConfigModel configModel = (ShareConfigModel) data;
                            ShareHelper h = new ShareHelper(getActivity(), configModel);
                            h.share();
                        }
                        else {
                            ToastUtil.show(getActivity(), ResponseCodes.responseCode(data));
                        }
                    }
                }));
            }
            break;
            case R.id.safeGridLayout: {
                /** 设置 */
                Intent intent = new Intent(getActivity(), SafeActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.aboutGridLayout: {
                /** 关于我们 */
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.clearCacheGridLayout: {
                /** 清除缓存 */
                ChoiceDialog.show(getActivity(), getString(R.string.is_clear), new ChoiceDialog.PayWayDialogListener() {
                    @Override
                    public void onConfirm() {
                        // A failure while clearing the image caches is only printed, and the
                        // success toast is shown either way.
                        try {
                            ImageLoader2.clearDiskCache(getActivity());
                            ImageLoader2.trimMemory(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.show(getActivity(), R.string.clear_success);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            break;
            case R.id.exitGridLayout: {
                /** 退出 */
                ChoiceDialog.show(getActivity(), getString(R.string.is_exit_login), new ChoiceDialog.PayWayDialogListener() {
                    @Override
                    public void onConfirm() {
                        ///////////信鸽推送/////////////////
                        XGPushManager.unregisterPush(getActivity());
                        UserSession session = UserSession.getInstance();
                        session.logout();
                        EventDispatcher.save(getActivity(), session);
                        Intent intent=new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        userManager.clearUser();
                        MallPrefs.setUserId(getActivity(),"");
                        loadUser();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
            break;
            case R.id.ll_all_order:{
                // Every order entry opens the same list screen and differs only in its title and
                // orderType extras. The all-orders entry sends an empty orderType.
                Intent intent=new Intent(getContext(),NewAllStatusOrderActivity.class);
                intent.putExtra("title","全部订单");
                intent.putExtra("orderType","");
                startActivity(intent);
            }
            break;
            case R.id.ll_wait_pay:{
                Intent intent=new Intent(getContext(),NewAllStatusOrderActivity.class);
                intent.putExtra("title","待付款");
                intent.putExtra("orderType","WAITPAY");
                startActivity(intent);
            }
            break;
            case R.id.ll_wait_sent:{
                Intent intent=new Intent(getContext(),NewAllStatusOrderActivity.class);
                intent.putExtra("title","待发货");
                intent.putExtra("orderType","WAITSEND");
                startActivity(intent);
            }
            break;
            case R.id.ll_wait_get:{
                Intent intent=new Intent(getContext(),NewAllStatusOrderActivity.class);
                intent.putExtra("title","待收货");
                intent.putExtra("orderType","WAITRECEIVE2");
                startActivity(intent);
            }
            break;
            case R.id.ll_wait_evaluate:{
                Intent intent=new Intent(getContext(),NewAllStatusOrderActivity.class);
                intent.putExtra("title","待评价");
                intent.putExtra("orderType","WAITCCOMMENT");
                startActivity(intent);
            }
            break;
            case R.id.ll_wait_use:{
                Intent intent=new Intent(getContext(),NewAllStatusOrderActivity.class);
                intent.putExtra("title","待使用");
                intent.putExtra("orderType","WAITUSE");
                startActivity(intent);
            }
            break;

            case R.id.ll_refund:{
                Intent intent=new Intent(getContext(),NewAllStatusOrderActivity.class);
                intent.putExtra("title","退款/售后");
                intent.putExtra("orderType","REFUND");
                startActivity(intent);
            }
            break;
            case R.id.ll_coupon:{
                Intent intent =new Intent(getActivity(), MyAllCouponActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.ll_contact_us:{
                // Both contact entries show the same popup and dim the window to 0.7. The popup's
                // dismiss listener restores full opacity.
                showContactPopup();
                setWindowAlpha(0.7f);
            }
            break;
            case R.id.ll_collect:{
                Intent intent=new Intent(getContext(), CollectListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.ll_adress_btn:{
                Intent intent=new Intent(getActivity(), AddressListActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.ll_comment:{
                Intent intent=new Intent(getContext(),MyAllCommentActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.ll_my_vip_card:{
                Intent intent=new Intent(getContext(),MyVipCardActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.gl_contact_us:{
                showContactPopup();
                setWindowAlpha(0.7f);
            }
            break;
            case R.id.ll_my_shopping_chart:{
                Intent intent=new Intent(getContext(),ShoppingChartActivity.class);
                startActivity(intent);
            }
            break;

        }

    }

    /**
     * 刷新用户的数据
     *
     * @param model
     */
    @Subscribe
    public void onMessageEvent(UsersModel model) {
        // No thread mode is given, so this handler runs on whichever thread posted the UsersModel.
        // It shows a loading dialog, fetches the current user from the server and, on success,
        // stores and shows the converted user.
        LoadingDialog.show(getContext());
        getExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                UserApi2 userApi = new UserApi2();
                try {
                    return (T) userApi.getUserinfo();
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                LoadingDialog.dismiss(getContext());
                // An ApiException result only closes the loading dialog; the header and the stored
                // user stay as they were.
                if (data instanceof UsersModel) {
                    UserModel user = ModelConverter.toUserModel((UsersModel) data);
                    userManager.updateUser(user);
                    showUser(user);
                }
            }

        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ApplyCardNotifyEvent event) {
        // Same refresh as the UsersModel handler, but delivered on the main thread.
        // refreshApplyCardStatus posts this event after each list result, so each successful
        // status check is followed by a user-info fetch here.
        LoadingDialog.show(getContext());
        getExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                UserApi2 userApi = new UserApi2();
                try {
                    return (T) userApi.getUserinfo();
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                LoadingDialog.dismiss(getContext());
                if (data instanceof UsersModel) {
                    UserModel user = ModelConverter.toUserModel((UsersModel) data);
                    userManager.updateUser(user);
                    showUser(user);
                }
            }

        }));
    }

    /**
     * Queries the user's card applications. The first one with status 2 sets the header, the
     * stored user and the session flag.
     */
    public void refreshApplyCardStatus() {
        // The stored user is read once, before the request, and that same object is edited and
        // saved when the result arrives.
        final UserModel user = userManager.getUser();
        getExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                MainCardApi mainCardApi = new MainCardApi();
                try {
                    return (T) mainCardApi.getApplyInfoList();
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                if (data instanceof List) {
                    List<ApplyCardModel> list = (List<ApplyCardModel>) data;
                    ApplyCardModel applyCard = null;
                    // Only the first match is used. For statuses [1, 2, 2], the entry at index 1
                    // is taken and the loop stops; an empty list leaves applyCard null.
                    for (ApplyCardModel card : list) {
                        if (card.getStatus() == 2) {
                            applyCard = card;
                            break;
                        }
                    }

                    UserSession session =  UserSession.getInstance();
                    if (applyCard != null) {
                        //修改user信息

                        user.setMaincardname(applyCard.getMaincardname());
                        // The matched application's name, avatar, gender and other fields
                        // overwrite the stored user's. The header is then made non-clickable and
                        // shows getRealname.
                        user.setNickname(applyCard.getRealname());
                        user.setAvatar(applyCard.getAvatar());
                        user.setGender(applyCard.getGender());
                        user.setAfterat(applyCard.getAfterat());
                        userManager.updateUser(user);

                        session.setCardApplied(true);
                        LL_Top.setClickable(false);
                        nameTxt.setText(user.getRealname());
                    }
                    else {
                        // With no matching application, the session is marked as not applied, and
                        // the header becomes clickable and shows the nickname.
                        session.setCardApplied(false);
                        LL_Top.setClickable(true);
                        nameTxt.setText(user.getNickname(true));
            exitGridLayout.setVisibility(View.VISIBLE);
                    }
                    // The session is saved and the notify event posted for both list outcomes, so
                    // subscribers refresh whether or not an application matched.
                    EventDispatcher.save(getActivity(), session);
                    EventBus.getDefault().post(new ApplyCardNotifyEvent());
                }
                else if (data instanceof ApiException) {
                    ApiException ae = (ApiException) data;
                    // Only code 1003 changes the header; any other API error leaves it as showUser
                    // set it.
                    if (ae.getCode() == 1003) {
                        LL_Top.setClickable(true);
                        nameTxt.setText(user.getNickname(true));
            exitGridLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing results on to UMShareAPI lets the share SDK finish flows that were started from
        // this fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    //    ====================脚布局弹窗===================================

    /**
     * 脚布局弹窗
     */
    private void showContactPopup() {

        // The first call builds, wires and shows the popup. Later calls only show the existing one
        // again, at the same anchor.
        if (contactPopup == null) {
            View contentView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_contact, null);
            RelativeLayout rl_call_phone = contentView.findViewById(R.id.rl_call_phone);
            TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);

            // -1 and -2 are the platform values for MATCH_PARENT width and WRAP_CONTENT height.
            contactPopup = new PopupWindow(contentView,
                    -1, -2);
            // 使其聚集
            contactPopup.setFocusable(true);
            // 设置允许在外点击消失
            contactPopup.setBackgroundDrawable(new BitmapDrawable());
            // A background drawable is set just before this line, so that touches outside the
            // popup dismiss it.
            contactPopup.setOutsideTouchable(true);
            contactPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置好参数之后再show
            contactPopup.showAtLocation((View) getActivity().findViewById(R.id.ll_mine),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The popup is anchored at the bottom center of the ll_mine view, which is looked up
            // in the host activity, so that view must exist there.
            contactPopup.setAnimationStyle(R.style.AnimBottom);
            // Any touch on the popup's own content closes it and consumes the event.
            contentView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    contactPopup.dismiss();
                    setWindowAlpha(1.0f);
                    return true;
                }
            });
            // Resetting alpha on dismiss covers every way the popup closes, including outside
            // touches and the cancel button.
            contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            rl_call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // ACTION_DIAL opens the dialer with the number already filled in, without
                    // placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:000000000");
                    intent.setData(data);
                    startActivity(intent);

                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactPopup.dismiss();
                }
            });

        } else {
            // 设置好参数之后再show
            contactPopup.showAtLocation((View) getActivity().findViewById(R.id.ll_mine),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changing alpha in the activity window's attributes fades the whole screen. Callers pass
        // 0.7 to dim it and 1 to restore it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
