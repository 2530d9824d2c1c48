/*
 * Shows a mall goods detail screen. onCreate posts two JSON requests, goods info and comments,
 * tagged 1000 and 1001; their replies reach handler, which passes them to handleGoodsInfo and
 * handleCommentResponse to fill the banner, prices, detail images, coupons and comment rows.
 * goodsDetail, parsed from the goods reply, is the shared state read by updateSpecSelection and by
 * the spec popup (showTypePopup, selectSpec, SpecAdapter); until it arrives, the page shows no
 * selection and the popup does not open. The chosen spec's itemId, the quantity goodsNum and
 * shopPrice feed both the add-to-cart request and the buy intent. Collecting replies go to a
 * separate collectHandler, so its code 1000 is read as a collect status rather than as goods info.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.main.BannerImageLoader;
import com.alronor.sanyawallet.ui.mall.comment.CommentListActivity;
import com.alronor.sanyawallet.ui.mall.comment.CommentPhotoAdapter;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.AmmountView;
import com.alronor.sanyawallet.util.DateUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Written by handleGoodsInfo and copied into the buy intent; being static, these hold the last
     * loaded goods across every instance of this activity.
     */
    public static String goodsName = "";
    public static String goodsImage = "";

    @BindView(R.id.leftBtn)
    ImageView leftBtn;
    @BindView(R.id.mall_detail_banner)
    Banner banner;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_scene_name)
    TextView sceneName;
    @BindView(R.id.tv_rt_start)
    TextView tvRtStar;
    @BindView(R.id.moneyTxt)
    TextView moneyTxt;
    @BindView(R.id.marketTxt)
    TextView marketTxt;
    @BindView(R.id.salesTxt)
    TextView salesTxt;
    @BindView(R.id.freightTxt)
    TextView freightTxt;
    @BindView(R.id.typeTxt)
    TextView typeTxt;
    @BindView(R.id.userMoneyTxt)
    TextView userMoneyTxt;
    @BindView(R.id.ll_card_list)
    LinearLayout llCardList;
    @BindView(R.id.ll_comment_list)
    LinearLayout llCommentList;
    @BindView(R.id.ll_coupon_list)
    LinearLayout llCouponList;
    @BindView(R.id.ll_more_comment)
    LinearLayout llMoreComment;
    @BindView(R.id.tv_comment_nums)
    TextView tv_comment_nums;
    @BindView(R.id.rt_star)
    RatingBar rtStar;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.btn_add_chart)
    Button carBtn;
    @BindView(R.id.rl_comment_tip)
    RelativeLayout rlCommentTip;
    @BindView(R.id.ll_shopping_chart)
    LinearLayout llShoppingChart;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.collectBtn)
    LinearLayout collectBtn;
    @BindView(R.id.collectImg)
    ImageView collectImg;


    /**
     * Index of the spec highlighted in the popup grid; SpecAdapter.getView compares each position
     * against it, and the popup's tv_cancel handler copies it back to the page through
     * updateSpecSelection.
     */
    int selectedIndex = 0;
    private PopupWindow typePopup;
    private PopupWindow contactPopup;

    /**
     * Set in onCreate and used as the Context for dialogs, requests, inflation and resources;
     * being static, it refers to the most recently created detail screen.
     */
    private static CardDetailActivity instance;
    private List<String> imageList = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();
    JSONObject goodsDetail;
    String goodsId;
    /**
     * Starts at 1 and changes only through the amount view listener installed in selectSpec; sent
     * with both the cart request and the buy intent.
     */
    private int goodsNum = 1;
    /**
     * Empty until a spec is applied; handleGoodsInfo calls updateSpecSelection(0), which sets it
     * to the first spec's item_id when the goods have specs.
     */
    private String itemId = "";
    private String itemName = "";
    /**
     * Filled by getInt on goods_info.shop_price, so a fractional price is truncated, e.g. 12.5
     * becomes 12.
     */
    private int shopPrice = 0;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            // 1000: goods info, 5000: add-to-cart result, 1001: comment info
            switch (msg.what) {
                case 1000:
                    // msg.obj is expected to be non-null in every case here; toString on null
                    // would throw.
                    handleGoodsInfo(msg.obj.toString());
                    break;
                case 5000:
                    try {
                        // The cart reply is only shown through its info text; its status is not
                        // checked.
                        JSONObject jo = new JSONObject(msg.obj.toString());
                        ToastUtil.show(CardDetailActivity.this,jo.getString("info"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:
                    handleCommentResponse(msg.obj.toString());
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    protected Handler collectHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            try {
                String content = msg.obj.toString();
                if (StringUtils.isEmpty(content)) return;
                JSONObject jo = new JSONObject(content);
                if (jo.getInt("status") == 1) {
                    collectImg.setImageResource(R.mipmap.icon_scenic_detail_press);
                } else if (jo.getInt("status") == 2) {
                    collectImg.setImageResource(R.mipmap.icon_scenic_detail_collection_normal);
                } else {
                    ToastUtil.show(CardDetailActivity.this, jo.getString("info"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        instance = this;
        initViews();

        try {
            // Without an "id" extra goodsId is null, and org.json's put with a null value drops
            // the goods_id key from the request.
            goodsId = getIntent().getStringExtra("id");
            JSONObject jo = new JSONObject();
            // deviceId comes from BaseActivity and is treated as the login identity: when null,
            // user_id is left out here, and the cart and collect actions refuse to run.
            if (deviceId != null) {
                jo.put("user_id", deviceId);
            }
            jo.put("goods_id", goodsId);
            LoadingDialog.show(instance);
            // Both requests share the same payload and handler; the codes 1000 and 1001 are what
            // handler switches on to tell the replies apart.
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/TourGoodsApi/goodsInfo?data=%s", handler, jo, 1000, 3000);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/TourGoodsApi/commentInfo?data=%s", handler, jo, 1001, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Strikes through the market price so it reads as the original price next to moneyTxt.
        marketTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Index -1 forces the unselected labels, since goodsDetail is still null at this point.
        updateSpecSelection(-1);
        // Placeholder count shown until handleGoodsInfo replaces it with comment_count.
        tv_comment_nums.setText("(" + 0 + ")");
        btnBuy.setOnClickListener(this);
        llShoppingChart.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        rlCoupon.setOnClickListener(this);

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sends the current itemId and goodsNum; if no spec was applied, itemId is still the empty
        // string. The reply comes back to handler under code 5000 and is shown as a toast.
        carBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (deviceId == null) {
                        ToastUtil.show(CardDetailActivity.this, "请先登录");
                        return;
                    }
                    JSONObject jo = new JSONObject();
                    jo.put("user_id", deviceId);
                    jo.put("goods_id", goodsId);
                    jo.put("item_id", itemId);
                    jo.put("goods_num", goodsNum);
                    LoadingDialog.show(instance);
                    JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/CartApi/addCart?data=%s", handler, jo, 5000, -5000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Images are URL strings handed to BannerImageLoader, paging every 4000 ms. The indicator is
     * moved right only when there is more than one image; handleGoodsInfo passes a one-image list,
     * so that branch is not taken from there.
     */
    private void setupBanner(Banner banner, List images) {
        banner.setImageLoader(new BannerImageLoader());
        banner.setImages(images);
        banner.setDelayTime(4000);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        if (images.size() > 1) {
            banner.setIndicatorGravity(BannerConfig.RIGHT);
        }
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.start();
    }

    /**
     * The reply must carry status 1; its data string is decoded by JsonHttpClient.decodeToJson,
     * and a null result stops with an error toast. Required fields are read with get*, so a
     * missing one throws, is caught at the end, and leaves every later view unfilled; opt* reads
     * fall back to defaults instead.
     */
    private void handleGoodsInfo(String response) {
        try {
            if (StringUtils.isEmpty(response)) return;
            JSONObject result = new JSONObject(response);
            if (result.getInt("status") != 1) {
                ToastUtil.show(this, result.getString("info"));
                return;
            }

            goodsDetail = JsonHttpClient.decodeToJson(result.getString("data"));
            if (goodsDetail == null) {
                ToastUtil.show(this, "数据解析错误");
                return;
            }
            // Preselects the first spec now that goodsDetail exists, which also sets itemId and
            // itemName.
            updateSpecSelection(0);
            bannerImages.clear();
            goodsImage = "http://" + goodsDetail.getJSONObject("goods_info").getString("original_img");
            bannerImages.add(goodsDetail.getJSONObject("goods_info").getString("original_img"));
            setupBanner(banner, bannerImages);
            goodsName = goodsDetail.getJSONObject("goods_info").getString("goods_name");
            sceneName.setText(goodsName);
            shopPrice = goodsDetail.getJSONObject("goods_info").getInt("shop_price");
            moneyTxt.setText(String.format("%s%s", instance.getResources().getString(R.string.rmb_symbol), shopPrice + ""));
            marketTxt.setText(String.format("门市价：%s", goodsDetail.getJSONObject("goods_info").getString("market_price")));
            salesTxt.setText(String.format("月销：%s", goodsDetail.getJSONObject("goods_info").getString("sales_sum")));
            // A missing comment_count throws here and skips the collect icon, detail images,
            // coupons and price-difference text below.
            tv_comment_nums.setText(String.format("(%d)", goodsDetail.getJSONObject("goods_info").getInt("comment_count")));
            //是否已收藏
            if (goodsDetail.optJSONObject("goods_info").optInt("is_collect") == 1) {
                collectImg.setImageResource(R.mipmap.icon_scenic_detail_press);
            } else {
                collectImg.setImageResource(R.mipmap.icon_scenic_detail_collection_normal);
            }

            //详情图片
            llCardList.removeAllViews();
            // Containers are cleared before refilling so a repeated reply does not duplicate rows;
            // a missing image array leaves the list empty.
            JSONArray array = goodsDetail.optJSONObject("goods_info").optJSONArray("goods_detail_images");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    LinearLayout llChild = createPicView(instance, array.optJSONObject(i));
                    if (llChild != null) {
                        llCardList.addView(llChild);
                    }
                }
            }

            //优惠券
            llCouponList.removeAllViews();
            // A missing coupon array hides the whole coupon row, while an empty array keeps the
            // row visible with no coupons in it.
            if (goodsDetail.optJSONArray("coupon") != null) {
                for (int i = 0; i < goodsDetail.optJSONArray("coupon").length(); i++) {
                    LinearLayout llChild = createCouponView(instance, goodsDetail.optJSONArray("coupon").optJSONObject(i));
                    if (llChild != null) {
                        llCouponList.addView(llChild);
                    }
                }
            } else {
                rlCoupon.setVisibility(View.GONE);
            }

            // Free goods show 0; otherwise the text is tem_outdate minus tem_indate, e.g. 100 and
            // 160 give "60". A missing tem_outdate defaults to tem_indate, giving "0", but
            // tem_indate itself is required here.
            if (goodsDetail.getJSONObject("goods_info").getInt("shop_price") == 0) {
                userMoneyTxt.setText("0");
            } else {
                long tem_indate = goodsDetail.getJSONObject("goods_info").getLong("tem_indate");
                long tem_outdate = goodsDetail.getJSONObject("goods_info").optLong("tem_outdate", tem_indate);
                userMoneyTxt.setText("" + (tem_outdate - tem_indate));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected LinearLayout createPicView(Context context, JSONObject option) {
        LinearLayout ll = new LinearLayout(context);
        if (option != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_card_pic_detail, null);
            ImageView imgPic = view.findViewById(R.id.iv_pics);
            Log.e("picurl::===",option.optString("image_url"));
            Glide.with(context)
                    .load("http://" + option.optString("image_url"))
                    .placeholder(R.drawable.icon_detail_default)
                    .into(imgPic);
            ll.addView(view);
        }
        return ll;
    }

    /**
     * Builds a red-bordered label from condition and money, e.g. condition 100 and money 10 give
     * "满100减10"; a null entry yields an empty wrapper.
     */
    protected LinearLayout createCouponView(Context context, JSONObject option) {
        LinearLayout ll = new LinearLayout(context);
        if (option != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_attr_list, null);
            TextView tv = view.findViewById(R.id.tv_attr);
            tv.setBackground(context.getResources().getDrawable(R.drawable.textview_red_border));
            tv.setTextColor(context.getResources().getColor(R.color.red));
            tv.setTextSize(12);
            tv.setText(String.format("满%s减%s", option.optString("condition"), option.optString("money")));
            ll.addView(view);
        }
        return ll;
    }

    /**
     * Index -1, no goodsDetail, an out-of-range index or a null entry all show the unselected
     * labels, and these paths leave itemId and itemName as they were. A valid index shows the
     * spec's key_name and stores its item_id and key_name.
     */
    private void updateSpecSelection(int index) {
        try {
            if (goodsDetail == null || index < 0) {
                tv_select.setText("未选");
                typeTxt.setText("");
            } else {
                // getJSONArray throws when spec_goods_price is missing, which is caught below and
                // leaves the labels unchanged.
                JSONArray array = goodsDetail.getJSONArray("spec_goods_price");
                if (array == null || array.length() == 0 || array.length() <= index) {
                    tv_select.setText("未选");
                    typeTxt.setText("");
                } else {
                    JSONObject spec = array.getJSONObject(index);
                    if (spec == null) {
                        tv_select.setText("未选");
                        typeTxt.setText("");
                    } else {
                        tv_select.setText("已选");
                        typeTxt.setText(spec.getString("key_name"));
                        itemId = spec.optString("item_id");
                        itemName = spec.getString("key_name");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The comment list is cleared before the empty check, so an empty reply still leaves an empty
     * list. The reply is decoded by JsonHttpClient.decodeResponse; goods_rank_avg fills both the
     * text and the RatingBar, which defaults to 0.
     */
    private void handleCommentResponse(String response) {
        llCommentList.removeAllViews();

        if (StringUtils.isEmpty(response)) return;
        try {
            JSONObject result = new JSONObject(JsonHttpClient.decodeResponse(instance, response));
            tvRtStar.setText(result.optString("goods_rank_avg"));
            rtStar.setRating((float) result.optDouble("goods_rank_avg", 0));
            JSONArray comments = result.optJSONArray("comment");
            for (int i=0; comments != null && i<comments.length(); i++) {
                // The more-comments row and the tip are revealed only when at least one comment
                // exists; otherwise they keep their layout visibility.
                llMoreComment.setVisibility(View.VISIBLE);
                rlCommentTip.setVisibility(View.VISIBLE);

                LinearLayout llChild = createCommentView(instance, comments.optJSONObject(i));
                if (llChild != null) {
                    llCommentList.addView(llChild);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one comment row: name, add_time formatted by DateUtils with the given pattern, rating,
     * avatar (falling back to the default avatar on load error) and an image grid.
     */
    protected LinearLayout createCommentView(Context context, JSONObject option) {
        LinearLayout ll = new LinearLayout(context);
        if (option != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_list, null);
            ImageView user = view.findViewById(R.id.iv_avatar);
            TextView name = view.findViewById(R.id.tv_comment_name);
            TextView date = view.findViewById(R.id.tv_comment_date);
            RatingBar rtComment = view.findViewById(R.id.rt_star);
            TextView comment = view.findViewById(R.id.tv_comment_info);
            GridView gridView = view.findViewById(R.id.comment_gridview);

            name.setText(option.optString("username"));
            date.setText(DateUtils.formatDate(option.optString("add_time"), "yyyy-MM-dd HH:mm:ss"));
            comment.setText(option.optString("content"));
            rtComment.setRating(option.optInt("goods_rank"));
            Glide.with(instance)
                    .load("http://" + option.optString("head_pic"))
                    .error(R.mipmap.icon_default_avatar)
                    .into(user);

            JSONArray pics = option.optJSONArray("img");
            List<String> imgs = new ArrayList<>();
            if (pics != null) {
                // A new adapter is set on each pass over the growing list, so the last one set
                // holds every image in the comment.
                for (int i = 0; i < pics.length(); i++) {
                    imgs.add(pics.optString(i));
                    CommentPhotoAdapter adapter = new CommentPhotoAdapter(instance, imgs);
                    gridView.setAdapter(adapter);
                }
            }
            // Every comment row re-sets the shared more-comments listener, so the goods_id of the
            // last row built is the one the list screen opens with.
            llMoreComment.setOnClickListener(new CardDetailActivity.CommentClickListener(context, 1, option.optString("goods_id"), ""));

            ll.addView(view);
        }
        return ll;
    }

    public void onSelectClick(View view) {
        // The window is dimmed to 0.7 after the popup call; closing the popup restores it to 1.
        showTypePopup();
        setWindowAlpha(0.7f);
    }

    public void onContactClick(View view) {
        showContactPopup();
        setWindowAlpha(0.7f);
    }

    /**
     * Drops any open popup and restores full brightness when the screen comes back; nulling the
     * fields makes the next open build a fresh popup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (typePopup != null) {
            typePopup.dismiss();
            typePopup = null;
        }
        if (contactPopup != null) {
            contactPopup.dismiss();
            contactPopup = null;
        }
        setWindowAlpha(1f);
    }

    /**
     * Needs goodsDetail with a non-empty spec_goods_price, otherwise it returns without showing.
     * The popup is built lazily; when reused, contentView stays null and is read back from the
     * popup. Each open resets the selection to the first spec.
     */
    private void showTypePopup() {
        try {
            if (goodsDetail == null) return;
            JSONArray specs = goodsDetail.getJSONArray("spec_goods_price");
            if (specs == null || specs.length() == 0) return;

            View contentView = null;
            if (typePopup == null) {
                contentView = getLayoutInflater().inflate(R.layout.popupwindow_card_type, null);
                typePopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                typePopup.setFocusable(true);
                typePopup.setBackgroundDrawable(new BitmapDrawable());
                typePopup.setOutsideTouchable(true);
                typePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                typePopup.setAnimationStyle(R.style.AnimBottom);
                // Restoring alpha and nulling typePopup on dismiss means every later open inflates
                // a new content view.
                typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    public void onDismiss() {
                        setWindowAlpha(1f);
                        typePopup.dismiss();
                        typePopup = null;
                    }
                });
            }

            // Must show before selectSpec runs, since selectSpec returns early unless the popup is
            // showing.
            typePopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            if (contentView == null) {
                contentView = typePopup.getContentView();
            }
            GridView gvSelect = contentView.findViewById(R.id.selectGridView);
            if (gvSelect != null) {
                selectedIndex = 0;
                gvSelect.setAdapter(new SpecAdapter(specs));
                selectSpec(0);
            }

            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            if (tvCancel != null) {
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing through tv_cancel applies selectedIndex to the page labels and
                        // itemId before dismissing.
                        updateSpecSelection(selectedIndex);
                        typePopup.dismiss();
                        setWindowAlpha(1f);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * selectedIndex is reset to 0 first, so any early return leaves 0; only reaching the end
     * records the index. E.g. tapping the third item with valid data sets it to 2, and tv_cancel
     * then applies spec 2.
     */
    private void selectSpec(int index) {
        try {
            selectedIndex = 0;
            if (index < 0 || goodsDetail == null || typePopup == null || !typePopup.isShowing()) return;

            JSONArray array = goodsDetail.getJSONArray("spec_goods_price");
            if (array == null || array.length() == 0 || array.length() <= index) return;

            JSONObject spec = array.getJSONObject(index);
            if (spec == null) return;

            View contentView = typePopup.getContentView();
            if (contentView == null) return;

            ImageView ivSelect = contentView.findViewById(R.id.selectImg);
            if (ivSelect != null) {
                // Every spec shows the goods' original image; only the name and price come from
                // the spec.
                String url = goodsDetail.getJSONObject("goods_info").getString("original_img");
                Glide.with(this)
                        .load("http://" + url)
                        .into(ivSelect);
            }

            TextView tvSelect = contentView.findViewById(R.id.selectNameTxt);
            if (tvSelect != null) {
                tvSelect.setText(spec.getString("key_name"));
                itemId = spec.optString("item_id");
            }
            TextView tvPrice = contentView.findViewById(R.id.selectPriceTxt);
            if (tvPrice != null) {
                tvPrice.setText(spec.getString("price"));
            }
            TextView tvClick = contentView.findViewById(R.id.selectClickTxt);

            tvClick.setVisibility(View.GONE);
            AmmountView amountView = contentView.findViewById(R.id.amount);
            if (amountView != null) {
                // Caps the quantity picker at 100; the listener keeps goodsNum in step with the
                // picker.
                amountView.setGoods_storage(100);
                amountView.setOnAmountChangeListener(new AmmountView.OnAmountChangeListener() {
                    @Override
                    public void onAmountChanged(View view, int amount) {
                        goodsNum = amount;
                    }
                });
            }
            selectedIndex = index;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once and reused; unlike the spec popup, its dismiss listener does not null the field,
     * so only onResume forces a rebuild. Touching anywhere on its content dismisses it.
     */
    private void showContactPopup() {
        if (contactPopup == null) {
            View contentView = getLayoutInflater().inflate(R.layout.popupwindow_contact, null);
            RelativeLayout rlCall = contentView.findViewById(R.id.rl_call_phone);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            contactPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contactPopup.setFocusable(true);
            contactPopup.setBackgroundDrawable(new BitmapDrawable());
            contactPopup.setOutsideTouchable(true);
            contactPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            contactPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            contactPopup.setAnimationStyle(R.style.AnimBottom);
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    contactPopup.dismiss();
                    setWindowAlpha(1f);
                    return true;
                }
            });

            contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });

            rlCall.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:55501");
                    intent.setData(data);
                    startActivity(intent);
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactPopup.dismiss();
                }
            });
        } else {
            contactPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; 0.7 while a popup is shown, 1 to
        // restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // btn_buy starts CardWriteAddressActivity with the current goods, spec, quantity and price
        // and does not check login; ll_shopping_chart opens the cart; collectBtn goes through
        // collectGoods.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_buy:
                intent.setClass(instance, CardWriteAddressActivity.class);
                intent.putExtra("goods_num", goodsNum);
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("goods_name", goodsName);
                intent.putExtra("goods_img",goodsImage);
                intent.putExtra("item_id", itemId);
                intent.putExtra("item_name", itemName);
                intent.putExtra("goods_price", shopPrice);
                startActivity(intent);
              break;
            case R.id.ll_shopping_chart:
                intent = new Intent(instance,ShoppingChartActivity.class);
                startActivity(intent);
              break;
            case R.id.collectBtn:
                collectGoods();
              break;

        }
    }

    /**
     * Needs a logged-in deviceId; the reply goes to collectHandler, so its code 1000 does not
     * reach the goods-info branch of handler.
     */
    private void collectGoods(){
        try {
            if (deviceId == null) {
                ToastUtil.show(this, "请先登录");
                return;
            }
            JSONObject jo = new JSONObject();
            jo.put("user_id", deviceId);
            jo.put("goods_id", goodsId);
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/TourGoodsApi/collect_goods?data=%s", collectHandler, jo, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the spec array in the popup grid; each cell stores its position as a tag so its click
     * listener can pass it to selectSpec.
     */
    private class SpecAdapter extends BaseAdapter {
        private JSONArray specs = null;

        public SpecAdapter(JSONArray array) {
            specs = array;
        }

        @Override
        public int getCount() {
            if (specs == null) {
                return 0;
            }
            return specs.length();
        }

        @Override
        public Object getItem(int position) {
            try {
                // Positions past the end return null, which getView shows as "无".
                if (position >= getCount()) {
                    return null;
                }
                return specs.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not reused.
            View view = getLayoutInflater().inflate(R.layout.popupwindow_card_type_item, null);
            view.setTag(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = v.findViewById(R.id.labelTxt);

                    // Resets every sibling cell in the grid to the gray style, then marks the
                    // tapped one orange and records it through selectSpec.
                    ViewGroup vg = (ViewGroup)v.getParent();
                    for (int i=0; i<vg.getChildCount(); i++) {
                        View view = vg.getChildAt(i);
                        if (view != null) {
                            TextView textView = view.findViewById(R.id.labelTxt);
                            if (textView != null) {
                                textView.setBackgroundResource(R.drawable.textview_gray_border);
                                textView.setTextColor(instance.getResources().getColor(R.color.search_text_color));
                            }
                        }
                    }

                    tv.setBackgroundResource(R.drawable.textview_orange_border);
                    tv.setTextColor(instance.getResources().getColor(R.color.orange));
                    selectSpec((Integer)v.getTag());
                }
            });

            TextView tv = view.findViewById(R.id.labelTxt);
            // The initial highlight follows selectedIndex, which showTypePopup sets to 0 before
            // attaching the adapter.
            if (selectedIndex == position) {
                tv.setBackgroundResource(R.drawable.textview_orange_border);
                tv.setTextColor(instance.getResources().getColor(R.color.orange));
            } else {
                tv.setBackgroundResource(R.drawable.textview_gray_border);
                tv.setTextColor(instance.getResources().getColor(R.color.search_text_color));
            }
            try {
                JSONObject spec = (JSONObject)getItem(position);
                if (spec != null && spec.has("key_name")) {
                    tv.setText(spec.getString("key_name"));

                } else {
                    tv.setText("无");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return view;
        }
    }

    /**
     * Opens CommentListActivity with the stored goods id in the "id" extra, started from the
     * stored context.
     */
    protected class CommentClickListener implements View.OnClickListener{
        private int type;
        private String goodsId;
        private String extra;
        private Context context;

        public CommentClickListener(Context context, int type, String goodsId, String extra){
            this.context = context;
            this.type = type;
            this.goodsId = goodsId;
            this.extra = extra;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, CommentListActivity.class);
            intent.putExtra("id",goodsId);
            context.startActivity(intent);
        }

    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_detail;
    }
}
