/*
 * Shows the mall home screen: a search box, a scan button, shortcut buttons and a tab bar whose
 * pages come from a home list fetched over HTTP. loadHomeList runs on a background thread and
 * hands the reply to the handler, which builds the tabs on the main thread through showTabs.
 * Scanning runs as a chain: a permission request, then the capture screen, then onActivityResult,
 * then bindTemCode, and finally handleBindResponse through the same handler. The selected tab's id
 * is written to MallPrefs whenever a page is selected or a tab is clicked.
 */
package com.alronor.sanyawallet.ui.mall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.mall.card.ShoppingChartActivity;
import com.alronor.sanyawallet.ui.mall.fragment.v4.ComingFragment;
import com.alronor.sanyawallet.ui.mall.fragment.v4.RecommendFragment;
import com.alronor.sanyawallet.ui.mall.fragment.v4.TicketFragment;
import com.alronor.sanyawallet.ui.mall.model.TipModel;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.ApkInstaller;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewMallActivity extends BaseActivity {
    @BindView(R.id.tabLayout_mall)
    TabLayout tabLayoutMall;
    @BindView(R.id.viewpager_mall)
    ViewPager viewPagerMall;
    /**
     * fragments and tips are parallel lists: index i in both describes tab i. showTabs only
     * appends to them, and the adapter reads them by the same position.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<TipModel> tips = new ArrayList<TipModel>();
    private FragmentManager fragmentManager;
    /**
     * Scratch slot reused for each tab showTabs creates. Its last value is the final tab.
     */
    private TipModel tip;
    /**
     * Set in onCreate and used as the Context inside anonymous listeners and callbacks, where this
     * would refer to the inner object.
     */
    public static NewMallActivity instance;
    @BindView(R.id.et_bg)
    EditText etBg;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_mall_return_main)
    ImageButton ivMallReturnMain;
    @BindView(R.id.iv_mall_personal)
    ImageButton ivMallPersonal;
    @BindView(R.id.iv_mall_shopping_car)
    ImageButton ivMallShoppingCar;
    private PagerListener pagerListener;
    private String userId;

    /**
     * Holds at most one listener. A later call replaces the earlier one, and null clears it.
     */
    public void setListener(PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    /**
     * Passes the pager to the registered listener. Nothing happens when none is set.
     */
    public void notifyListener() {
        if (this.pagerListener != null) {
            pagerListener.onPagerReady(viewPagerMall);
        }
    }

    PermissionHelper permissionHelper;
    /**
     * Request code for the capture screen. onActivityResult only reacts to results carrying this
     * code.
     */
    private int scanRequestCode = 100;
    /**
     * Tab count up to which tabs share the bar's width. Above it the bar scrolls.
     */
    public static final int maxTabCount = 5;

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        // The search field is made unfocusable so a tap opens MallSearchActivity instead of
        // raising the keyboard.
        ApkInstaller.setHintTextSize(etBg, getString(R.string.txt_search_hint), 12);
        this.etBg.setCursorVisible(false);
        this.etBg.setFocusable(false);
        this.etBg.setFocusableInTouchMode(false);
        this.etBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(instance, MallSearchActivity.class));
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        // The tabs appear only after this request answers and the handler receives message 1001.
        loadHomeList(io.swagger.client.ApiClient.getServer() + "/Api/IndexApi/homeList");
    }

    private void setTabMargins(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void startScan() {

        // The helper is created on first use and reused afterwards. The callback is replaced on
        // every scan so it refers to the current request.
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(instance);
        }
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(instance, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放扫描声音
                config.setShake(true);//是否震动
                config.setDecodeBarCode(true);//是否扫描条形码
                config.setReactColor(R.color.colorAccent);//设置扫描框四个角的颜色
                config.setFrameLineColor(R.color.colorAccent);//设置扫描框边框颜色
                config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色
                config.setFullScreenScan(false);//是否全屏扫描
                // The capture screen reads its settings from this extra key.
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, scanRequestCode);
            }

            @Override
            public void onDenied() {
                ToastUtil
                        .showError(instance, "照相机授权失败");
            }
        });
        // The capture screen opens only through onGranted, after both permissions are granted.
        permissionHelper.requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the helper created in startScan so its callback can run. This
        // relies on startScan having run first.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.iv_mall_return_main, R.id.iv_mall_personal, R.id.iv_mall_shopping_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mall_return_main:
                // Closes the mall and goes back to the previous screen.
                finish();
                break;
            /*个人信息*/
            case R.id.iv_mall_personal:
                startActivity(new Intent(this, MallMineActivity.class));
                break;
            /*购物车*/
            case R.id.iv_mall_shopping_car:
                startActivity(new Intent(this, ShoppingChartActivity.class));
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            super.dispatchMessage(msg);
            // The loading dialog is dismissed for each message, so the dialog shown by bindTemCode
            // closes when its reply arrives.
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                /*处理类页的数据*/
                case 1001:
                    showTabs(msg.obj.toString());
                    break;
                case 1002:
                    handleBindResponse(msg.obj.toString());
                    break;

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The capture screen returns the decoded text under the "codedContent" extra.
                    String result = data.getStringExtra("codedContent");
                    System.out.println("====result::" + result);
                    // A cancelled scan or a missing intent never reaches this call.
                    bindTemCode(result);
                }
            }
        }
    }

    /*显示tab*/
    private void showTabs(String result) {
        // Builds the tab list in order: a fixed first tab with id "0", then one tab per shown
        // entry of "homelist", then a fixed last tab with id "100". Each call appends to the
        // existing lists.
        if (result != null && result.length() > 0) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    tip = new TipModel();
                    tip.setId("0");
                    tip.setName("推荐");
                    tips.add(tip);
                    // The first tab always gets RecommendFragment, and each server tab gets a
                    // TicketFragment.
                    fragments.add(new RecommendFragment());
                    JSONObject object = new JSONObject(result);
                    JSONArray mallLists = object.getJSONArray("homelist");
                    for (int i = 0; i < mallLists.length(); i++) {
                        JSONObject tabObject = mallLists.optJSONObject(i);
                        // Only entries whose is_show is 1 become tabs. A missing field reads as 0
                        // and is skipped.
                        int isShow = tabObject.optInt("is_show");
                        if (1 == isShow) {
                            tip = new TipModel();
                            tip.setId(tabObject.optString("id"));
                            tip.setName(tabObject.optString("name"));
                            tips.add(tip);
                            fragments.add(new TicketFragment());
                        }
                    }
                } catch (JSONException e) {
                    // A parse error keeps the first tab and any tabs added before the failure, and
                    // the last tab is still added below.
                    e.printStackTrace();
                }
            }
            tip = new TipModel();
            tip.setId("100");
            tip.setName("更多");
            tips.add(tip);
            fragments.add(new ComingFragment());
            fragmentManager = getSupportFragmentManager();
            ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager, fragments, tips);
            viewPagerMall.setAdapter(adapter);
            tabLayoutMall.setupWithViewPager(viewPagerMall);
            adapter.notifyDataSetChanged();
            // Example: a home list with 3 shown entries gives 1 + 3 + 1 = 5 tabs, so the tabs are
            // fixed. With 4 shown entries there are 6 tabs, so the bar scrolls.
            tabLayoutMall.setTabMode(tips.size() <= maxTabCount ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);/*自定义tablayout的长度*/
            viewPagerMall.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Log.e("id::", tips.get(position).getId());
                    // Stores the id of the page that was swiped to as the current category id.
                    MallPrefs.setCatId(NewMallActivity.this, tips.get(position).getId());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Also runs when result is empty, over whatever tabs already exist. A null tab or tab view
        // stops the loop, leaving later tabs without the listener.
        for (int i = 0; i < tabLayoutMall.getTabCount(); i++) {
            TabLayout.Tab mTab = tabLayoutMall.getTabAt(i);
            if (mTab == null) {
                return;
            }
            Class tabClass = mTab.getClass();
            try {
                // the tab's view is private, so it is read by reflection to catch clicks on it
                Field field = tabClass.getDeclaredField("view");
                field.setAccessible(true);
                final View view = (View) field.get(mTab);
                if (view == null) {
                    return;
                }
                // The tab's index is kept in the tag so the click listener can look up its tips
                // entry.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) view.getTag();
                        // A click on a tab stores its id just as a swipe does.
                        MallPrefs.setCatId(getApplicationContext(), tips.get(pos).getId());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a success toast only when "status" is "1". Any other status, empty input or unparsable
     * JSON gives no feedback.
     */
    private void handleBindResponse(String result) {
        if (result != null && result.length() > 0) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.optString("status");
                if ("1".equals(status)) {
                    ToastUtil.showSuccess(instance, "您已成功获得优惠价格~");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a GET request with a new OkHttpClient. OkHttp runs the callback on a background
     * thread, so the body is passed to the handler instead of touching views here.
     */
    private void loadHomeList(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is passed with message code 1001, which the handler routes to showTabs.
                JsonHttpClient.decodeAndDispatch(response.body().string(),
                        handler, 1001, 3000);
            }
        });
    }

    /**
     * Sends the scanned code with the stored user id when a user is logged in. Otherwise it opens
     * the login screen and the scanned code is not kept.
     */
    private void bindTemCode(String code) {
        JSONObject object = new JSONObject();
        if (UserSession.getInstance().isLoggedIn()) {
            userId = MallPrefs.getUserId(instance);
            try {
                object.put("user_id", userId);
                object.put("tem_code", code);
                LoadingDialog.show(instance);
                // The reply comes back as message 1002, which closes the loading dialog and goes
                // to handleBindResponse.
                JsonHttpClient.sendJsonRequest(instance,
                        "http://mall.example/Api/DistributorApi/bindTemCode?data=%s", handler, object,
                        1002, 3000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(instance, LoginActivity.class));
        }
    }

    /**
     * Lets another component receive the ViewPager through notifyListener.
     */
    public interface PagerListener {
        void onPagerReady(ViewPager pager);
    }

    /**
     * Serves fragments and titles by position from the two parallel lists, so both lists must stay
     * the same length.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<Fragment>();
        private List<TipModel> tips = new ArrayList<TipModel>();

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TipModel> tips) {
            super(fm);
            // Keeps the activity's own lists rather than copies, so anything appended to them is
            // seen once notifyDataSetChanged is called.
            this.fragments = fragments;
            this.tips = tips;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tips.get(position).getName();
        }
    }
}
