/*
 * Shows one ticket product: onCreate reads the goods id from the intent, sends the goods-info and
 * comment requests, and starts AMap location updates. Every server reply comes back to the shared
 * Handler under a message code (1000 goods info, 1001 comments, 1002 favorite toggle, 1004 coupon
 * list, 1005 coupon claim). The goods-info reply fills the header, coupon tags, banner and
 * expandable ticket-type list, and starts a one-second Timer whose code-1003 ticks count down
 * tvVipDate. Each location fix recomputes the distance once the goods coordinates are known.
 * Contact and coupon popups dim the window, onResume discards both popups, onPause stops location
 * and onDestroy tears down the location client and the timer.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.MallPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.main.BannerImageLoader;
import com.alronor.sanyawallet.ui.mall.comment.CommentListActivity;
import com.alronor.sanyawallet.ui.mall.comment.CommentPhotoAdapter;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.DateUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketDetailActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    /**
     * Set in onCreate and used as the Context for toasts, dialogs, requests and intents
     * throughout, including from listeners and the Handler; it refers to the most recently created
     * instance.
     */
    public static TicketDetailActivity instance;
    @BindView(R.id.leftBtn)
    ImageView leftBtn;
    @BindView(R.id.rl_distance)
    RelativeLayout rlDistance;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.iv_contact_us)
    ImageView ivContactUs;
    @BindView(R.id.ll_buy_ticket)
    LinearLayout llBuyTicket;
    @BindView(R.id.ll_more_type)
    LinearLayout llMoreType;
    @BindView(R.id.ll_more_comment)
    LinearLayout llMoreComment;
    @BindView(R.id.mall_detail_banner)
    Banner mallDetailBanner;
    @BindView(R.id.iv_favorite)
    ImageView ivFavorite;
    @BindView(R.id.tv_vip_date)
    TextView tvVipDate;
    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_shop_price_top)
    TextView tvShopPriceTop;
    @BindView(R.id.tv_market_price_top)
    TextView tvMarketPriceTop;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.rt_star)
    RatingBar rtStar;
    @BindView(R.id.tv_comment_nums)
    TextView tvCommentNums;
    @BindView(R.id.tv_scene_address)
    TextView tvSceneAddress;
    @BindView(R.id.ll_ticket_detail_list)
    LinearLayout llTicketDetail;
    @BindView(R.id.ll_coupon_list)
    LinearLayout llCouponList;
    @BindView(R.id.ll_comment_list)
    LinearLayout llCommentList;
    @BindView(R.id.tv_other_ticket)
    TextView tvOtherTicket;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.rl_comment_tip)
    RelativeLayout rlCommentTip;
    @BindView(R.id.tv_validity_date)
    TextView tvValidityDate;
    @BindView(R.id.rl_validity_date)
    RelativeLayout rlValidityDate;

    /**
     * Countdown parts, derived in loadTicketDetail from the gap between the server's current_time
     * and virtual_indate, then decremented clock-style by each 1003 tick.
     */
    private long countdownDays;
    private long countdownHours;
    private long countdownMinutes;
    private long countdownSeconds;
    /**
     * Taken from the "id" intent extra; sent with the goods, favorite and coupon requests, and
     * passed as the "buy_url" extra to the buy-tips page.
     */
    private String goodsId = "";
    /**
     * Banner images; each goods-info reply appends its original_img before initBanner runs.
     */
    private List<String> imageUrls = new ArrayList<>();
    private String currentTime = "";
    /**
     * Current position from the latest successful fix; 0 until the first one.
     */
    private double currentLat = 0;
    private double currentLng = 0;
    /**
     * Destination from the goods reply's gor_lat/gor_lng; 0 until that reply, and these are what
     * the navigation choices receive.
     */
    private double destLat = 0;
    private double destLng = 0;
    /**
     * Both stay null until their source arrives; updateDistance only measures when both are set.
     */
    private LatLng currentLatLng = null;
    private LatLng destLatLng = null;
    /**
     * Created in startLocation during onCreate; onPause and onDestroy call it without a null
     * check, so that setup must already have run.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    private PopupWindow couponPopup;
    /**
     * Container inside the coupon popup that loadCouponList fills; it exists only after
     * showCouponPopup has inflated the popup.
     */
    LinearLayout couponDetailLayout;
    private PopupWindow contactPopup;
    /**
     * Sent as "page" in the coupon request; nothing in this class changes it from 0.
     */
    private int couponPage = 0;
    /**
     * Number of ticket types and comments shown before expansion.
     */
    private int previewLimit = 3;
    /**
     * True while the ticket-type list shows every item; flipped by the llMoreType click listener.
     */
    private boolean typeExpanded = false;
    private Timer countdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view binding below needs the layout that the base activity sets in super.onCreate,
        // presumably from getLayoutId.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;

        rlDistance.setOnClickListener(this);
        ivContactUs.setOnClickListener(this);
        llBuyTicket.setOnClickListener(this);
        ivFavorite.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);

        // No null check: a missing extra leaves goodsId null, and it is still passed into the
        // request.
        goodsId = getIntent().getStringExtra("id");
        //load goods info
        loadGoodsInfo(goodsId);

        // Draws the market price with a line through it, so it reads as the struck-out
        // pre-discount price.
        tvMarketPriceTop.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // get current location
        startLocation();
    }

    /**
     * Returns false to the base activity's hook; this screen handles its own leftBtn, which
     * finishes the activity in onClick.
     */
    @Override
    public boolean isLeftVisible() {
        return false;
    }

    /**
     * Toggles the favorite state on the server. A null deviceId (inherited from the base activity)
     * is treated as not logged in and only shows a toast. Otherwise the reply arrives as code
     * 1002, and the Handler swaps the star icon by the returned status.
     */
    private void collectGoods() {
        try {
            if (deviceId == null) {
                ToastUtil.show(instance, "请先登录");
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", deviceId);
            jsonObject.put("goods_id", goodsId);

            // The loading dialog shown here is closed by the Handler when the 1002 reply arrives.
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/TourGoodsApi/collect_goods?data=%s",
                    handler, jsonObject, 1002, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, which is
     * the main thread, so every case below may touch views directly.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Timer ticks (1003) arrive every second and must not close a loading dialog that a
            // pending request still owns; every other code is a request reply and ends the wait.
            if (msg.what != 1003) {
                LoadingDialog.dismiss(instance);
            }
            switch (msg.what) {
                case 1000:  //load goods info
                    loadTicketDetail(msg.obj.toString());
                    break;
                case 1001:  //load comment info
                    loadComments(msg.obj.toString());
                    break;
                case 1002:  //collect goods
                    try {
                        String collectInfo = msg.obj.toString();
                        // An empty reply returns straight out of dispatchMessage, leaving the icon
                        // as it was.
                        if (StringUtils.isEmpty(collectInfo)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(collectInfo);
                        // Status 1 means now collected and status 2 means now removed; anything
                        // else is a failure whose "info" text is shown.
                        if (jsonObject.getInt("status") == 1) {//collect goods
                            ivFavorite.setImageResource(R.mipmap.icon_scenic_detail_press);
                        } else if (jsonObject.getInt("status") == 2) {//uncollect goods
                            ivFavorite.setImageResource(R.mipmap.icon_scenic_detail_collection_normal);
                        } else {//failed
                            ToastUtil.show(instance, jsonObject.getString("info"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1003:
                    // Borrows like a clock. Example: 2:0:0:0 becomes seconds -1 → 59, minutes -1 →
                    // 59, hours -1 → 23, days 2 → 1, shown as 1:23:59:59.
                    countdownSeconds--;
                    if (countdownSeconds < 0) {
                        countdownSeconds = 59;
                        countdownMinutes--;
                        if (countdownMinutes < 0) {
                            countdownMinutes = 59;
                            countdownHours--;
                            if (countdownHours < 0) {
                                countdownHours = 23;
                                countdownDays--;
                            }
                        }
                    }
                    // Parts are not zero-padded, so five minutes and nine seconds show as 5:9 in
                    // the last two fields.
                    tvVipDate.setText(String.format("%s", countdownDays + ":" + countdownHours + ":" + countdownMinutes + ":" + countdownSeconds));
                    break;
                case 1004://load coupon
                    loadCouponList(msg.obj.toString());
                    break;
                case 1005://receive coupon
                    handleReceiveResult(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * After startLocation, fixes arrive every 2000 ms through onLocationChanged on this activity
     * until onPause calls stopLocation.
     */
    private void startLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔为2000ms
        locationOption.setInterval(2000);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为1000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        locationClient.startLocation();
    }

    /**
     * Renders the rating summary and up to previewLimit comments from the 1001 reply. Clearing
     * first means a repeated reply replaces the list instead of appending to it.
     */
    private void loadComments(String commentInfo) {
        llCommentList.removeAllViews();
        if (commentInfo == null || commentInfo.length() <= 0) {
            return;
        }
        // The raw reply must pass through decodeResponse before it can be parsed as JSON; an empty
        // result aborts.
        commentInfo = JsonHttpClient.decodeResponse(instance, commentInfo);
        if (TextUtils.isEmpty(commentInfo)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(commentInfo);
            tvStar.setText(jsonObject.optString("goods_rank_avg"));
            // optDouble falls back to 0 when goods_rank_avg is missing or not numeric, so the bar
            // shows no stars.
            rtStar.setRating((float) jsonObject.optDouble("goods_rank_avg", 0));
            JSONArray jsonArray = jsonObject.optJSONArray("comment");
            if (jsonArray != null) {
                // Caps the preview. Example: 5 comments with previewLimit 3 gives 3 items; 2
                // comments gives 2.
                int commentCount = jsonArray.length() > previewLimit ? previewLimit : jsonArray.length();
                for (int i = 0; i < commentCount; i++) {
                    // Set inside the loop so that a reply with zero comments leaves the "more" row
                    // and the tip hidden as laid out.
                    llMoreComment.setVisibility(View.VISIBLE);
                    rlCommentTip.setVisibility(View.VISIBLE);
                    LinearLayout linearLayout = createCommentItem(instance, jsonArray.optJSONObject(i));
                    if (linearLayout != null) {
                        llCommentList.addView(linearLayout);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one comment row. A null JSON yields an empty wrapper rather than null, so the
     * caller's null check never skips an item.
     */
    protected LinearLayout createCommentItem(Context context, JSONObject jsonObject) {
        LinearLayout addView = new LinearLayout(context);
        if (jsonObject != null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            View v = mInflater.inflate(R.layout.item_comment_list, null);
            ImageView ivAvatar = v.findViewById(R.id.iv_avatar);
            TextView tvName = v.findViewById(R.id.tv_comment_name);
            TextView tvDate = v.findViewById(R.id.tv_comment_date);
            RatingBar rtStar = v.findViewById(R.id.rt_star);
            TextView tvComment = v.findViewById(R.id.tv_comment_info);
            GridView gridView = v.findViewById(R.id.comment_gridview);

            tvName.setText(jsonObject.optString("username_mobile"));
            tvDate.setText(DateUtils.formatTimestamp(jsonObject.optString("add_time"), "yyyy-MM-dd HH:mm:ss"));
            tvComment.setText(jsonObject.optString("content"));
            rtStar.setRating(jsonObject.optInt("goods_rank"));
            Glide.with(instance).load("http://" + jsonObject.optString("head_pic")).error(R.mipmap.icon_default_avatar).into(ivAvatar);
            JSONArray jsonArray = jsonObject.optJSONArray("img");
            List<String> imageUrls = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    imageUrls.add(jsonArray.optString(i));
                    // A fresh adapter is set on each pass over the growing list, so the grid ends
                    // with one holding every image; without an img array the grid gets no adapter.
                    gridView.setAdapter(new CommentPhotoAdapter(instance, imageUrls));
                }
            }
            // Each rendered comment re-registers this listener, so the goods_id of the last
            // comment shown is what the comment list opens with.
            llMoreComment.setOnClickListener(new CommentClickListener(context, 1, jsonObject.optString("goods_id"), ""));
            addView.addView(v);
        }
        return addView;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 is the AMap success case; other codes are only logged, and the
            // distance label keeps its last text.
            if (aMapLocation.getErrorCode() == 0) {
                // Runs before the assignment below, so it prints the previous fix's latitude,
                // which is 0 on the first fix.
                System.out.println("curLat::" + currentLat);
                //获取纬度
                currentLat = aMapLocation.getLatitude();
                //获取经度
                currentLng = aMapLocation.getLongitude();
                currentLatLng = new LatLng(currentLat, currentLng);
                // Only this callback triggers the distance update. Fixes that land before the
                // goods reply see a null destination and show the location-error text until a
                // later fix.
                updateDistance(currentLatLng, destLatLng);
            } else {
                //定位失败,记录错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Handles the 1000 reply: fills the header, validity row, favorite icon, coupon tags, banner,
     * destination, countdown and ticket-type list, in that order. Any JSONException aborts the
     * remaining steps but keeps what was already set.
     */
    private void loadTicketDetail(String ticketDetailInfo) {
        llTicketDetail.removeAllViews();
        if (ticketDetailInfo == null || ticketDetailInfo.length() <= 0) {
            return;
        }
        ticketDetailInfo = JsonHttpClient.decodeResponse(instance, ticketDetailInfo);
        if (TextUtils.isEmpty(ticketDetailInfo)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(ticketDetailInfo);
            // goods_info is read as text and reparsed, which works whether the server nests it as
            // an object or as a JSON string; a missing key gives "" and throws, ending the method.
            JSONObject goodsInfo = new JSONObject(jsonObject.optString("goods_info"));
            // Appended rather than replaced, so a second reply would add its image to the banner
            // again.
            imageUrls.add(goodsInfo.optString("original_img"));
            tvSceneName.setText(goodsInfo.optString("goods_name"));
            tvSceneAddress.setText(String.format("%s%s", "景点地址：", goodsInfo.optString("goods_address")));
            tvShopPrice.setText(goodsInfo.optString("min_price"));
            //商城价
            tvShopPriceTop.setText(String.format("%s%s - ¥%s", "¥", goodsInfo.optString("min_price"), goodsInfo.optString("max_price")));
            //市场价
            tvMarketPriceTop.setText(String.format("%s%s%s", "¥", "门市价：", goodsInfo.optString("market_price")));
            tvCommentNums.setText(String.format("%s%s%s", "(", goodsInfo.optString("comment_count"), ")"));
            //判断有效期类型
            if (goodsInfo.optInt("appoint_indate") == 0) {
                rlValidityDate.setVisibility(View.VISIBLE);
            }
            String currentDate = DateUtils.formatTimestamp(goodsInfo.optString("current_time"), "yyyy-MM-dd");
            String indateDate = DateUtils.formatTimestamp(goodsInfo.optString("virtual_indate"), "yyyy-MM-dd");
            tvValidityDate.setText(String.format("%s至%s", currentDate, indateDate));

            // is_collect 1 shows the pressed star and 0 the normal one; any other value keeps the
            // current icon.
            if (1 == goodsInfo.optInt("is_collect")) {
                ivFavorite.setImageResource(R.mipmap.icon_scenic_detail_press);
            } else if (goodsInfo.optInt("is_collect") == 0) {
                ivFavorite.setImageResource(R.mipmap.icon_scenic_detail_collection_normal);
            }

            llCouponList.removeAllViews();
            // A missing coupon array hides the coupon row; an empty array keeps it visible with no
            // tags.
            JSONArray couponArray = jsonObject.optJSONArray("coupon");
            if (couponArray != null) {
                for (int i = 0; i < couponArray.length(); i++) {
                    LinearLayout linearLayout = createDiscountTag(instance, couponArray.optJSONObject(i));
                    if (linearLayout != null) {
                        llCouponList.addView(linearLayout);
                    }
                }
            } else {
                rlCoupon.setVisibility(View.GONE);
            }

            // optDouble returns NaN for missing keys, and these values feed both the distance and
            // the navigation choices.
            destLat = goodsInfo.optDouble("gor_lat");
            destLng = goodsInfo.optDouble("gor_lng");
            //banner
            initBanner(mallDetailBanner, imageUrls);

            // From here on, the next location fix can measure the distance.
            destLatLng = new LatLng(destLat, destLng);
            currentTime = DateUtils.formatTimestamp(goodsInfo.optString("current_time"), "yyyy-MM-dd HH:mm:ss");
            String endTime = DateUtils.formatTimestamp(goodsInfo.optString("virtual_indate"), "yyyy-MM-dd HH:mm:ss");
            //时间格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date curDate = sdf.parse(currentTime);
                Date lastDate = sdf.parse(endTime);
                //时间差(毫秒)
                long diff = lastDate.getTime() - curDate.getTime();
                //time formated
                countdownDays = diff / (1000 * 60 * 60 * 24);
                countdownHours = (diff - countdownDays * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                countdownMinutes = (diff - countdownDays * (1000 * 60 * 60 * 24)
                        - countdownHours * (1000 * 60 * 60)) / (1000 * 60);
                countdownSeconds = (diff - countdownDays * (1000 * 60 * 60 * 24)
                        - countdownHours * (1000 * 60 * 60)
                        - countdownMinutes * (1000 * 60)) / 1000;
                // The task starts with no delay and repeats every 1000 ms on the Timer's own
                // thread, so it only posts 1003 and the Handler changes the view. The immediate
                // first tick makes 1:1:1:1 display as 1:1:1:0.
                countdownTimer = new Timer();
                countdownTimer.schedule(new TimerTask() {
                                   @Override
                                   public void run() {
                                       handler.sendEmptyMessage(1003);
                                   }
                               }
                        , 0, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A stored preference decides whether the countdown is shown; the timer runs either
            // way.
            if (MallPrefs.getDate(getApplicationContext())) {
                tvVipDate.setVisibility(View.VISIBLE);
            } else {
                tvVipDate.setVisibility(View.GONE);
            }


            JSONArray ticketArray = jsonObject.optJSONArray("spec_goods_price");
            if (ticketArray != null) {
                // Example: 5 ticket types with previewLimit 3 shows 3 and labels the row with 2
                // remaining; with 3 or fewer, the row stays hidden.
                int initialCount = ticketArray.length() > previewLimit ? previewLimit : ticketArray.length();

                if (ticketArray.length() > previewLimit) {
                    llMoreType.setVisibility(View.VISIBLE);
                    tvOtherTicket.setText(String.format("展开剩余%d条优惠项目", ticketArray.length() - initialCount));
                }
                //当前票型
                addTicketItems(0, initialCount, ticketArray, goodsInfo);
                // The listener captures this reply's array and initialCount. Expanding appends
                // indices initialCount to the end below the rows already shown, and collapsing
                // clears the list and rebuilds the first initialCount.
                llMoreType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (typeExpanded == false) {
                            // append only the items not shown yet
                            addTicketItems(initialCount, ticketArray.length(), ticketArray, goodsInfo);
                            tvOtherTicket.setText("收起条目");
                            ivUpDown.setBackgroundResource(R.mipmap.icon_scenic_detail_take_up);
                            typeExpanded = true;
                        } else {
                            llTicketDetail.removeAllViews();
                            tvOtherTicket.setText(String.format("展开剩余%d条优惠项目", ticketArray.length() - initialCount));
                            addTicketItems(0, initialCount, ticketArray, goodsInfo);
                            ivUpDown.setBackgroundResource(R.mipmap.icon_scenic_detail_drop_down);
                            typeExpanded = false;
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the items in the half-open range from startIndex up to but not including endIndex to
     * llTicketDetail.
     */
    private void addTicketItems(int startIndex, int endIndex, JSONArray ticketArray, JSONObject goodsInfo) {
        //票型列表
        for (int i = startIndex; i < endIndex; i++) {
            LinearLayout linearLayout = createTicketItem(instance, ticketArray.optJSONObject(i), goodsInfo);
            if (linearLayout != null) {
                llTicketDetail.addView(linearLayout);
            }
        }
    }

    private void updateDistance(LatLng startPoint, LatLng endPoint) {
        // The check uses the fields while the measurement uses the parameters; the only caller
        // passes those same fields.
        if (currentLatLng != null && destLatLng != null) {
            //Calculate the straight-line distance between two given Latitude coordinates.
            //计算两个给定经纬度坐标点之间的直线距离
            float dis = AMapUtils.calculateLineDistance(startPoint, endPoint);
            // Distance is in metres. Example: 2345.6 shows "2.35km" and 850 shows "850.00m".
            if (dis >= 1000) {
                tvDistance.setText(String.format("%.2f%s", dis / 1000, "km"));
            } else {
                tvDistance.setText(String.format("%.2f%s", dis, "m"));
            }
        } else {
            tvDistance.setText(instance.getResources().getString(R.string.location_error));
            // Tapping the error text restarts location with the client's current option; this is
            // the only restart in this class after onPause stops it.
            tvDistance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationClient.startLocation();
                }
            });
        }
    }

    /**
     * Builds one red-bordered spend-threshold tag from a coupon's condition and money. Example:
     * condition 100 and money 20 give "满100减20". A null coupon gives an empty wrapper.
     */
    protected LinearLayout createDiscountTag(Context context, JSONObject jsonObject) {
        LinearLayout addView = new LinearLayout(context);
        if (jsonObject != null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            View v = mInflater.inflate(R.layout.item_attr_list, null);
            TextView attr = v.findViewById(R.id.tv_attr);
            attr.setBackground(context.getResources().getDrawable(R.drawable.textview_red_border));
            attr.setTextColor(context.getResources().getColor(R.color.red));
            attr.setTextSize(12);
            attr.setText(String.format("满%s减%s", jsonObject.optString("condition"), jsonObject.optString("money")));
            addView.addView(v);
        }
        return addView;
    }

    /**
     * Builds one ticket-type row with name, price, discount and description. Buy-tips opens the
     * web page for this goods id, and buy-now carries the type's key and price with a quantity of
     * "1".
     */
    protected LinearLayout createTicketItem(Context context, JSONObject jsonObject, JSONObject goodsObject) {
        LinearLayout addView = new LinearLayout(context);
        if (jsonObject != null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            View v = mInflater.inflate(R.layout.item_ticket_detail_list, null);
            TextView tvName = v.findViewById(R.id.tv_ticket_name);
            TextView tvPrice = v.findViewById(R.id.tv_ticket_price);
            TextView tvBuyNow = v.findViewById(R.id.tv_buy_now);
            TextView tvDiscount = v.findViewById(R.id.tv_discount);
            TextView tvDesc = v.findViewById(R.id.tv_desc);

            tvName.setText(jsonObject.optString("key_name"));
            tvPrice.setText(jsonObject.optString("price"));
            tvDiscount.setText(jsonObject.optString("discount"));
            tvDesc.setText(jsonObject.optString("desc"));

            LinearLayout llBuyTips = v.findViewById(R.id.ll_buy_tips);
            llBuyTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(instance, CommonWebActivity.class);
                    intent.putExtra("type", CommonWebActivity.WebPageType.BUY_TIPS);
                    intent.putExtra("IS_HTML_TITLE", getString(R.string.txt_buy_tips));
                    intent.putExtra("buy_url", goodsId);
                    startActivity(intent);
                }
            });

            // The goods id comes from goods_info, not from the intent extra, and the quantity is
            // fixed at "1".
            tvBuyNow.setOnClickListener(new BuyTicketClickListener(context,
                    goodsObject.optString("goods_id"), jsonObject.optString("key"), jsonObject.optString("key_name"),
                    "1", jsonObject.optString("price")));
            addView.addView(v);
        }
        return addView;
    }

    /**
     * Sends the goods-info (1000) and comment (1001) requests with the same JSON. user_id is added
     * only when deviceId is set, so anonymous users still get both pages. The one loading dialog
     * closes on whichever reply comes first.
     */
    private void loadGoodsInfo(String goodsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (deviceId != null) {
                jsonObject.put("user_id", deviceId);
            }
            jsonObject.put("goods_id", goodsId);

            LoadingDialog.show(instance);//显示加载中提示框

            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/TourGoodsApi/VirtualInfo?data=%s",
                    handler, jsonObject, 1000, 3000);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/TourGoodsApi/commentInfo?data=%s",
                    handler, jsonObject, 1001, 3000);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_detail;
    }

    @Override
    public void onClick(View view) {
        // The contact and coupon popups dim the window to 0.7; their dismiss paths and onResume
        // put the alpha back to 1.0.
        switch (view.getId()) {
            case R.id.iv_contact_us:
                showContactPopup();
                setWindowAlpha(0.7f);
                break;
            case R.id.rl_coupon:
                showCouponPopup();
                setWindowAlpha(0.7f);
                break;
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rl_distance:
                CharSequence[] items = {getString(R.string.baidu_map), getString(R.string.gaode_map)};
                // The first choice opens one map app and any other index opens the second, both
                // with the destination coordinates, which are still 0 if the goods reply has not
                // arrived.
                ChoiceDialog.show(instance, getString(R.string.select_nav), items, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        AppNavigator navigator = new AppNavigator();
                        if (which == 0) {
                            navigator.navigateBaidu(instance, destLat, destLng);
                        } else {
                            navigator.navigateGaode(instance, destLat, destLng);
                        }
                    }
                });
                break;
            case R.id.iv_favorite:
                collectGoods();
                break;
            default:
                break;
        }
    }

    /**
     * popwindow
     */
    private void showContactPopup() {
        if (contactPopup == null) {
            View popView = getLayoutInflater().inflate(R.layout.popupwindow_contact, null);
            RelativeLayout rlCallPhone = popView.findViewById(R.id.rl_call_phone);
            TextView tvCancel = popView.findViewById(R.id.tv_cancel);
            contactPopup = new PopupWindow(popView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contactPopup.setFocusable(true);
            contactPopup.setBackgroundDrawable(new BitmapDrawable());
            // With focus and outside touches enabled, a touch outside the popup dismisses it,
            // which then restores the alpha through the dismiss listener.
            contactPopup.setOutsideTouchable(true);
            contactPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            contactPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Set after the first show, so the bottom animation applies from the next time the
            // popup is shown.
            contactPopup.setAnimationStyle(R.style.AnimBottom);
            // Touches that reach the popup's root, rather than being consumed by its clickable
            // rows, close it.
            popView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    contactPopup.dismiss();
                    setWindowAlpha(1.0f);
                    return true;
                }
            });

            contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });

            rlCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //call phone , use action_dial
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "55501");
                    intent.setData(data);
                    startActivity(intent);
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contactPopup.dismiss();
                }
            });
        } else {
            contactPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Changes the whole activity window's alpha: 0.7 dims it behind a popup and 1.0 restores it.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Configures and starts the banner: 4000 ms per slide, circle indicator and depth transition.
     * The indicator moves to the right only when there is more than one image.
     */
    private void initBanner(Banner mallBanner, List screenAdvList) {
        //set the image loader
        mallBanner.setImageLoader(new BannerImageLoader());
        //set the image list
        mallBanner.setImages(screenAdvList);
        //set delay time
        mallBanner.setDelayTime(4000);
        //setting banner style
        mallBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        if (screenAdvList.size() > 1) {
            mallBanner.setIndicatorGravity(BannerConfig.RIGHT);
        }
        //setting banner animation
        mallBanner.setBannerAnimation(Transformer.DepthPage);
        mallBanner.start();
    }

    /**
     * Requests a fresh coupon list every time before showing the popup. Dismissal nulls the popup,
     * so the next call rebuilds it and its couponDetailLayout.
     */
    private void showCouponPopup() {
        //get coupon list
        requestCouponList();
        if (couponPopup == null) {
            View popView = getLayoutInflater().inflate(R.layout.popupwindow_coupon_list, null);
            couponDetailLayout = popView.findViewById(R.id.ll_coupon_detail);
            couponPopup = new PopupWindow(popView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            couponPopup.setFocusable(true);
            couponPopup.setBackgroundDrawable(new BitmapDrawable());
            couponPopup.setOutsideTouchable(true);
            couponPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            couponPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            couponPopup.setAnimationStyle(R.style.AnimBottom);
            couponPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    couponPopup.dismiss();
                    // Nulling here means the else branch below is reached only while a built popup
                    // has not yet been dismissed.
                    couponPopup = null;
                }
            });
        } else {
            couponPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * The 1004 reply is rendered into the popup's couponDetailLayout.
     */
    private void requestCouponList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", deviceId);
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("page", couponPage);

            LoadingDialog.show(instance);//显示加载中提示框
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/TourGoodsApi/couponList?data=%s",
                    handler, jsonObject, 1004, 3000);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the coupon popup from the 1004 reply. An empty raw reply returns before anything is
     * cleared and keeps the old items; a reply that decodes to empty clears the list and shows
     * nothing.
     */
    private void loadCouponList(String couponList) {
        if (couponList == null || couponList.length() <= 0) {
            return;
        }
        couponList = JsonHttpClient.decodeResponse(instance, couponList);
        couponDetailLayout.removeAllViews();
        if (TextUtils.isEmpty(couponList)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(couponList);
            JSONArray coupons = jsonObject.optJSONArray("coupon_list");
            if (coupons != null) {
                for (int i = 0; i < coupons.length(); i++) {
                    LinearLayout linearLayout = createCouponItem(instance, coupons.optJSONObject(i));
                    if (linearLayout != null) {
                        couponDetailLayout.addView(linearLayout);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one coupon row with amount, name, usage period and threshold. Its receive button
     * claims this coupon's id.
     */
    protected LinearLayout createCouponItem(Context context, JSONObject jsonObject) {
        LinearLayout addView = new LinearLayout(context);
        if (jsonObject != null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            View v = mInflater.inflate(R.layout.item_coupon_list, null);
            TextView tvPrice = v.findViewById(R.id.tv_coupon_price);
            TextView tvName = v.findViewById(R.id.tv_coupon_name);
            TextView tvCondition = v.findViewById(R.id.tv_coupon_condition);
            TextView tvDate = v.findViewById(R.id.tv_coupon_date);
            TextView tvReceive = v.findViewById(R.id.tv_receive_coupon);
            View llCouponBg = v.findViewById(R.id.ll_order);
            llCouponBg.setBackground(context.getResources().getDrawable(R.mipmap.bg_commodity_detail_coupon));

            tvPrice.setText(String.format("%s%s", context.getResources().getString(R.string.rmb_symbol), jsonObject.optString("money")));
            tvName.setText(jsonObject.optString("name"));
            tvDate.setText(String.format("%s-%s", jsonObject.optString("use_start_time"), jsonObject.optString("use_end_time")));
            tvCondition.setText(String.format("满%s减%s", jsonObject.optString("condition"), jsonObject.optString("money")));

            tvReceive.setOnClickListener(new CouponClickListener(context, jsonObject.optString("id"), jsonObject.optInt("type")));
            addView.addView(v);
        }
        return addView;
    }

    /**
     * Binds one coupon's id and type to its receive button; a click passes the context and id on
     * to receiveCoupon.
     */
    protected class CouponClickListener implements View.OnClickListener {
        private Context context;
        private String couponId;
        private int couponType;

        public CouponClickListener(Context context, String id, int type) {
            this.context = context;
            this.couponId = id;
            this.couponType = type;
        }

        @Override
        public void onClick(View view) {
            //receive coupon
            receiveCoupon(this.context, this.couponId);
        }
    }

    /**
     * Claims the coupon for the current deviceId; the Handler's 1005 case closes the dialog and
     * hands the reply to handleReceiveResult.
     */
    private void receiveCoupon(Context context, String couponId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", couponId);
            jsonObject.put("user_id", deviceId);

            LoadingDialog.show(context);//显示加载中提示框
            JsonHttpClient.sendJsonRequest(context, "http://devmall.example/Api/TourGoodsApi/receiveCoupon?data=%s",
                    handler, jsonObject, 1005, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply directly, without decodeResponse unlike the other replies. Only status 1
     * gives feedback; other statuses and parse failures show nothing.
     */
    private void handleReceiveResult(String resultStr) {
        if (resultStr != null && resultStr.length() > 0) {
            try {
                JSONObject resultObject = new JSONObject(resultStr);
                if (1 == resultObject.optInt("status")) {
                    ToastUtil.show(instance, "领取优惠券成功~~");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both popups are discarded, not just hidden, so each is rebuilt on its next open. This
        // also runs on the first resume, when both are still null.
        if (couponPopup != null) {
            couponPopup.dismiss();
            couponPopup = null;
        }
        if (contactPopup != null) {
            contactPopup.dismiss();
            contactPopup = null;
        }
        setWindowAlpha(1.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client and its local location service; stopLocation in onPause only stops
        // requests.
        locationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        // Cancelling first stops new ticks from being posted; removing 1003 then drops ticks
        // already queued, so none update views after destroy.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeMessages(1003);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates stop here, and nothing in onResume starts them again.
        locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
        if (locationOption != null) {
            locationOption = null;
        }
    }

    /**
     * Opens the purchase screen for one ticket type. Login is checked through UserSession here,
     * while the favorite and coupon requests rely on deviceId instead.
     */
    protected class BuyTicketClickListener implements View.OnClickListener {
        private Context context;
        private String goodsId, specKey, specKeyName, price, goodsNum;

        public BuyTicketClickListener(Context context, String goodsId, String key, String keyName,
                                      String goodsNum, String price) {
            this.context = context;
            this.goodsId = goodsId;
            this.specKey = key;
            this.specKeyName = keyName;
            this.goodsNum = goodsNum;
            this.price = price;
        }

        @Override
        public void onClick(View view) {
            // A logged-out user is sent to login; nothing here returns them to the purchase
            // afterwards.
            if (!UserSession.getInstance().isLoggedIn()) {//no login
                Intent intent = new Intent(instance, LoginActivity.class);
                startActivity(intent);
            } else {
                //login successfully
                Intent intent = new Intent(context, BuyTicketActivity.class);
                intent.putExtra("id", this.goodsId);
                intent.putExtra("key", this.specKey);
                intent.putExtra("key_name", this.specKeyName);
                intent.putExtra("goods_num", this.goodsNum);
                intent.putExtra("price", this.price);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the full comment list for a goods id after the same UserSession login check; type and
     * extra are stored, but only the goods id is passed on.
     */
    protected class CommentClickListener implements View.OnClickListener {
        private Context context;
        private int type;
        private String goodsId, extra;

        public CommentClickListener(Context context, int type, String goodsId, String extra) {
            this.context = context;
            this.type = type;
            this.goodsId = goodsId;
            this.extra = extra;
        }

        @Override
        public void onClick(View view) {
            if (!UserSession.getInstance().isLoggedIn()) {//no login
                Intent intent = new Intent(instance, LoginActivity.class);
                startActivity(intent);
            } else {
                //login successfully
                Intent intent = new Intent(context, CommentListActivity.class);
                intent.putExtra("id", this.goodsId);
                context.startActivity(intent);
            }
        }
    }
}
