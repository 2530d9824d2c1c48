/*
 * Builds the mall's recommend tab: a top banner, a paged grid of category tips and a list of
 * category sections with recommended goods, all from server JSON. onCreateView and setupBanner
 * start three loads: the banner and home-list endpoints over OkHttp, and an ad list through the
 * base class's task executor. setUserVisibleHint repeats the home-list request whenever the tab
 * becomes visible. OkHttp callbacks pass the body to JsonHttpClient together with the handler and
 * a message code, and the handler routes code 1001 to parseHomeListJson and 100 to
 * parseBannerJson. parseHomeListJson fills tipModels and pageSize, which the grid adapters, page
 * indicator and click handlers all read, and currentPage tracks the grid page on screen. Category
 * taps end in openMallCategory, which stores the category id and asks the host NewMallActivity to
 * switch its pager tab.
 */
package com.alronor.sanyawallet.ui.mall.fragment.v4;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.main.BannerImageLoader;
import com.alronor.sanyawallet.ui.main.PermissionResultEvent;
import com.alronor.sanyawallet.ui.mall.NewMallActivity;
import com.alronor.sanyawallet.ui.mall.adapter.TipAdapter;
import com.alronor.sanyawallet.ui.mall.card.CardDetailActivity;
import com.alronor.sanyawallet.ui.mall.model.BannerModel;
import com.alronor.sanyawallet.ui.mall.model.TipModel;
import com.alronor.sanyawallet.ui.mall.ticket.TicketDetailActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.swagger.client.ApiException;
import io.swagger.client.api.SysApi;
import io.swagger.client.model.AdvertisementModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends BaseFragment implements AdapterView.OnItemClickListener, OnBannerListener {

    Unbinder unbinder;


    @BindView(R.id.life_banner)
    Banner mBanner;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Container around the tip grid pager. parseHomeListJson sets its height to 90 or 180 dp,
     * depending on how many entries arrive.
     */
    private RelativeLayout gridHeightLayout;

    @BindView(R.id.ll_type)
    LinearLayout llType;
    /**
     * Reassigned by every createHomeGroupView call, so after a home-list parse these point at the
     * views of the last section built.
     */
    LinearLayout groupLayout;
    LinearLayout childLayout;
    /**
     * Request code sent with the location permission request. PermissionHelper gets it back
     * through onMessageEvent.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 102;
    /**
     * Created on the first location request and then kept, so results forwarded from
     * onMessageEvent reach the same instance that asked for them.
     */
    PermissionHelper permissionHelper;
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    /**
     * Number of grid pages from the last home-list parse, computed as ceil(entries / pageSize). It
     * sets how many page views and indicator dots are built.
     */
    private int pageCount;
    /**
     * Index of the grid page on screen. The indicator's page listener updates it, and grid item
     * clicks read it to turn a cell position into an index into tipModels.
     */
    private int currentPage = 0;
    private List<View> pageViews;
    /**
     * Holds one local placeholder image shown until banner data arrives. loadAdvertisements checks
     * its size before pushing ads into the banner.
     */
    List<Integer> bannerImages;
    private TipAdapter adapter;
    @BindView(R.id.tv_is_bottom)
    TextView tvIsBottom;
    private boolean hasAdvertisements = false;
    /**
     * Every homelist entry in server order, whether shown or not. Grid adapters index into it with
     * position + page * pageSize, and openMallCategory counts its is_show flags to pick a tab.
     */
    private List<TipModel> tipModels = new ArrayList<TipModel>();
    /**
     * Scratch reference overwritten while banners are parsed and bound. After either loop it holds
     * the last banner.
     */
    private BannerModel currentBanner;
    private List<BannerModel> bannerModels = new ArrayList<BannerModel>();
    /**
     * Tips per grid page: 5 when the home list has at most five entries, otherwise 10. It is set
     * before any grid adapter is built.
     */
    private int pageSize = 10;

    private List<AdvertisementModel> advertisements = new ArrayList<AdvertisementModel>();

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Every message dismisses the loading dialog first. This includes the empty message 0
            // that a failed home-list request sends, which falls through to default.
            LoadingDialog.dismiss(getActivity());
            switch (msg.what) {
                case 1001:
                    parseHomeListJson(msg.obj.toString());
                    break;
                case 100:
                    parseBannerJson(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registering lets onMessageEvent receive forwarded permission results. onDestroyView
        // undoes it.
        EventBus.getDefault().register(this);
        viewPager = view.findViewById(R.id.viewpager);
        dotLayout = view.findViewById(R.id.ll_dot);
        gridHeightLayout = view.findViewById(R.id.gridview_height);
        setupBanner();
        // The banner reply reaches parseBannerJson through the handler with code 100 and replaces
        // the placeholder image that setupBanner has just shown.
        requestBannerData(io.swagger.client.ApiClient.getServer() + "/Api/IndexApi/banner");
        return view;
    }

    /**
     * Starts the banner with the single local placeholder so the slot is filled before server
     * images arrive. It then starts the home-list and ad loads.
     */
    private void setupBanner() {
        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
        bannerImages = new ArrayList<>();
        bannerImages.add(R.mipmap.icon_life_banner_bg);
        mBanner.setDelayTime(4000);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置图片集合
        mBanner.setImages(bannerImages);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
        requestHomeList(io.swagger.client.ApiClient.getServer() + "/Api/IndexApi/homeList");
        loadAdvertisements();
    }

    /**
     * Calls SysApi.getAdList in doInBackground, which returns either the list or the caught
     * ApiException. onPostExecute tells the two apart with instanceof.
     */
    private void loadAdvertisements() {
        getTaskExecutor().execute(new TaskRequest[]{new TaskRequest(new TaskCallable() {
            @Override
            public <T> T doInBackground() {
                try {
                    return (T) new SysApi().getAdList(1, 0, 20);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onPostExecute(T result) {
                if (result instanceof List) {
                    List<AdvertisementModel> adList = (List<AdvertisementModel>) result;

                    advertisements.clear();
                    advertisements.addAll(adList);

                    // The banner shows the ads only for a logged-in user. setupBanner puts one
                    // placeholder into bannerImages before calling this method, so on that path
                    // the size check passes.
                    if (bannerImages.size() > 0 && UserSession.getInstance().isLoggedIn()) {
                        mBanner.update(advertisements);
                    }

                    // hasAdvertisements records whether the latest load returned any ad. A failed
                    // call also clears it.
                    if (advertisements.size() > 0) {
                        hasAdvertisements = true;
                    } else {
                        hasAdvertisements = false;
                    }
                } else if (result instanceof ApiException) {
                    hasAdvertisements = false;
                }
            }
        })});
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView. unbind then clears the ButterKnife fields, which
        // is why the parse methods return early when mBanner or llType is null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Fetches the banner JSON asynchronously. A failure sends no message, so the banner keeps
     * whatever it already shows.
     */
    private void requestBannerData(String url) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string and handler go to JsonHttpClient with code 100, the case the
                // handler routes to parseBannerJson.
                JsonHttpClient.decodeAndDispatch(response.body().string(),
                        handler, 100, 300);
            }
        });

    }

    /**
     * Rebuilds bannerModels from the response's banner array, keeping pic_url and bgcolor for each
     * entry. If no banner is parsed, the method returns without touching the banner view.
     */
    private void parseBannerJson(String response) {
        if (mBanner == null) {
            return;
        }

        // Clearing first keeps a repeated response from adding to the earlier set.
        if (bannerModels.size() > 0) {
            bannerModels.clear();
        }

        try {
            JSONObject respJson = new JSONObject(response);
            JSONArray banners = respJson.optJSONArray("banner");
            for (int i = 0; banners != null && i < banners.length(); i++) {
                currentBanner = new BannerModel();
                JSONObject bannerObj = banners.optJSONObject(i);
                currentBanner.setPic_url(bannerObj.optString("pic_url"));
                currentBanner.setBgcolor(bannerObj.optString("bgcolor"));
                bannerModels.add(currentBanner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (bannerModels.isEmpty()) {
            return;
        }

        // The bgcolor is used only when it has at least 7 characters. substring(1, 7) drops the first character and
        // keeps the next six hex digits. For example, "#FF8800CC" becomes "FF8800" and is parsed
        // as "#FF8800".
        String first_bgcolor = bannerModels.get(0).getBgcolor();
        if (first_bgcolor.length() >= 7) {
            mBanner.setBackgroundColor(Color.parseColor("#" + first_bgcolor.substring(1, 7)));
        }

        // Clicks go to OnBannerClick. bindBanner then replaces the placeholder with the server
        // images, in the order received.
        mBanner.setOnBannerListener(this);
        bindBanner(mBanner, bannerModels, 0);

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String bgcolor = bannerModels.get(position).getBgcolor();
                bgcolor = bgcolor.length() >= 7 ? bgcolor.substring(1, 7) : bgcolor;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Maps each model to its pic_url, keeping list order, and restarts the banner with those URLs
     * and the same delay, style and animation as setupBanner.
     */
    private void bindBanner(Banner mBanner, List<BannerModel> currentBanners, int index) {

        List<String> imgList = new ArrayList<String>();
        for (int i = 0; i < currentBanners.size(); i++) {
            currentBanner = currentBanners.get(i);
            imgList.add(currentBanner.getPic_url());
        }

        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setImages(imgList);
        mBanner.setDelayTime(4000);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置指示器位置（当banner模式中有指示器时）
        if (currentBanners.size() > 1) {
            mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        }
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void OnBannerClick(int position) {
    }


    /**
     * Each call replaces the helper's callback. A denial shows the home_permission_denied toast
     * and a grant does nothing further; the outcome arrives later through onMessageEvent.
     */
    private void requestLocationPermission(int requestCode) {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(getActivity());
        }
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                ToastUtil.show(getActivity(), R.string.home_permission_denied);
            }
        });
        permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }

    @Subscribe
    public void onMessageEvent(PermissionResultEvent event) {
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(event.requestCode, event.permissions, event.grantResults);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestHomeList(io.swagger.client.ApiClient.getServer() + "/Api/IndexApi/homeList");
        }
    }

    /**
     * Uses the same GET pattern as the banner request. A failure posts empty message 0 so the
     * handler still dismisses the loading dialog, and a reply goes with code 1001 to
     * parseHomeListJson.
     */
    private void requestHomeList(String url) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonHttpClient.decodeAndDispatch(response.body().string(),
                        handler, 1001, 3000);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 90 dp at
        // density 2.75 gives 247.5 + 0.5 = 248.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Rebuilds both the section list in llType and the tip grid from the homelist array. It
     * returns early when the view is unbound or the response is null or empty, leaving the earlier
     * content in place.
     */
    private void parseHomeListJson(String response) {

        if (llType == null) {
            return;
        }
        if (response != null && response.length() > 0) {
            llType.removeAllViews();
        } else {
            return;
        }

        if (tipModels.size() > 0) {
            tipModels.clear();
        }

        if (TextUtils.isEmpty(response)) {
            return;
        } else {
            // Shows the bottom marker as soon as a non-empty response arrives, before the JSON is
            // checked.
            tvIsBottom.setVisibility(View.VISIBLE);
        }


        try {
            JSONObject respJson = new JSONObject(response);
            // getJSONArray throws when homelist is missing. The catch is then reached with llType
            // and tipModels already cleared and the grid pager unchanged.
            JSONArray homeArray = respJson.getJSONArray("homelist");
            Log.e("homeArray::", homeArray.length() + "");
            // Five or fewer entries use pages of 5 in a 90 dp grid. More entries switch to pages
            // of 10 in a 180 dp grid.
            if (homeArray.length() <= 5) {
                pageSize = 5;
                ViewGroup.LayoutParams layoutParams = gridHeightLayout.getLayoutParams();
                layoutParams.height = dpToPx(90);
                gridHeightLayout.setLayoutParams(layoutParams);
            } else {
                pageSize = 10;
                ViewGroup.LayoutParams layoutParams = gridHeightLayout.getLayoutParams();
                layoutParams.height = dpToPx(180);
                gridHeightLayout.setLayoutParams(layoutParams);
            }
            for (int i = 0; i < homeArray.length(); i++) {
                JSONObject homeModel = homeArray.optJSONObject(i);
                // Only entries with is_show 1 get a section below, and each receives its homelist
                // index. Every entry becomes a TipModel, so grid positions match homelist indexes,
                // and entries with is_show 0 show the coming-soon badge.
                if (1 == homeModel.optInt("is_show")) {
                    LinearLayout homeListItem = createHomeGroupView(getActivity(), homeModel, i);
                    if (homeListItem != null) {
                        llType.addView(homeListItem);
                    }
                }

                TipModel tipModel = new TipModel();
                tipModel.setId(homeModel.optString("id"));
                tipModel.setName(homeModel.optString("name"));
                tipModel.setPicUrl(homeModel.optString("image"));
                tipModel.setIsShow(homeModel.optInt("is_show"));
                tipModels.add(tipModel);
            }

            double dTotalCounts = tipModels.size() * 1.0;
            double dPageSize = pageSize;
            // For example, 13 entries with pageSize 10 give ceil(1.3) = 2 pages, holding 10 and 3
            // tips. Four entries give pageSize 5 and one page, and an empty array gives zero pages
            // and no dots.
            pageCount = (int) Math.ceil(dTotalCounts / dPageSize);
            pageViews = new ArrayList<View>();

            for (int i = 0; i < pageCount; i++) {
                GridView pageView = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.gridview, viewPager, false);
                pageView.setPadding(10, 10, 5, 0);
                pageView.setAdapter(new TipGridAdapter(getActivity(), tipModels, i, pageSize));
                pageViews.add(pageView);
                pageView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Turns the cell position into an index into tipModels using the page on
                        // screen: cell 2 on page 1 with pageSize 10 is entry 12.
                        int switchToTabIndex = position + currentPage * pageSize;
                        openMallCategory(getActivity(), tipModels.get(switchToTabIndex).getId(), switchToTabIndex);
                    }
                });
            }
            // A new adapter starts on page 0, so the shared page index is reset to match before
            // the indicator is rebuilt.
            currentPage = 0;
            viewPager.setAdapter(new ViewPagerAdapter(pageViews));
            setupPageIndicator();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //设置小圆点及viewpager滚动事件
    public void setupPageIndicator() {
        if (pageCount > 1) {
            dotLayout.setVisibility(View.VISIBLE);
            llBg.setVisibility(View.VISIBLE);
        }
        dotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            dotLayout.addView(inflater.inflate(R.layout.dot, null));
        }
        if (pageCount > 0) {
            dotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.icon_menu_press);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            //选中页显示原点标记
            @Override
            public void onPageSelected(int position) {
                // Unmarks the dot of the previous page, held in currentPage, before marking the
                // new one. currentPage is then updated, and grid clicks depend on it.
                dotLayout.getChildAt(currentPage).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.icon_menu_normal);
                dotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.mipmap.icon_menu_press);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds one section: the category header from createTypeTipView in ll_group, then one goods
     * card per recommend_goods entry in ll_child. The wrapper is always returned and is empty when
     * homeModel is null.
     */
    protected LinearLayout createHomeGroupView(Context context,
                                               final JSONObject homeModel, final int position) {
        LinearLayout layout = new LinearLayout(context);

        if (homeModel != null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_home_list, null);
            groupLayout = view.findViewById(R.id.ll_group);
            childLayout = view.findViewById(R.id.ll_child);

            groupLayout.removeAllViews();
            childLayout.removeAllViews();
            JSONArray recommendGoods = homeModel.optJSONArray("recommend_goods");

            LinearLayout typeTipItem = createTypeTipView(getActivity(), homeModel, position);
            if (typeTipItem != null) {
                groupLayout.addView(typeTipItem);
            }

            if (recommendGoods != null) {
                for (int i = 0; i < recommendGoods.length(); i++) {
                    JSONObject goodsModel = recommendGoods.optJSONObject(i);
                    LinearLayout ticketItem = createTicketItemView(getActivity(), goodsModel);
                    if (ticketItem != null) {
                        childLayout.addView(ticketItem);
                    }
                }

            }

            layout.addView(view);
        }
        return layout;
    }

    /**
     * The header shows mobile_name. A tap opens the category with this entry's id and its homelist
     * index.
     */
    protected LinearLayout createTypeTipView(Context context,
                                             final JSONObject tipModel, final int position) {
        LinearLayout layout = new LinearLayout(context);
        if (tipModel != null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_tip_type, null);
            TextView mTextView = view.findViewById(R.id.tv_type);
            mTextView.setText(tipModel.optString("mobile_name"));

            view.setOnClickListener(new TypeClickListener(context, tipModel.optString("id"), position));
            layout.addView(view);
        }
        return layout;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openMallCategory(getActivity(), tipModels.get(position).getId(), position);

    }

    /**
     * Stores the category id in MallPrefs, then gives the host a listener that moves its pager to
     * the matching tab and triggers it at once with notifyListener. The host must be a
     * NewMallActivity, or the cast throws ClassCastException.
     */
    private void openMallCategory(Context context, String catId, final int position) {
        MallPrefs.setCatId(context, catId);

        NewMallActivity activity = (NewMallActivity) getActivity();
        activity.setListener(new NewMallActivity.PagerListener() {
            @Override
            public void onPagerReady(ViewPager pager) {
                // Tabs follow "推荐" for the shown (is_show 1) entries only, so count those before it.
                int tab = 1;
                for (int i = 0; i < position; i++) if (tipModels.get(i).getIsShow() == 1) tab++;
                // For example, position 3 where entries 0 and 2 have is_show 1 and entry 1 has 0
                // gives tab 1 + 2 = 3.
                pager.setCurrentItem(tab);
            }
        });
        activity.notifyListener();
    }

    /**
     * Serves the prebuilt grid pages. Each View object is its own page key, which isViewFromObject
     * compares by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Removing the view first keeps addView from throwing when this page view is still a
            // child of the pager.
            container.removeView(views.get(position));
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public int getCount() {
            if (views == null) {
                return 0;
            }
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Captures the category id and homelist index when it is built and passes them to
     * openMallCategory on each tap.
     */
    protected class TypeClickListener implements View.OnClickListener {
        private Context context;
        private String id;
        private int position;

        public TypeClickListener(Context context, String id, final int position) {
            this.context = context;
            this.id = id;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            openMallCategory(context, id, position);
        }
    }


    /**
     * Opens the goods detail screen chosen by is_virtual: "1" goes to TicketDetailActivity and "0"
     * to CardDetailActivity, each with the goods id and name as extras.
     */
    protected class TicketCardClickListener implements View.OnClickListener {
        private Context context;
        private String id;
        private String isVirtual;
        private String goodsName;

        public TicketCardClickListener(Context context, String id,
                                       String isVirtual, String goodsName) {
            this.context = context;
            this.id = id;
            this.isVirtual = isVirtual;
            this.goodsName = goodsName;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if ("1".equals(isVirtual)) {
                intent.setClass(getActivity(),
                        TicketDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", goodsName);
            } else if ("0".equals(isVirtual)) {
                intent.setClass(getActivity(),
                        CardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", goodsName);
            }
            context.startActivity(intent);
        }
    }


    /**
     * Fills one goods card from a recommend_goods entry: image, name, shop price, market price,
     * sales count and tags, and a tap opens its detail screen. It always returns a wrapper, which
     * is empty when goodsModel is null.
     */
    protected LinearLayout createTicketItemView(Context context,
                                                final JSONObject goodsModel) {
        LinearLayout layout = new LinearLayout(context);
        if (goodsModel != null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_ticket_list, null);
            ImageView iv_ticket_pic = view
                    .findViewById(R.id.iv_ticket);
            TextView tv_ticket_name = view
                    .findViewById(R.id.tv_ticket_name);
            TextView tv_start_price = view
                    .findViewById(R.id.tv_start_price);
            ImageView iv_fire = view.findViewById(R.id.iv_fire);
            TextView tv_market_price = view
                    .findViewById(R.id.tv_market_price);
            TextView tv_sale_num = view
                    .findViewById(R.id.tv_sale_num);

            LinearLayout layout_attr = view.findViewById(R.id.ll_attr);
            layout_attr.removeAllViews();
            // goods_ext is itself a JSON string. Its attr items go into ll_attr first as
            // green-bordered tags, then its desc items. If goods_ext is empty or invalid, the
            // parse throws and the card has no tags, but the rest is still filled in.
            String goodsExt = goodsModel.optString("goods_ext");
            JSONObject goodsExtObj;
            try {
                goodsExtObj = new JSONObject(goodsExt);
                JSONArray attrs = goodsExtObj.optJSONArray("attr");
                JSONArray descs = goodsExtObj.optJSONArray("desc");
                if (attrs != null) {
                    for (int i = 0; i < attrs.length(); i++) {
                        LinearLayout attrItem = createAttrView(getActivity(), attrs.optString(i));
                        if (attrItem != null) {
                            layout_attr.addView(attrItem);
                        }
                    }
                }

                if (descs != null) {
                    for (int i = 0; i < descs.length(); i++) {
                        LinearLayout descItem = createDescView(getActivity(), descs.optString(i));
                        if (descItem != null) {
                            layout_attr.addView(descItem);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // optInt returns 0 for a missing field, so a card without is_virtual also hides the
            // market price, and one without is_hot hides the fire icon.
            if (goodsModel.optInt("is_virtual") == 0) {
                tv_market_price.setVisibility(View.GONE);
            }

            if (goodsModel.optInt("is_hot") == 0) {
                iv_fire.setVisibility(View.GONE);
            }


            Glide.with(getActivity())
                    .load("http://"
                            + goodsModel.optString("original_img")).into(
                    iv_ticket_pic);
            tv_ticket_name.setText(goodsModel.optString("goods_name"));
            // For example, shop_price 25 gives "￥25", market_price 30 gives "门市价30起" and sales_sum
            // 8 gives "已售 8".
            tv_start_price.setText(String.format("￥%s",
                    goodsModel.optString("shop_price")));
            tv_market_price.setText(String.format("门市价%s起",
                    goodsModel.optString("market_price")));
            tv_sale_num.setText(String.format("已售 %s",
                    goodsModel.optString("sales_sum")));

            view.setOnClickListener(new TicketCardClickListener(context, goodsModel.optString("goods_id"), goodsModel.optString("is_virtual"), goodsModel.optString("goods_name")));

            layout.addView(view);
        }

        return layout;
    }


    /**
     * Static, so it loads resources through the passed context and gives the tag the green border
     * drawable and green1 text colour. A null attr gives an empty wrapper.
     */
    public static LinearLayout createAttrView(Context context, String attr) {
        LinearLayout layout = new LinearLayout(context);
        if (attr != null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_attr_list, null);
            TextView tv_attr = view.findViewById(R.id.tv_attr);
            tv_attr.setBackground(context.getResources().getDrawable(R.drawable.textview_green_border));
            tv_attr.setTextColor(context.getResources().getColor(R.color.green1));
            tv_attr.setText(attr);
            layout.addView(view);
        }

        return layout;
    }


    /**
     * Works like createAttrView but inflates item_desc_list and sets tv_desc with no restyling.
     */
    public static LinearLayout createDescView(Context context, String desc) {
        LinearLayout layout = new LinearLayout(context);
        if (desc != null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_desc_list, null);
            TextView tv_attr = view.findViewById(R.id.tv_desc);
            tv_attr.setText(desc);
            layout.addView(view);
        }

        return layout;
    }

    /**
     * Shows one page of the tip list it is given: cell position p on page k maps to entry p + k *
     * pageSize, and getItem, getItemId and getView all use that mapping.
     */
    public class TipGridAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private List<TipModel> tipModels;
        private int pageIndex;
        private int pageSize;

        public TipGridAdapter(Context context, List<TipModel> tipModels, int pageIndex, int pageSize) {
            inflater = LayoutInflater.from(context);
            this.tipModels = tipModels;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
        }

        @Override
        public int getCount() {
            // Full pages hold pageSize cells and the last page holds the rest. With 13 tips and
            // pageSize 10, page 0 gets 10 (13 > 10) and page 1 gets 13 - 10 = 3.
            return tipModels.size() > (pageIndex + 1) * pageSize ? pageSize : tipModels.size() - pageIndex * pageSize;
        }

        @Override
        public Object getItem(int position) {
            return tipModels.get(position + pageIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            return position + pageIndex * pageSize;
        }

        class ViewHolder {
            TextView nameView;
            ImageView picView;
            ImageView comingSoonView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates the cell and caches its child views in a ViewHolder tag only for a new
            // cell. A recycled cell reuses the cached views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_tip_gridview_list, parent, false);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.picView = convertView.findViewById(R.id.iv_comment);
                holder.comingSoonView = convertView.findViewById(R.id.iv_coming_soon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int currentPos = position + pageIndex * pageSize;
            holder.nameView.setText(tipModels.get(currentPos).getName());
            Glide.with(getActivity())
                    .load("http://"
                            + tipModels.get(currentPos).getPicUrl())
                    .placeholder(R.drawable.icon_detail_default).into(holder.picView);
            // Entries with is_show 0 get the coming-soon badge.
            if (tipModels.get(currentPos).getIsShow() == 0) {
                holder.comingSoonView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

    }


}
