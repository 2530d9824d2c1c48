/*
 * Builds the shop home screen from JSON fetched over HTTP: a top image carousel, a ticket section
 * and a card section, with two tabs that jump between the sections. onCreateView binds the views,
 * sets up the tabs and scroll tracking, and starts three requests. Their replies come back as
 * messages to the shared handler, which routes each message code to the method that fills the
 * layouts and carousels. An overlay TabLayout is moved on every scroll so it sticks to the top,
 * and two flags decide whether scrolling selects the tab or a tab tap drives the scroll. The scan
 * button asks for permissions, opens a QR scanner, and sends the scanned code with the user id to
 * the server.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.main.BannerImageLoader;
import com.alronor.sanyawallet.ui.mall.AnchorView;
import com.alronor.sanyawallet.ui.mall.MallSearchActivity;
import com.alronor.sanyawallet.ui.mall.card.CardDetailActivity;
import com.alronor.sanyawallet.ui.mall.mine.MyVipCardActivity;
import com.alronor.sanyawallet.ui.mall.model.BannerModel;
import com.alronor.sanyawallet.ui.mall.model.CardModel;
import com.alronor.sanyawallet.ui.mall.model.TicketModel;
import com.alronor.sanyawallet.ui.mall.ticket.TicketAdapter;
import com.alronor.sanyawallet.ui.mall.ticket.TicketDetailActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.ApkInstaller;
import com.alronor.sanyawallet.util.CustomScrollView;
import com.alronor.sanyawallet.util.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.yzq.zxinglibrary.android.CaptureActivity;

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

/**
 * Implements OnBannerListener so the fragment can be the default click listener of all three
 * carousels; for tickets and cards, setupBanner replaces it with listeners that open detail
 * screens.
 */
public class MallFragment extends BaseFragment implements OnBannerListener {

    Unbinder binder;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    @BindView(R.id.mall_banner)
    Banner mBanner;
    @BindView(R.id.tablayout_holder)
    TabLayout holderTabLayout;
    /**
     * Overlay copy of the tabs; it stays hidden until the first layout pass, then moves by
     * translationY on each scroll, while holderTabLayout only supplies the position it starts
     * from.
     */
    @BindView(R.id.tablayout_real)
    TabLayout realTabLayout;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_bg)
    EditText etBg;
    @BindView(R.id.card_banner)
    Banner cardBanner;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.ll_card_list)
    LinearLayout llCardList;
    @BindView(R.id.ll_ticket_list)
    LinearLayout llTicketList;
    @BindView(R.id.ll_ticket_and_card)
    LinearLayout llTicketAndCard;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ticket_banner)
    Banner ticketBanner;
    @BindView(R.id.tv_ticket_left)
    TextView tvTicketLeft;
    @BindView(R.id.tv_ticket_right)
    TextView tvTicketRight;

    private TicketAdapter ticketAdapter;
    /**
     * Models for the ticket carousel; handleListResponse adds only the first entry of each ticket
     * reply here.
     */
    private List<TicketModel> tickets = new ArrayList<>();
    /**
     * Models for the card carousel; only the first entry of each card reply is added.
     */
    private List<CardModel> cards = new ArrayList<>();
    /**
     * Tab order fixes the indexes used elsewhere: 0 is the ticket section and 1 the card section,
     * both in the scroll tracking and in onTabSelected.
     */
    private String[] tabTitles = {"门票", "纪念卡"};
    private List<AnchorView> anchorViews = new ArrayList<AnchorView>();
    /**
     * True while scrolling may change the selected tab; a tab tap clears it and the next
     * finger-down on the scroll view sets it again.
     */
    private boolean followScroll = true;
    /**
     * Set only around tab selections made from scroll tracking, so onTabSelected can tell them
     * apart from user taps and not scroll again.
     */
    private boolean selectingFromScroll = false;
    private int selectedTab = 0;
    /**
     * Kept in a field so the listener can remove itself after its first call.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    //头部-->Banner轮播
    private BannerModel currentBanner;
    private List<BannerModel> banners = new ArrayList<>();
    private TicketModel currentTicket;
    private CardModel currentCard;
    /**
     * Sent as the "page" value of both list requests; nothing here changes it from 0.
     */
    private int page = 0;
    /**
     * Request code for the scanner activity; onActivityResult matches against it.
     */
    private int requestCode = 100;
    private String userId = "";
    private PermissionHelper permissionHelper;

    /**
     * Main-thread handler that receives every network reply as a message, or as a posted Runnable
     * for a failed banner request.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The super call runs posted Runnables (such as the failure toast) before the switch;
            // those arrive with what = 0 and fall into default.
            super.dispatchMessage(msg);
            // Every message, including failures and posted Runnables, closes the loading dialog
            // opened by loadTicketList or bindTemCode.
            LoadingDialog.dismiss(getActivity());
            // Replies that arrive after the fragment is detached or its view is destroyed are
            // dropped, so the bound views are never touched without a view.
            if (getActivity() == null || getView() == null) {
                return;
            }
            switch (msg.what) {
                //轮播
                case 100:
                    showBanners(msg.obj.toString());
                    break;
                // 300 is the second code handed to decodeAndDispatch with the banner reply; it
                // only gets the dialog dismissal above.
                case 300:
                    break;
                // Ticket (1000) and card (1001) replies share one parser, which branches on the
                // code passed along.
                case 1000:
                    handleListResponse(msg.obj.toString(), msg.what);
                    break;
                case 1001:
                    handleListResponse(msg.obj.toString(), msg.what);
                    break;
                case 1002:
                    onBindResult(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mall, container, false);
        // Binding must come first, because every @BindView field used below is null until this
        // call.
        binder = ButterKnife.bind(this, rootView);
        StatusBarUtil.setStatusBarStyle(getActivity(), true);
        ApkInstaller.setHintTextSize(etBg, getString(R.string.txt_search_hint), 12);
        // The search box cannot take focus or show a cursor, so a tap fires the click listener and
        // opens the search screen instead of the keyboard.
        etBg.setCursorVisible(false);
        etBg.setFocusable(false);
        etBg.setFocusableInTouchMode(false);
        etBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MallSearchActivity.class));
            }
        });
        // Posted so that the margins are applied after onCreateView returns, by which time
        // initTabsAndScroll has already added both tabs to the strip whose children get resized.
        holderTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setTabStripMargins(holderTabLayout, 60, 60);
            }
        });
        realTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setTabStripMargins(realTabLayout, 60, 60);
            }
        });
        // Sets up tabs and scroll tracking before the requests start, so handler replies find the
        // tabs already built.
        initTabsAndScroll();
        // Banner reply arrives as message 100, ticket list as 1000 and card list as 1001; the
        // three requests run independently and can finish in any order.
        requestBannerData("http://dev.shop-api.example/Api/IndexApi/banner");
        loadTicketList();
        loadCardList();
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanner();
            }
        });
        return rootView;
    }

    private void openScanner() {
        // Created once, on the first scan tap; onRequestPermissionsResult depends on this instance
        // existing.
        if (permissionHelper == null) permissionHelper = new PermissionHelper(getActivity());
        // The callback is replaced on every tap, so only the latest request decides what happens
        // on grant or deny.
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Scanner options travel in the intent under "zxingConfig"; the three colour
                // setters receive colour resource ids.
                com.yzq.zxinglibrary.bean.ZxingConfig config = new com.yzq.zxinglibrary.bean.ZxingConfig();
                config.setPlayBeep(true);
                config.setShake(true);
                config.setDecodeBarCode(true);
                config.setReactColor(R.color.colorAccent);
                config.setFrameLineColor(R.color.colorAccent);
                config.setScanLineColor(R.color.colorAccent);
                config.setFullScreenScan(false);
                intent.putExtra("zxingConfig", config);
                // Launched for a result so the decoded text comes back through onActivityResult
                // with requestCode 100.
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied() {
                ToastUtil.show(getActivity(), "照相机授权失败");
            }
        });
        // Both permissions are requested together; the helper calls onGranted or onDenied once the
        // user answers.
        permissionHelper.requestPermissions(new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the helper created in openScanner, which is the only place
        // this fragment requests permissions.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initTabsAndScroll() {

        // One AnchorView per tab title, in the same order as the tabs, so anchorViews.get(i)
        // matches tab i.
        for (int i = 0; i < tabTitles.length; i++) {
            AnchorView mallContent = new AnchorView(getActivity());
            mallContent.setAnchorTxt(tabTitles[i]);
            mallContent.setContentTxt(tabTitles[i]);
            anchorViews.add(mallContent);
        }

        // Both tab layouts get the same titles in the same order, so tab indexes agree between
        // them.
        for (int i = 0; i < tabTitles.length; i++) {
            holderTabLayout.addTab(holderTabLayout.newTab().setText(tabTitles[i]));
            realTabLayout.addTab(realTabLayout.newTab().setText(tabTitles[i]));
        }

        // Runs once after the section container is first laid out, when the view heights it reads
        // are known.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = 16)
            @Override
            public void onGlobalLayout() {

                // Space below the status bar and the tab bar, less a fixed 48 px; e.g. 1920 − 72 −
                // 144 − 48 = 1656 px on a 1920 px screen.
                int availableScroll = ApkInstaller.getScreenHeight(getActivity())
                        - getStatusBarHeight(getActivity())
                        - holderTabLayout.getHeight()
                        - 48;

                AnchorView anchorLastItem = anchorViews.get(anchorViews.size() - 1);
                // If the last anchor is shorter than that space, it gets a fixed height equal to
                // it; a taller anchor keeps its wrap_content height.
                if (anchorLastItem.getHeight() < availableScroll) {
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.height = availableScroll;
                    anchorLastItem.setLayoutParams(params);
                }

                // Puts the overlay tabs exactly over the holder tabs before they are made visible.
                realTabLayout.setTranslationY(holderTabLayout.getTop());
                realTabLayout.setVisibility(View.VISIBLE);

                // Removing itself keeps this from running again on later layout passes;
                // removeOnGlobalLayoutListener needs API 16, hence the annotation.
                llTicketAndCard.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
        llTicketAndCard.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any new finger-down gives control back to scroll tracking after a tab tap has
                // turned it off.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    followScroll = true;
                }
                // Returning false leaves the touch to the scroll view, so scrolling itself is
                // unaffected.
                return false;
            }
        });

        scrollView.setCallbacks(new CustomScrollView.OnScrollChangedCallback() {

            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                int newTop = y;
                int minTop = holderTabLayout.getTop();
                // Overlay offset is the larger of the scroll offset and the holder's top; e.g.
                // with the holder at 750 px, y = 300 gives 750 and y = 1000 gives 1000, so the
                // overlay stays put until the holder is reached, then follows the scroll.
                int max = Math.max(newTop, minTop);

                realTabLayout.setTranslationY(max);

                if (followScroll) {
                    Point size = new Point();
                    getActivity().getWindowManager().getDefaultDisplay().getSize(size);
                    int width = size.x;
                    int height = size.y;
                    Rect scrollBounds = new Rect(0, 0, width, height);
                    // Picks the card tab whenever any part of llCard is visible on screen, and the
                    // ticket tab otherwise.
                    if (llCard.getLocalVisibleRect(scrollBounds)) {
                        // Selection is delayed 100 ms; each scroll event posts its own Runnable,
                        // so the last ones to run decide the final tab.
                        realTabLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag brackets select() so onTabSelected, which runs within
                                // that call, returns early and does not start a scroll.
                                selectingFromScroll = true;
                                realTabLayout.getTabAt(1).select();
                                selectingFromScroll = false;
                            }
                        }, 100);
                    } else {
                        realTabLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectingFromScroll = true;
                                realTabLayout.getTabAt(0).select();
                                selectingFromScroll = false;
                            }
                        }, 100);
                    }
                }
            }
        });

        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selections made by scroll tracking must not scroll the view again.
                if (selectingFromScroll) {
                    return;
                }
                // A tap turns off scroll tracking until the next finger-down, so the smooth scroll
                // below cannot flip the tab back midway.
                followScroll = false;
                int i = tab.getPosition();
                int top = anchorViews.get(i).getTop();
                int position = realTabLayout.getTabAt(i).getPosition();
                //总高度 = 轮播高度 + 门票高度
                int totalHeight = (int) (mBanner.getResources().getDisplayMetrics().density * 250) + llTicket.getHeight();
                // This listener fires only when the selected tab changes; tapping the current tab
                // does nothing because onTabReselected is empty.
                switch (position) {
                    case 0:
                        scrollView.smoothScrollTo(0, (int) (mBanner.getResources().getDisplayMetrics().density * 250));
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, totalHeight);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the status bar style set in onCreateView when the fragment is shown again, and
        // switches it back when another screen hides it.
        if (hidden) {
            StatusBarUtil.setStatusBarStyle(getActivity(), false);
        } else {
            StatusBarUtil.setStatusBarStyle(getActivity(), true);
        }
    }

    public int getStatusBarHeight(Context c) {
        Resources r = c.getResources();
        // Looks up the platform's own status_bar_height dimension; returns 0 when no such resource
        // id is found.
        int resId = r.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return r.getDimensionPixelSize(resId);
        }
        return 0;
    }

    /**
     * 通过反射设置每个Tab的左右外边距（dp）
     */
    public void setTabStripMargins(TabLayout tabs, int left, int right) {

        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField looks only at the exact runtime class of tabs, not its
            // superclasses, so it finds "mTabStrip" only when tabs is a plain TabLayout.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics; e.g. 60 dp at density 3 gives 180
        // px on each side.
        int leftDp = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources
                        .getSystem().getDisplayMetrics());
        int rightDp = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources
                        .getSystem().getDisplayMetrics());


        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab the same width, taking whatever space the
            // margins leave.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftDp;
            params.rightMargin = rightDp;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void handleListResponse(String responseStr, int requestId) {
        // 1000 is the ticket reply; the list is cleared first, so a reply with no items leaves the
        // section empty.
        if (requestId == 1000) {
            llTicketList.removeAllViews();
            String responseString = JsonHttpClient.decodeResponse(getActivity(), responseStr);
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    JSONObject jsonObject_ticket = new JSONObject(responseString);
                    // The ticket array is read from the "virtual_list" key; a missing or empty
                    // array ends parsing here.
                    JSONArray jsonArray = jsonObject_ticket.optJSONArray("virtual_list");
                    if (jsonArray == null || jsonArray.length() == 0) {
                        return;
                    }
                    // Only the first ticket becomes a carousel model; its name and price also fill
                    // the two labels above the list.
                    currentTicket = new TicketModel();
                    currentTicket.setOriginal_img(jsonArray.optJSONObject(0).optString("original_img"));
                    currentTicket.setGoods_id(jsonArray.optJSONObject(0).optString("goods_id"));
                    tickets.add(currentTicket);
                    tvTicketLeft.setText(jsonArray.optJSONObject(0).optString("goods_name"));
                    tvTicketRight.setText("￥" + jsonArray.optJSONObject(0).optString("shop_price"));
                    // Every ticket, the first included, also becomes a row in the list below the
                    // carousel.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject bean = jsonArray.optJSONObject(i);
                        LinearLayout item = createTicketItem(getActivity(), bean);
                        if (item != null) {
                            llTicketList.addView(item);
                        }
                    }
                    //轮播
                    ticketBanner.setOnBannerListener(this);
                    setupBanner(ticketBanner, tickets, 1);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        } else if (requestId == 1001) {
            // 1001 is the card reply; like the ticket branch, the list is cleared before parsing.
            llCardList.removeAllViews();
            String responseString = JsonHttpClient.decodeResponse(getActivity(), responseStr);
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    JSONObject jsonObjectNum = new JSONObject(responseString);
                    // Card items come from the "goods_list" key.
                    JSONArray jsonArray = jsonObjectNum.optJSONArray("goods_list");
                    if (jsonArray == null || jsonArray.length() == 0) {
                        return;
                    }
                    currentCard = new CardModel();
                    currentCard.setOriginal_img(jsonArray.optJSONObject(0).optString("original_img"));
                    currentCard.setGoods_id(jsonArray.optJSONObject(0).optString("goods_id"));
                    cards.add(currentCard);
                    // Rows start at index 1 because the first card is shown only in the carousel,
                    // unlike tickets whose rows start at 0.
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONObject bean = jsonArray.optJSONObject(i);
                        LinearLayout item = createCardItem(getActivity(), bean);
                        if (item != null) {
                            llCardList.addView(item);
                        }
                    }
                    //轮播
                    cardBanner.setOnBannerListener(this);
                    setupBanner(cardBanner, cards, 2);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }
    }

    protected LinearLayout createTicketItem(Context context, JSONObject object) {
        // Always returns a wrapper layout; when object is null the wrapper is simply empty.
        LinearLayout linearLayout = new LinearLayout(context);
        if (object != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ticket_list, null);
            ImageView ivTicket = view.findViewById(R.id.iv_ticket);
            TextView tvName = view.findViewById(R.id.tv_ticket_name);
            TextView tvMoney = view.findViewById(R.id.tv_start_price);
            TextView tvPrice = view.findViewById(R.id.tv_market_price);
            TextView tvNum = view.findViewById(R.id.tv_sale_num);
            Glide.with(getActivity())
                    .load("http://" + object.optString("original_img"))
                    .placeholder(R.drawable.icon_detail_default)
                    .into(ivTicket);
            tvName.setText(object.optString("goods_name"));
            tvMoney.setText("￥" + object.optString("shop_price"));
            tvPrice.setText("门市价" + object.optString("market_price") + "起");
            tvNum.setText("已售  " + object.optString("sales_sum"));

            // Type 0 makes a tap open the ticket detail screen for this goods_id.
            view.setOnClickListener(new ItemClickListener(context, 0, object.optString("goods_id"), object.optString("goods_name")));
            linearLayout.addView(view);
        }
        return linearLayout;
    }

    protected LinearLayout createCardItem(Context context, JSONObject object) {
        LinearLayout linearLayout = new LinearLayout(context);
        if (object != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_card_list, null);
            ImageView ivCard = view.findViewById(R.id.iv_card);
            TextView tvName = view.findViewById(R.id.tv_card_name);
            TextView tvInfo = view.findViewById(R.id.tv_card_info);
            TextView tvMoney = view.findViewById(R.id.tv_card_money);
            Glide.with(getActivity())
                    .load("http://" + object.optString("original_img"))
                    .placeholder(R.drawable.icon_detail_default)
                    .into(ivCard);
            tvName.setText(object.optString("goods_name"));
            tvMoney.setText("￥" + object.optString("shop_price"));
            // Type 1 makes a tap open the card detail screen, but only when a user is logged in;
            // otherwise the login screen opens.
            view.setOnClickListener(new ItemClickListener(context, 1, object.optString("goods_id"), object.optString("shop_price")));
            linearLayout.addView(view);
        }
        return linearLayout;
    }

    private void requestBannerData(String url) {
        // A new OkHttp client per call; enqueue runs the request off the main thread and calls
        // back there too.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is posted to the handler so the toast is shown on the main thread, and
                // only while the fragment is still attached.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            ToastUtil.show(getActivity(), "网络请求失败");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The raw body goes to decodeAndDispatch with success code 100 and the other code
                // 300; code 100 lands in showBanners.
                JsonHttpClient.decodeAndDispatch(response.body().string(), handler, 100, 300);
            }
        });
    }

    private void onBindResult(String responseStr) {
        if (responseStr != null && responseStr.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                String status = jsonObject.optString("status");
                // Only status "1" opens the VIP card screen; any other status or malformed JSON
                // leaves the screen as it is.
                if ("1".equals(status)) {
                    startActivity(new Intent(getActivity(), MyVipCardActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showBanners(String responseStr) {
        try {
            JSONObject responseJson = new JSONObject(responseStr);
            // Each item of the "banner" array becomes one BannerModel; a reply without the array
            // shows nothing.
            JSONArray bannerArray = responseJson.optJSONArray("banner");
            if (bannerArray == null) {
                return;
            }
            for (int i = 0; i < bannerArray.length(); i++) {
                currentBanner = new BannerModel();
                JSONObject jsonObject = bannerArray.optJSONObject(i);
                currentBanner.setPic_url(jsonObject.optString("pic_url"));
                currentBanner.setBgcolor(jsonObject.optString("bgcolor"));
                banners.add(currentBanner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (banners.isEmpty()) {
            return;
        }
        String bgcolorFirst = banners.get(0).getBgcolor();
        // Uses characters 1 to 6 of the stored colour after a new "#"; e.g. "#ff6600" gives
        // "#ff6600" and "#ff6600cc" gives "#ff6600", while values shorter than 7 characters leave
        // the background unchanged.
        if (bgcolorFirst.length() >= 7) {
            mBanner.setBackgroundColor(Color.parseColor("#" + bgcolorFirst.substring(1, 7)));
        }
        mBanner.setOnBannerListener(this);
        setupBanner(mBanner, banners, 0);
        // When the page changes, the carousel background switches to that banner's colour, using
        // the same 7-character rule.
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String bgcolor = banners.get(position).getBgcolor();
                if (bgcolor.length() >= 7) {
                    mBanner.setBackgroundColor(Color.parseColor("#" + bgcolor.substring(1, 7)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadTicketList() {
        JSONObject paramsObj = new JSONObject();
        try {
            // The request body is {"page": 0}; the ticket reply comes back as message 1000.
            paramsObj.put("page", page);
            // The dialog opened here is closed by the handler when any message arrives.
            LoadingDialog.show(getActivity());
            JsonHttpClient.sendJsonRequest(getActivity(), "http://dev.shop-api.example/Api/IndexApi/VirtualList?data=%s", handler, paramsObj, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadCardList() {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("page", page);
            // Card list request; no dialog is shown for it, and the reply comes back as message
            // 1001.
            JsonHttpClient.sendJsonRequest(getActivity(), "http://dev.shop-api.example/Api/IndexApi/GoodsList?data=%s", handler, paramsObj, 1001, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * type selects how the items are read: 0 for BannerModel, 1 for TicketModel, 2 for CardModel;
     * it also overwrites currentBanner, currentTicket or currentCard with the last item.
     */
    private void setupBanner(Banner banner, final List objects, final int type) {
        // One Intent is shared by every click on this carousel; each click resets its target class
        // and "id" extra before starting it.
        final Intent intent = new Intent();
        List urls = new ArrayList();
        for (int i = 0; i < objects.size(); i++) {
            if (type == 0) {
                currentBanner = (BannerModel) objects.get(i);
                urls.add(currentBanner.getPic_url());
            } else if (type == 1) {
                currentTicket = (TicketModel) objects.get(i);
                urls.add(currentTicket.getOriginal_img());
                // The listener is set again for each item, but every copy reads
                // objects.get(position), so the slide that was clicked picks the goods_id.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        intent.setClass(getActivity(), TicketDetailActivity.class);
                        intent.putExtra("id", ((TicketModel) objects.get(position)).getGoods_id());
                        startActivity(intent);
                    }
                });
            } else if (type == 2) {
                currentCard = (CardModel) objects.get(i);
                urls.add(currentCard.getOriginal_img());
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        intent.setClass(getActivity(), CardDetailActivity.class);
                        intent.putExtra("id", ((CardModel) objects.get(position)).getGoods_id());
                        startActivity(intent);
                    }
                });
            }
        }
        // Slides change every 4000 ms and show a circle indicator; the right-hand gravity is set
        // only when there is more than one slide.
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(urls);
        banner.setDelayTime(4000);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        if (objects.size() > 1) {
            banner.setIndicatorGravity(BannerConfig.RIGHT);
        }
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.start();
    }

    @Override
    public void OnBannerClick(int position) {

    }

    private void bindTemCode(String code) {
        JSONObject paramsObj = new JSONObject();
        // Without a login, the scanned code is not sent and the login screen opens instead.
        if (UserSession.getInstance().isLoggedIn()) {
            // The stored user id and the scanned code are sent together; the reply arrives as
            // message 1002 and goes to onBindResult.
            userId = MallPrefs.getUserId(getActivity());
            try {
                paramsObj.put("user_id", userId);
                paramsObj.put("tem_code", code);
                LoadingDialog.show(getActivity());
                JsonHttpClient.sendJsonRequest(getActivity(), "http://dev.shop-api.example/Api/DistributorApi/bindTemCode?data=%s", handler, paramsObj, 1002, 3000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Inner click handler for list rows; type 0 opens ticket details directly, and type 1 requires
     * a login before opening card details.
     */
    protected class ItemClickListener implements View.OnClickListener {

        private Context context;
        private int type;
        private String goodsId;
        private String label;

        public ItemClickListener(Context context, int type, String goodsId, String label) {
            this.context = context;
            this.type = type;
            this.goodsId = goodsId;
            this.label = label;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (type == 0) {
                intent.setClass(context, TicketDetailActivity.class);
                intent.putExtra("id", goodsId);
            } else if (type == 1) {
                //未登录，跳转到登录界面
                if (!UserSession.getInstance().isLoggedIn()) {
                    // The login screen is started through the fragment, and the method returns
                    // before the context.startActivity call below.
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    intent.setClass(context, CardDetailActivity.class);
                    intent.putExtra("id", goodsId);
                }
            }
            // Detail screens are started through the context given to the constructor, with
            // goods_id in the "id" extra.
            context.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so this.requestCode is the scanner code set when the
        // scanner was launched.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The scanner returns the decoded text in the "codedContent" extra; a
                    // cancelled scan or a missing data intent sends nothing.
                    String content = data.getStringExtra("codedContent");
                    System.out.println("====result::" + content);
                    bindTemCode(content);
                }
            }
        }
    }
}
