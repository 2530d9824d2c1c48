/*
 * Builds the mall home screen: a top promotional banner, a ticket section and a card section under
 * two tabs, plus a search entry and a QR scanner. onCreate sets up the tabs and then starts three
 * requests: banners over OkHttp, and tickets and cards through JsonHttpClient. Their replies
 * arrive as messages on the shared handler, which dismisses the loading dialog and routes codes
 * 100, 1000, 1001 and 1002 to the matching parser. holderTabLayout stays in the content as a
 * placeholder while realTabLayout is translated to follow scrolling. The flags syncTabWithScroll
 * and tabSelectFromScroll stop tab taps and scroll-driven tab selection from setting each other
 * off, and a scanned code goes to bindCode, whose reply reaches handleBindResult.
 */
package com.alronor.sanyawallet.ui.mall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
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

import com.bumptech.glide.Glide;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.main.BannerImageLoader;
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
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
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

public class MallActivity extends BaseActivity implements OnBannerListener {
    /**
     * Created lazily on the first scan tap and reused; onRequestPermissionsResult forwards to it,
     * so it must exist before a permission result arrives.
     */
    PermissionHelper permissionHelper;
    @BindView(R.id.tablayout_real)
    TabLayout realTabLayout;
    @BindView(R.id.tablayout_holder)
    TabLayout holderTabLayout;
    @BindView(R.id.ticket_banner)
    Banner ticketBanner;
    @BindView(R.id.card_banner)
    Banner cardBanner;
    @BindView(R.id.mall_banner)
    Banner mBanner;
    @BindView(R.id.et_bg)
    EditText etBg;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    @BindView(R.id.ll_ticket_list)
    LinearLayout llTicketList;
    @BindView(R.id.tv_ticket_left)
    TextView tvTicketLeft;
    @BindView(R.id.tv_ticket_right)
    TextView tvTicketRight;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_card_list)
    LinearLayout llCardList;
    @BindView(R.id.ll_ticket_and_card)
    LinearLayout llTicketAndCard;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;
    private TicketAdapter ticketAdapter;
    /**
     * Backs the ticket banner; entries are appended on every ticket response and never cleared, so
     * a second load would add to the existing list.
     */
    private List<TicketModel> tickets = new ArrayList<TicketModel>();
    /**
     * Scratch field reused by handleListResponse and setupBanner; the ticket banner's click
     * listener reads it at tap time.
     */
    private TicketModel ticket;
    private List<CardModel> cards = new ArrayList<CardModel>();
    private CardModel card;
    private String[] tabTitles = {"门票", "纪念卡"};
    /**
     * One AnchorView per tab title, in tab order; onTabSelected indexes it with the tab position,
     * so its size must match tabTitles.
     */
    private List<AnchorView> anchorViews = new ArrayList<AnchorView>();
    /**
     * Kept in a field so onGlobalLayout can remove itself after its first run.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * True while scrolling should drive tab selection; a tab tap sets it false so the tap's smooth
     * scroll does not reselect a tab, and the next touch down turns it back on.
     */
    private boolean syncTabWithScroll = true;
    /**
     * Set only around scroll-driven select() calls so onTabSelected can tell them from user taps
     * and skip scrolling.
     */
    private boolean tabSelectFromScroll = false;
    private int currentPage = 0;
    private List<BannerModel> banners = new ArrayList<>();
    private BannerModel banner;
    /**
     * Set to this in onCreate; the handler and the anonymous listeners use it as the Context, so
     * it is null before onCreate runs.
     */
    public MallActivity instance;
    private int page = 0;
    /**
     * Request code matched in onActivityResult to pick out the scanner's result.
     */
    private int scanRequestCode = 100;
    private String userId = "";

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Runs for every message, including unknown codes, so any reply closes a dialog opened
            // by loadTickets or bindCode.
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                case 100:
                    System.out.println("===banner::" + msg.obj.toString());
                    parseBanners(msg.obj.toString());
                    break;
                case 1000:
                    // Codes 1000 and 1001 share one parser, which uses the code to pick the ticket
                    // or card section.
                    handleListResponse(msg.obj.toString(), msg.what);
                    break;
                case 1001:
                    handleListResponse(msg.obj.toString(), msg.what);
                    break;
                case 1002:
                    handleBindResult(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        // The search field only acts as a button: it is made unfocusable so no keyboard appears
        // and a tap opens MallSearchActivity instead.
        ApkInstaller.setHintTextSize(etBg, getString(R.string.txt_search_hint), 12);
        etBg.setCursorVisible(false);
        etBg.setFocusable(false);
        etBg.setFocusableInTouchMode(false);
        etBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(instance, MallSearchActivity.class));
            }
        });
        // Posted so it runs after onCreate returns, by which time initTabs below has added the
        // tabs whose views get respaced.
        holderTabLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustTabSpacing(holderTabLayout, 60, 60);
            }
        });
        realTabLayout.post(new Runnable() {
            @Override
            public void run() {
                adjustTabSpacing(realTabLayout, 60, 60);
            }
        });
        initTabs();
        // The banner URL comes from the API client's server base; the ticket and card calls use
        // fixed URLs instead.
        fetchBanners(io.swagger.client.ApiClient.getServer() + "/Api/IndexApi/banner");
        loadTickets();
        loadCards();
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanner();
            }
        });
    }

    /**
     * Asks for camera and storage permission each time, replacing the callback, and opens the
     * ZXing capture screen only if it is granted; the scan result returns through onActivityResult
     * with scanRequestCode.
     */
    private void openScanner() {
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
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, scanRequestCode);
            }

            @Override
            public void onDenied() {
                ToastUtil.show(instance, "照相机授权失败");
            }
        });
        // Both permissions are requested together; the callback above decides between opening the
        // scanner and showing the denial toast.
        permissionHelper.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Creates the anchors and the two tab rows, sizes the last anchor once layout is known, and
     * wires scroll, touch and tab events together.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            AnchorView anchorView = new AnchorView(instance);
            anchorView.setAnchorTxt(tabTitles[i]);
            anchorView.setContentTxt(tabTitles[i]);
            anchorViews.add(anchorView);
        }
        // Both rows get identical tabs in the same order, so a position means the same section in
        // either row.
        for (int i = 0; i < tabTitles.length; i++) {
            holderTabLayout.addTab(holderTabLayout.newTab().setText(tabTitles[i]));
            realTabLayout.addTab(realTabLayout.newTab().setText(tabTitles[i]));
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // The usable height is the screen minus the status bar, the tab row and a further
                // 48 px; for example 1920 − 72 − 144 − 48 = 1656 px. The last anchor is stretched
                // to at least this height.
                int anchorHeight = ApkInstaller.getScreenHeight(instance) - getStatusBarHeight(instance)
                        - holderTabLayout.getHeight() - 48;
                AnchorView last = anchorViews.get(anchorViews.size() - 1);
                if (last.getHeight() < anchorHeight) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = anchorHeight;
                    last.setLayoutParams(layoutParams);
                }
                // Places the floating tab row exactly over the placeholder before showing it, so
                // nothing jumps on the first frame.
                realTabLayout.setTranslationY(holderTabLayout.getTop());
                realTabLayout.setVisibility(View.VISIBLE);
                // Runs only once; leaving it registered would resize the anchor and reset the tab
                // position on every later layout pass.
                llTicketAndCard.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
        llTicketAndCard.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any new finger-down hands control back to scroll-driven tab syncing after a tab
                // tap turned it off.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    syncTabWithScroll = true;
                }
                // Returns false so the scroll view still handles the touch itself.
                return false;
            }
        });
        scrollView.setCallbacks(new CustomScrollView.OnScrollChangedCallback() {
            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                // The floating tabs sit at the placeholder's top until the scroll offset passes
                // it, then follow the offset; with the holder top at 900, a scroll of 300 gives
                // 900 and a scroll of 1200 gives 1200.
                int scrollTop = Math.max(top, holderTabLayout.getTop());
                realTabLayout.setTranslationY(scrollTop);
                if (syncTabWithScroll) {
                    Point point = new Point();
                    Display display = getWindowManager().getDefaultDisplay();
                    display.getSize(point);
                    int width = point.x;
                    int height = point.y;
                    Rect rect = new Rect(0, 0, width, height);
                    // getLocalVisibleRect is true when any part of the card section is on screen,
                    // so the card tab wins as soon as that section shows and the ticket tab is
                    // selected otherwise.
                    if (llCard.getLocalVisibleRect(rect)) {
                        // Posted with a 100 ms delay on every scroll event; the flag set around
                        // select() keeps onTabSelected from scrolling in response.
                        realTabLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tabSelectFromScroll = true;
                                realTabLayout.getTabAt(1).select();
                                tabSelectFromScroll = false;
                            }
                        }, 100);
                    } else {
                        realTabLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tabSelectFromScroll = true;
                                realTabLayout.getTabAt(0).select();
                                tabSelectFromScroll = false;
                            }
                        }, 100);
                    }
                }
            }
        });
        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Ignores selections made by the scroll callback, so only user taps scroll the
                // page.
                if (tabSelectFromScroll) {
                    return;
                }
                syncTabWithScroll = false;
                int position = tab.getPosition();
                int top = anchorViews.get(position).getTop();
                int index = realTabLayout.getTabAt(position).getPosition();

                // Scroll targets are computed, not read from the anchors: the banner is taken as
                // 250 dp, so at density 3 the ticket tab scrolls to 750 px, and with a 1200 px
                // ticket section the card tab scrolls to 1950 px.
                float scale = mBanner.getResources().getDisplayMetrics().density;
                int bannerHeight = (int) (scale * 250); // 顶部圆角图高度
                int ticketHeight = llTicket.getHeight(); // 门票列表高度
                int headerHeight = bannerHeight + ticketHeight;
                switch (index) {
                    case 0:
                        scrollView.smoothScrollTo(0, bannerHeight);
                        break;
                    case 1:
                        scrollView.smoothScrollTo(0, headerHeight);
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

    /**
     * Reads the platform's status_bar_height dimension; returns 0 when that resource cannot be
     * found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Reaches TabLayout's private slidingTabIndicator strip by reflection and gives every tab view
     * equal weight, no padding, and the given side margins converted from dp.
     */
    public void adjustTabSpacing(TabLayout tabLayout, int leftDpx, int rightDpx) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField only finds fields declared on the exact runtime class of the
            // TabLayout passed in.
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts with the system display metrics, so 60 dp at density 3 gives 180 px per side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDpx,
                Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDpx,
                Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip's width equally among the tabs after the
            // margins are taken out.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Fills the ticket list (action 1000) or the card list (action 1001) from a JsonHttpClient
     * reply and builds that section's banner from the first entry.
     */
    private void handleListResponse(String content, int action) {
        LinearLayout item;
        if (action == 1000) {
            // Old rows are removed before parsing, so an empty or missing array leaves the section
            // with no rows.
            llTicketList.removeAllViews();
            JSONObject json = null;
            String result = JsonHttpClient.decodeResponse(this, content);
            if (!TextUtils.isEmpty(result)) {
                try {
                    json = new JSONObject(result);
                    JSONArray array = json.optJSONArray("virtual_list");
                    if (array == null || array.length() == 0) {
                        return;
                    }
                    // The first ticket also feeds the banner and the header name and price; the
                    // loop below still adds it as a row, so it appears in both places.
                    ticket = new TicketModel();
                    ticket.setOriginal_img(array.optJSONObject(0).optString("original_img"));
                    ticket.setGoods_id(array.optJSONObject(0).optString("goods_id"));
                    tickets.add(ticket);
                    tvTicketLeft.setText(array.optJSONObject(0).optString("goods_name"));
                    tvTicketRight.setText("￥" + array.optJSONObject(0).optString("shop_price"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        item = createTicketItem(instance, object);
                        if (item != null) {
                            llTicketList.addView(item);
                        }
                    }
                    // Set first as a fallback; setupBanner then replaces it with a listener that
                    // opens the ticket detail screen.
                    ticketBanner.setOnBannerListener(this);
                    setupBanner(ticketBanner, tickets, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (action == 1001) {
            llCardList.removeAllViews();
            JSONObject json = null;
            String result = JsonHttpClient.decodeResponse(instance, content);
            if (!TextUtils.isEmpty(result)) {
                try {
                    json = new JSONObject(result);
                    JSONArray array = json.optJSONArray("goods_list");
                    if (array == null || array.length() == 0) {
                        return;
                    }
                    // The first card is shown only in the banner: the loop starts at index 1, so
                    // it gets no row of its own.
                    card = new CardModel();
                    card.setOriginal_img(array.optJSONObject(0).optString("original_img"));
                    card.setGoods_id(array.optJSONObject(0).optString("goods_id"));
                    cards.add(card);
                    for (int i = 1; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        item = createCardItem(instance, object);
                        if (item != null) {
                            llCardList.addView(item);
                        }
                    }

                    cardBanner.setOnBannerListener(this);
                    setupBanner(cardBanner, cards, 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    /**
     * Opens the detail screen for a list row: type 0 is a ticket, and type 1 is a card, which
     * needs a logged-in user and sends others to LoginActivity instead.
     */
    protected class ListItemClickListener implements View.OnClickListener {
        private Context context;
        private int type;
        private String id;
        private String name;

        public ListItemClickListener(Context context, int type, String id, String name) {
            this.context = context;
            this.type = type;
            this.id = id;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (type == 0) {
                intent.setClass(context, TicketDetailActivity.class);
                intent.putExtra("id", id);
            } else if (type == 1) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    intent.setClass(context, LoginActivity.class);
                    // The login screen is started from the activity, while the detail screens
                    // below are started through the stored context.
                    startActivity(intent);
                    return;
                }
                intent.setClass(context, CardDetailActivity.class);
                intent.putExtra("id", id);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 创建门票item
     */
    protected LinearLayout createTicketItem(final Context context, JSONObject object) {
        // The inflated row is wrapped in a new LinearLayout, so a non-null layout is always
        // returned and a null object gives an empty one.
        LinearLayout ll = new LinearLayout(context);
        if (object != null) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_list, null);
            ImageView ivTicket = convertView.findViewById(R.id.iv_ticket);
            TextView tvName = convertView.findViewById(R.id.tv_ticket_name);
            TextView tvStartPrice = convertView.findViewById(R.id.tv_start_price);
            TextView tvMarketPrice = convertView.findViewById(R.id.tv_market_price);
            TextView tvSaleNum = convertView.findViewById(R.id.tv_sale_num);
            Glide.with(instance)
                    .load("http://" + object.optString("original_img"))
                    .placeholder(R.drawable.icon_detail_default)
                    .into(ivTicket);
            tvName.setText(object.optString("goods_name"));
            tvStartPrice.setText("￥" + object.optString("shop_price"));
            tvMarketPrice.setText("门市价" + object.optString("market_price") + "起");
            tvSaleNum.setText("已售  " + object.optString("sales_sum"));

            convertView.setOnClickListener(new ListItemClickListener(context, 0,
                    object.optString("goods_id"), object.optString("goods_name")));
            ll.addView(convertView);
        }

        return ll;
    }

    /**
     * 创建纪念卡item
     */
    protected LinearLayout createCardItem(final Context context, JSONObject object) {
        // Same wrapping as createTicketItem: the row is put inside a fresh LinearLayout, and a
        // null object yields an empty layout.
        LinearLayout ll = new LinearLayout(context);
        if (object != null) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.item_card_list, null);
            ImageView ivCard = convertView.findViewById(R.id.iv_card);
            TextView tvName = convertView.findViewById(R.id.tv_card_name);
            TextView tvCardInfo = convertView.findViewById(R.id.tv_card_info);
            TextView tvCardMoney = convertView.findViewById(R.id.tv_card_money);
            Glide.with(instance)
                    .load("http://" + object.optString("original_img"))
                    .placeholder(R.drawable.icon_detail_default)
                    .into(ivCard);
            tvName.setText(object.optString("goods_name"));
            tvCardMoney.setText("￥" + object.optString("shop_price"));

            convertView.setOnClickListener(new ListItemClickListener(context, 1,
                    object.optString("goods_id"), object.optString("shop_price")));
            ll.addView(convertView);
        }

        return ll;
    }

    /**
     * Sends a GET on OkHttp's background thread and passes the raw body to
     * JsonHttpClient.decodeAndDispatch with the handler and code 100, which the handler passes to
     * parseBanners; failures are dropped silently.
     */
    private void fetchBanners(String url) {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonHttpClient.decodeAndDispatch(response.body().string(), handler, 100, 300);
            }
        });
    }

    /**
     * 绑定临时码返回
     */
    private void handleBindResult(String response) {
        // Treats status "1" as success; optString turns a numeric 1 into "1" too, so either JSON
        // form matches.
        if (response != null && response.length() > 0) {
            try {
                JSONObject object = new JSONObject(response);
                String status = object.optString("status");
                if ("1".equals(status)) {
                    // 绑定成功
                    startActivity(new Intent(instance, MyVipCardActivity.class));
                } else {
                    ToastUtil.show(instance, "绑定失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one BannerModel per entry of the banner array, then sets up the main banner and tints
     * its background to match the current image.
     */
    private void parseBanners(String result) {
        try {
            JSONObject data = new JSONObject(result);
            JSONArray array = data.optJSONArray("banner");
            for (int i = 0; array != null && i < array.length(); i++) {
                banner = new BannerModel();
                JSONObject object = array.optJSONObject(i);
                banner.setPic_url(object.optString("pic_url"));
                banner.setBgcolor(object.optString("bgcolor"));
                banners.add(banner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no banners, such as a missing array or a parse error, the main banner is never
        // started.
        if (banners.isEmpty()) {
            return;
        }
        String bgColor = banners.get(0).getBgcolor(); // 第一张图背景色
        // The colour string must hold at least seven characters; its first character is dropped
        // and the next six are used, so "#ff3366" becomes #ff3366.
        if (bgColor.length() >= 7) {
            mBanner.setBackgroundColor(Color.parseColor("#" + bgColor.substring(1, 7)));
        }
        mBanner.setOnBannerListener(this);
        setupBanner(mBanner, banners, 0);
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the colour by the page position the banner reports and applies it with
                // the same seven-character rule as the first image.
                String bgColor = banners.get(position).getBgcolor();
                if (bgColor.length() >= 7) {
                    mBanner.setBackgroundColor(Color.parseColor("#" + bgColor.substring(1, 7)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadTickets() {
        JSONObject property = new JSONObject();
        try {
            // page is never changed in this class, so the first page is always requested.
            property.put("page", page);
            // Only the ticket request shows the dialog; the handler closes it on the first reply
            // of any kind.
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/IndexApi/VirtualList?data=%s",
                    handler, property, 1000,
                    3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadCards() {
        JSONObject property = new JSONObject();
        try {
            property.put("page", page);
            // Reply arrives as code 1001 and goes to handleListResponse's card branch; no loading
            // dialog is shown for it.
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/IndexApi/GoodsList?data=%s",
                    handler, property, 1001,
                    3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads image URLs into a Banner; type 0 reads BannerModel pic_url, type 1 reads TicketModel
     * images and type 2 reads CardModel images. Despite the name, titles holds image URLs.
     */
    private void setupBanner(Banner banner, List list, final int type) {
        Intent intent = new Intent();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (type == 0) {
                this.banner = (BannerModel) list.get(i);
                titles.add(this.banner.getPic_url());
            } else if (type == 1) {
                ticket = (TicketModel) list.get(i);
                titles.add(ticket.getOriginal_img());
                // Set again on every pass, so the last one stays; at tap time it reads the ticket
                // field, which after this loop holds the list's last entry.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        intent.setClass(instance, TicketDetailActivity.class);
                        intent.putExtra("id", ticket.getGoods_id());
                        startActivity(intent);
                    }
                });
            } else if (type == 2) {
                card = (CardModel) list.get(i);
                titles.add(card.getOriginal_img());
                // As with tickets, the last listener set stays and opens the card held in the card
                // field when tapped.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        intent.setClass(instance, CardDetailActivity.class);
                        intent.putExtra("id", card.getGoods_id());
                        startActivity(intent);
                    }
                });
            }
        }
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(titles);
        banner.setDelayTime(4000);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // The indicator is aligned right only when there is more than one image.
        if (list.size() > 1) {
            banner.setIndicatorGravity(BannerConfig.RIGHT);
        }
        banner.setBannerAnimation(Transformer.DepthPage);
        // start() must come after every setter above, since the settings are applied when the
        // banner starts.
        banner.start();
    }

    /**
     * 绑定临时码
     *
     * @param id 临时码
     */
    private void bindCode(String id) {
        // Needs a logged-in user: the saved user id and the scanned code are sent, and the reply
        // comes back as code 1002 to handleBindResult. Without a login it opens LoginActivity and
        // the code is dropped.
        JSONObject property = new JSONObject();
        if (UserSession.getInstance().isLoggedIn()) {
            userId = MallPrefs.getUserId(instance);
            try {
                property.put("user_id", userId);
                property.put("tem_code", id);
                LoadingDialog.show(instance);
                JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/DistributorApi/bindTemCode?data=%s",
                        handler, property, 1002,
                        3000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(instance, LoginActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scanner result is handled; a cancelled scan or another request code is
        // ignored.
        if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                // The scanner returns the decoded text under the codedContent extra, and that text
                // is used directly as the temporary code.
                String result = data.getStringExtra("codedContent");
                System.out.println("====result::" + result);
                bindCode(result);
            }
        }
    }
}
