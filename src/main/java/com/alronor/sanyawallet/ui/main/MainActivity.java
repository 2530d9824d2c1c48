/*
 * Hosts the bottom-tab screen and keeps one lazily created fragment per tab in contentFrame, with
 * only the current one shown. Tab changes come from the radio group, from ChangeTabEvent on
 * EventBus, and from onResume, which reselects currentTab. Each of these goes through selectTab,
 * which hides every existing fragment and then adds or shows the chosen one in a single
 * transaction. The QR entry point checks login, network and balance before posting the event that
 * opens tab 2. refreshData reloads user views and fetches service info on a new intent or a login
 * conflict.
 */
package com.alronor.sanyawallet.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.NetworkUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.ChangeTabEvent;
import com.alronor.sanyawallet.model.LoginConflictEvent;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.main.fragment.HomeFragment;
import com.alronor.sanyawallet.ui.main.fragment.LifeFragment;
import com.alronor.sanyawallet.ui.main.fragment.MPWeexFragment;
import com.alronor.sanyawallet.ui.main.fragment.MineFragment;
import com.alronor.sanyawallet.ui.main.fragment.qrcode.DriveByQrFragment;
import com.alronor.sanyawallet.ui.recharge.RechargeActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.DensityUtil;
import com.alronor.sanyawallet.util.TextFormatter;
import com.umeng.analytics.MobclickAgent;

import io.swagger.client.ApiException;
import io.swagger.client.api.SysApi;
import io.swagger.client.model.ServiceModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Bundle key under which currentTab survives instance-state save and restore.
     */
    private static final String CURRENT_TAB_KEY="currentTab";

    @BindView(R.id.mainRadioGroup) RadioGroup mainRadioGroup;
    @BindView(R.id.homeTabBtn) RadioButton homeTabBtn;
    @BindView(R.id.lifeTabBtn) RadioButton lifeTabBtn;
    @BindView(R.id.centerTabButton) RadioButton centerTabBtn;
    @BindView(R.id.mallTabBtn) RadioButton mallTabBtn;
    @BindView(R.id.mpTabBtn) RadioButton mpTabBtn;
    @BindView(R.id.mimeTabBtn) RadioButton mimeTabBtn;

    UserManager userManager;

    FragmentManager fragmentManager;
    Fragment currentFragment=null;
    /**
     * Each tab fragment stays null until its tab is first selected, so hideAllFragments and
     * refreshData skip the null ones.
     */
    HomeFragment homeFragment;
    LifeFragment lifeFragment;
    DriveByQrFragment driveByQrFragment;
    MPWeexFragment mpFragment;
    MineFragment mineFragment;
    /**
     * Holds one of the indexes handled by selectTab: 0, 1, 2, 4 or 5. Any other value leaves every
     * fragment hidden and every tab unchecked.
     */
    private int currentTab=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initViews, because resizeTabIcons reads the bound buttons.
        ButterKnife.bind(this);
        initViews();
        // Sets fragmentManager, which selectTab needs; the first selectTab call happens later, in
        // onResume.
        initManagers();
        registerPush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.getInstance().d("onNewIntent");
        // Replaces the stored intent so later getIntent calls see the new one instead of the
        // launch intent.
        setIntent(intent);
        refreshData();
    }

    public void refreshData(){
        if(homeFragment!=null){
            homeFragment.syncUser();
        }
        if(mineFragment!=null){
            mineFragment.loadUser();
        }
        // The background step returns either the ServiceModel or the caught ApiException as its
        // value. Only the exception case is acted on afterwards, and a successful result is not
        // used here.
        createTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                SysApi sysApi=new SysApi();
                try{
                    return (T) sysApi.getServiceInfo();
                }  catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T data) {
                // Shows a toast only when the result is an ApiException; any other result shows
                // nothing.
                if(!(data instanceof ServiceModel) && data instanceof ApiException){
                    ToastUtil.show(MainActivity.this,((ApiException)data).getMessage());
                }
            }
        }));
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    private void initViews(){
        resizeTabIcons();
    }

    private void resizeTabIcons(){
        // mallTabBtn is not in this list, so its icon keeps its own size.
        RadioButton[] tabBtns=new RadioButton[]{homeTabBtn,lifeTabBtn,centerTabBtn,mpTabBtn,mimeTabBtn};
        for(RadioButton tabBtn:tabBtns){
            // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top icon. A
            // button without a top drawable would make setBounds throw NullPointerException.
            Drawable drawableTop[]=tabBtn.getCompoundDrawables();
            // The box is 24 by 23 dp, for example 72 by 69 px at density 3.0. setCompoundDrawables
            // uses these bounds as set and drops any left, right or bottom drawable.
            Rect rect=new Rect(0,0,DensityUtil.dip2px(this,24),DensityUtil.dip2px(this,23));
            drawableTop[1].setBounds(rect);
            tabBtn.setCompoundDrawables(null,drawableTop[1],null,null);
        }
    }

    private void initManagers(){
        fragmentManager=getSupportFragmentManager();
        mainRadioGroup.setOnCheckedChangeListener(this);
        userManager=new UserManager();
    }

    @OnClick({R.id.qrCodeImageView})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.qrCodeImageView:
                // Does nothing if the QR fragment already exists and is visible, so a repeated tap
                // does not rerun the checks.
                if(driveByQrFragment!=null && !driveByQrFragment.isHidden()){
                    break;
                }else{
                    onQrCodeClicked();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The center button has no case here. Tab 2 is reached through ChangeTabEvent(QRCODE) from
        // onQrCodeClicked.
        switch (checkedId){
            case R.id.homeTabBtn:
                selectTab(0);
                break;
            case R.id.lifeTabBtn:
                selectTab(1);
                break;
            case R.id.mpTabBtn:
                selectTab(4);
                break;
            case R.id.mimeTabBtn:
                selectTab(5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if(outState!=null){
            // Hides every fragment and records currentTab before the framework saves state.
            // commitAllowingStateLoss avoids an exception if state is already being saved.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            hideAllFragments(ft);
            ft.commitAllowingStateLoss();
            outState.putInt(CURRENT_TAB_KEY,currentTab);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if(savedInstanceState!=null){
            hideAllFragments(ft);
            ft.commitAllowingStateLoss();
            // getInt gives 0 (home) when the key is absent; onResume then shows this tab.
            currentTab=savedInstanceState.getInt(CURRENT_TAB_KEY);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void selectTab(int tab){
        // Unchecks every tab first so that only the tab chosen below ends up checked.
        uncheckAllTabs();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding first means that whichever fragment is added or shown below is the only visible
        // one once the transaction commits.
        hideAllFragments(ft);
        currentTab=tab;
        switch (tab){
            case 0:
                homeTabBtn.setChecked(true);
                // The first selection creates and adds the fragment; later selections only show
                // the same instance, so its state is kept.
                if(homeFragment==null){
                    homeFragment=new HomeFragment();
                    ft.add(R.id.contentFrame,homeFragment);
                }else{
                    ft.show(homeFragment);
                }
                break;
            case 1:
                lifeTabBtn.setChecked(true);
                if(lifeFragment==null){
                    lifeFragment=new LifeFragment();
                    ft.add(R.id.contentFrame,lifeFragment);
                }else{
                    ft.show(lifeFragment);
                }
                break;
            case 2:
                centerTabBtn.setChecked(true);
                if(driveByQrFragment==null){
                    driveByQrFragment=new DriveByQrFragment();
                    ft.add(R.id.contentFrame,driveByQrFragment);
                }else{
                    ft.show(driveByQrFragment);
                }
                break;
            case 4:
                mpTabBtn.setChecked(true);
                if(mpFragment==null){
                    mpFragment=new MPWeexFragment();
                    ft.add(R.id.contentFrame,mpFragment);
                }else{
                    ft.show(mpFragment);
                }
                break;
            case 5:
                mimeTabBtn.setChecked(true);
                if(mineFragment==null){
                    mineFragment=new MineFragment();
                    ft.add(R.id.contentFrame,mineFragment);
                }else{
                    ft.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // A single commit applies the hides and the add or show together.
        ft.commitAllowingStateLoss();
    }

    private void uncheckAllTabs(){
        homeTabBtn.setChecked(false);
        lifeTabBtn.setChecked(false);
        centerTabBtn.setChecked(false);
        mpTabBtn.setChecked(false);
        mimeTabBtn.setChecked(false);
    }

    private void hideAllFragments(FragmentTransaction ft){
        if(homeFragment!=null){
            ft.hide(homeFragment);
        }
        if(lifeFragment!=null){
            ft.hide(lifeFragment);
        }
        if(driveByQrFragment!=null){
            ft.hide(driveByQrFragment);
        }
        if(mpFragment!=null){
            ft.hide(mpFragment);
        }
        if(mineFragment!=null){
            ft.hide(mineFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With an empty back stack, back sends the whole task to the background instead of
            // finishing; otherwise it pops one fragment entry.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.moveTaskToBack(true);
                return false;
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is rebroadcast on EventBus; other codes reach only super.
        if(requestCode==LifeFragment.LOCATION_PERMISSION_REQUEST_CODE){
            // The arrays are passed on as received, so subscribers see exactly what the system
            // delivered.
            PermissionResultEvent event=new PermissionResultEvent(requestCode,permissions,grantResults);
            EventBus.getDefault().post(event);
        }
    }

    @Subscribe
    public void onMessageEvent(LoginConflictEvent event) {
        AppLogger.getInstance().d("onMessageEvent LoginConflictEvent");
        // A login conflict reloads the user data shown by the home and mine fragments and
        // refetches service info.
        refreshData();
    }

    @Subscribe
    public void onChangeTabEvent(ChangeTabEvent event){
        // Accepts any tab index from the event and passes it straight to selectTab.
        selectTab(event.tab);
    }

    private void onQrCodeClicked(){
        // Stops here once LoginActivity has been started for a logged-out user.
        if(redirectToLoginIfNeeded()){
            return;
        }

        //友盟统计
        MobclickAgent.onEvent(this,"car_code");

        // The user is read before the network check, but it is only used after that check passes.
        UserModel user=userManager.getUser();
        if(!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, R.string.no_network);
            return;
        }
        // Compares whole-number values of balance and limit; for example, a balance of 500 with a
        // limit of 1000 opens the recharge dialog instead of the QR tab.
        if(user.getBalance().intValue()>=user.getLimitbalance().intValue()) {
            // The QR tab opens only when requireFingerOrGesture returns false; when it returns
            // true, nothing more happens here.
            if(!new AppNavigator().requireFingerOrGesture(this)){
                EventBus.getDefault().post(new ChangeTabEvent(ChangeTabEvent.QRCODE));
            }
        }else{
            CharSequence[] choices={getString(R.string.recharge)};
            // The limit is converted with centsToYuan for the message text.
            ChoiceDialog.show(this,getString(R.string.money_less, TextFormatter.centsToYuan(user.getLimitbalance())), choices, new ChoiceDialog.ChoiceListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    Intent intent;
                    // The only choice is index 0, which opens RechargeActivity; any other index
                    // starts nothing.
                    switch (which){
                        case 0:
                            intent=new Intent(MainActivity.this,RechargeActivity.class);
                            break;
                        default:
                            intent=null;
                            break;
                    }
                    if(intent!=null){
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Returns true only after starting LoginActivity, so callers can stop at once.
     */
    private boolean redirectToLoginIfNeeded(){
        UserSession session=UserSession.getInstance();
        if(!session.isLoggedIn()) {
            Intent intent=new Intent(this, LoginActivity.class);
            startActivity(intent);
            return true;
        }else{
            return false;
        }
    }

    private void registerPush(){
        // Registers with the application context rather than this activity, and both callbacks
        // only log the outcome.
        XGPushManager.registerPush(App.getContext(),new XGIOperateCallback(){
            @Override
            public void onSuccess(Object token, int flag) {
                AppLogger.getInstance().d("register push sucess. token:" + token);
            }

            @Override
            public void onFail(Object token, int errCode, String msg) {
                AppLogger.getInstance().d("+++ register push fail. token:" + token
                        + ", errCode:" + errCode + ",msg:"
                        + msg);
            }
        } );
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the first launch shows tab 0 and a restored state shows the
        // saved tab.
        selectTab(currentTab);
        System.out.println("test dev branch");
    }
}
