/*
 * Supplies the fixed eight-entry service menu on the home screen, where each row is an icon and a
 * label chosen by its position. onBindViewHolder picks the label and icon, then attaches a click
 * listener that opens the matching screen and sends users without a session to LoginActivity. The
 * charging entry also needs a stored charging user id. If that id is missing,
 * loginThenOpenElectric logs in to the charging service, saves the id in ElectricPrefs, and only
 * then opens ElectricActivity. The last entry posts a tab-change event instead of starting an
 * activity.
 */
package com.alronor.sanyawallet.ui.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.ChangeTabEvent;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.api2.WalletRequests;
import com.alronor.sanyawallet.network.bean.charging.order.LoginRequest;
import com.alronor.sanyawallet.network.bean.responseBean.ApiResponse;
import com.alronor.sanyawallet.network.bean.responseBean.charging.TransactionResponse;
import com.alronor.sanyawallet.storage.ElectricPrefs;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.callCar.CallCarActivity;
import com.alronor.sanyawallet.ui.card.TrafficCardActivity;
import com.alronor.sanyawallet.ui.electric.ElectricActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.mine.newRepot.NewRepotActivity;
import com.alronor.sanyawallet.ui.parking.ParkingActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.Md5Util;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class FixAdapter extends RecyclerView.Adapter {

    /**
     * Context for every intent, string lookup, preference access and toast in the click handling;
     * it is held for the adapter's lifetime.
     */
    Activity activity;
    UserManager userInfoStore;
    public FixAdapter(Activity activity){
        this.activity=activity;
        userInfoStore=new UserManager();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fix_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder =(ViewHolder)holder;
        String nanmeStr;
        int resid;
        // Position alone decides the row: 0 to 6 each have their own label and icon, and any other
        // position (only 7, given getItemCount) gets the "more" label and icon.
        switch (position){
            case 0:
                nanmeStr="公交查询";
                resid=R.drawable.icon_search_bus;
                break;
            case 1:
                nanmeStr="网约公交";
                resid=R.drawable.icon_order_bus;
                break;
            case 2:
                nanmeStr="99约车";
                resid=R.mipmap.icon_new_life_car;
                break;
            case 3:
                nanmeStr="充电服务";
                resid=R.drawable.icon_charge_service;
                break;
            case 4:
                nanmeStr="智慧停车";
                resid=R.mipmap.icon_parking;
                break;
            case 5:
                nanmeStr="公交卡";
                resid=R.drawable.icon_ic_card;
                break;
            case 6:
                nanmeStr="投诉反馈";
                resid=R.drawable.icon_complaints;
                break;
            default:
                nanmeStr="更多";
                resid=R.drawable.icon_more;
                break;
        }

        viewHolder.nameTxt.setText(nanmeStr);
        viewHolder.iconImg.setImageResource(resid);
        // position is captured as a final value at bind time. This stays correct because the menu
        // is a fixed list of eight rows that never move or change.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Entries 1 to 6 need a logged-in session; without one they open LoginActivity
                // instead. Only entry 2 calls MobclickAgent.onEvent in both branches; the others call it only when
                // logged in.
                switch (position){
                    // Bus query is the only entry open without a session. It loads a fixed web
                    // address in CommonWebActivity with the title bar hidden and the title taken
                    // from home_item01.
                    case 0:
                        Intent intent = new Intent(activity, CommonWebActivity.class);
                        intent.putExtra("type", CommonWebActivity.WebPageType.DY_MENU);
                        intent.putExtra("url","https://web.chelaile.net.cn/goto/sanya/index.html?src=webapp_sanyatraffic");
                        intent.putExtra("IS_SHOW_TITLE",false);
                        intent.putExtra("CHELAI","chelai");
                        intent.putExtra("SET_TITLE",activity.getString(R.string.home_item01));
                        MobclickAgent.onEvent(activity, "bus");
                        activity.startActivity(intent);
                        break;
                    case 1:
                        if (UserSession.getInstance().isLogin()){
                            Intent intent1 = new Intent(activity, CommonWebActivity.class);
                            intent1.putExtra("type", CommonWebActivity.WebPageType.DZ_BUS);
                            MobclickAgent.onEvent(activity, "dz_bus");
                            activity.startActivity(intent1);
                        }else{
                            Intent intent2=new Intent(activity,LoginActivity.class);
                            activity.startActivity(intent2);
                        }
                        break;
                    case 2:
                        // intent2 is declared inside case 2, but all cases share one switch block,
                        // so cases 3 to 6 reuse this variable; each assigns it on every path
                        // before startActivity.
                        Intent intent2;
                        if (UserSession.getInstance().isLogin()){
                            intent2=new Intent(activity,CallCarActivity.class);
                        }else{
                            intent2=new Intent(activity,LoginActivity.class);
                        }
                        MobclickAgent.onEvent(activity, "CallCar");
                        activity.startActivity(intent2);
                        break;
                    case 3:
                        String userId=ElectricPrefs.getUserId(activity);
                        if (UserSession.getInstance().isLogin()){
                            // Logged in but with no charging user id stored: the login request
                            // runs instead and the method returns, so the startActivity below is
                            // skipped. ElectricActivity is then opened from the request's success
                            // callback.
                            if (TextUtils.isEmpty(userId)) {
                                loginThenOpenElectric();
                                return;
                            } else {
                                intent2=new Intent(activity,ElectricActivity.class);
                                MobclickAgent.onEvent(activity, "Electric");
                            }

                        }else{
                            intent2=new Intent(activity,LoginActivity.class);
                        }
                        activity.startActivity(intent2);
                        break;
                    case 4:
                        if (UserSession.getInstance().isLogin()) {
                            intent2 = new Intent(activity, ParkingActivity.class);
                            MobclickAgent.onEvent(activity, "parking");
                        } else {
                            intent2 = new Intent(activity, LoginActivity.class);
                        }
                        activity.startActivity(intent2);
                        break;
                    case 5:
                        if (UserSession.getInstance().isLogin()) {
                            intent2 = new Intent(activity, TrafficCardActivity.class);
                            MobclickAgent.onEvent(activity, "bus_card");
                        } else {
                            intent2 = new Intent(activity, LoginActivity.class);
                        }
                        activity.startActivity(intent2);
                        break;

                    case 6:
                        if (UserSession.getInstance().isLogin()) {
                            intent2 = new Intent(activity, NewRepotActivity.class);
                            MobclickAgent.onEvent(activity, "complain");
                        } else {
                            intent2 = new Intent(activity, LoginActivity.class);
                        }
                        activity.startActivity(intent2);
                        break;
                    // Position 7 and beyond switch the host to the LIFE tab through EventBus. If
                    // no subscriber is registered for ChangeTabEvent, this tap does nothing.
                    default:
                        EventBus.getDefault().post(new ChangeTabEvent(ChangeTabEvent.LIFE));
                        break;
                }
            }
        });
    }
    ///////////////////充电服务////////////////////////////////////////////
    private void loginThenOpenElectric() {
        UserSession userSession = UserSession.getInstance();
        // The stored user's uno is sent as the openid, and the phone number is sent both as mobile
        // and as username.
        String userNo=new UserManager().getUser().getUno();
        String userPassword = userSession.getPassword();
        String userPhone = userSession.getMobile();
        LoginRequest request = new LoginRequest();
        request.setOpenid(userNo);
        request.setMobile(userPhone);
        // The session keeps the password as its MD5 already.
        request.setPassword(userPassword);
        request.setUsername(userPhone);

        WalletRequests.userLogin(request, new ResponseHandler(new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // Success is assumed to carry an ApiResponse whose data is a TransactionResponse;
                // any other type throws ClassCastException inside the callback.
                ApiResponse apiResponse = (ApiResponse) object;
                TransactionResponse transactionResponse = (TransactionResponse) apiResponse.getData();
                // Saved before the screen opens, so that ElectricActivity and later taps on entry
                // 3 read the new id.
                ElectricPrefs.setUserId(activity,transactionResponse.getUser_id());
                Intent intent=new Intent(activity,ElectricActivity.class);
                MobclickAgent.onEvent(activity, "Electric");
                activity.startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                // On failure only the message is shown and nothing is stored, so the next tap on
                // entry 3 tries the login again.
                ToastUtil.show(activity, msg, Toast.LENGTH_LONG);
            }
        }, activity));
    }
    @Override
    public int getItemCount() {
        // Fixed at eight: positions 0 to 6 are the named services and 7 is the "more" entry,
        // handled by the default branches.
        return 8;
    }

    /**
     * Row views for item_fix_menu, filled in by ButterKnife when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iconImg)
        ImageView iconImg;
        @BindView(R.id.nameTxt)
        TextView nameTxt;
        @BindView(R.id.linear)
        LinearLayout linear;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills iconImg, nameTxt and linear from the row view; each must exist in
            // item_fix_menu with the declared type, or binding throws.
            ButterKnife.bind(this,itemView);
        }
    }
}
