/*
 * Drives the ticket order form. It loads goods info for the id in the launching Intent, lets the
 * user set counts per ticket type, pick a visit date from three quick buttons or a calendar,
 * choose visitors and a contact, and then submits the order. Every network call goes through
 * JsonHttpClient with a numeric code, and the single handler routes each reply back by that code:
 * 1000 goods info, 1001 submit, 1002 price, and 1003 to 1005 visitor lists. Ticket counts live in
 * specList and are copied into the sorted specSet, which requestOrder serialises, and each count
 * or date change sends a fresh price request. The visitor, contact and price-detail popups are
 * built lazily, dim the window while shown, and are discarded on dismiss and in onResume.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.permission.PermissionHelper;
import com.lms.support.util.PhoneUtils;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.model.SpecModel;
import com.alronor.sanyawallet.ui.mall.model.VisitorModel;
import com.alronor.sanyawallet.ui.mall.order.MallPayCenterActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.AmmountView;
import com.alronor.sanyawallet.util.ApkInstaller;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.calendar.CalendarActivity;
import com.alronor.sanyawallet.util.calendar.CalendarDate;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements its three listener interfaces itself: onClick serves the bound buttons, onItemClick
 * serves rows of the contact ListView, and onCheckedChanged serves the quick-date RadioGroup.
 */
public class BuyTicketActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener ,
        RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_contact)
    ImageView ivContact;
    @BindView(R.id.et_cell_phone)
    EditText etCellPhone;
    @BindView(R.id.amount)
    AmmountView ammountView;
    @BindView(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * This field holds the contact name, whatever its id says: the contact popup and the contact
     * picker write a name into it, and the submit branch of onClick reads it as realName.
     */
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    /**
     * Holds one row per chosen visitor. Its children are kept in the same order as tourismViews,
     * so an index in one list names the same row in the other.
     */
    @BindView(R.id.ll_tourism_person)
    LinearLayout llTourismPerson;
    @BindView(R.id.btn_select_person)
    Button btnSelectPerson;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Stays hidden unless the goods info has appoint_indate equal to "1".
     */
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectData;
    /**
     * Shown only when the goods info has need_idcard equal to "1", which also makes at least one
     * visitor mandatory on submit.
     */
    @BindView(R.id.ll_use_id_card)
    LinearLayout llUseIdCard;
    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;
    /**
     * Gets one counter row per ticket type other than the one the user arrived with.
     */
    @BindView(R.id.ll_ticket_type)
    LinearLayout llTicketType;
    /**
     * The three quick buttons stand for firstQuickDay plus 0, 1 and 2 days. Their labels come from
     * today until a calendar date is picked.
     */
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_tomorrow)
    RadioButton rbTomorrow;
    @BindView(R.id.rb_day_after_tomorrow)
    RadioButton rbAfterTomorrow;
    @BindView(R.id.mainRadioGroup)
    RadioGroup mainRadioGroup;

    // 添加出行信息
    private PopupWindow tourismPopup;
    /**
     * The list inside the visitor popup. handleVisitorList fills it for type 1, and it is dropped
     * together with the popup.
     */
    private LinearLayout tourismListLayout;
    // 价格详情
    private PopupWindow priceDetailPopup;
    // 联系人列表
    private ListView personListView;
    private PopupWindow contactPopup;
    /**
     * Replaced by a new adapter over contactList each time a contact row is parsed.
     */
    private VisitorAdapter visitorAdapter;

    /**
     * The yyyy-MM-dd date sent as used_time in every request. It is set in initView, by the quick
     * buttons and by the calendar listener.
     */
    private String selectedDate = "";
    // 第一个快选按钮所代表的日期: 今天, 或日历所选日期的前一天
    private String firstQuickDay = DateUtils.getCurrentTime();
    /**
     * Key of the ticket type chosen before this screen opened. That type is driven by the main
     * amount view and is skipped when the other rows are built.
     */
    private String specKey = "";
    /**
     * Value of need_idcard from the goods info. "1" requires at least one visitor before submit.
     */
    private String needIdCard = "";
    /**
     * Last order_amount from a price reply, kept as the server's string and handed to the pay
     * center.
     */
    private String orderAmount = "";
    /**
     * These statics outlive the activity. instance is cleared in onDestroy only while it still
     * points at this activity.
     */
    public static String goodsId = "";
    public static String orderId = "";
    public static String orderSn = "";
    public static BuyTicketActivity instance;

    /**
     * Row views of the chosen visitors, parallel to the children of llTourismPerson.
     */
    private LinkedList<LinearLayout> tourismViews = new LinkedList<LinearLayout>();
    /**
     * Visitors ticked in the visitor popup, in tick order. They are sent as vis_arr.
     */
    private List<VisitorModel> selectedVisitors = new ArrayList<VisitorModel>();
    /**
     * Backs VisitorAdapter and is cleared at the start of every list reply.
     */
    private List<VisitorModel> contactList = new ArrayList<VisitorModel>();

    /**
     * -1 means no contact is chosen. Any other value is an index into contactList.
     */
    private int selectedContactIndex = -1;

    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_ticket;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("填写订单");

        initView();
    }

    private void initView() {
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        mainRadioGroup.setOnCheckedChangeListener(this);
        rbToday.setText(String.format("%s", DateUtils.formatDayFromToday(0)));
        rbTomorrow.setText(String.format("%s", DateUtils.formatDayFromToday(1)));
        rbAfterTomorrow.setText(String.format("%s", DateUtils.formatDayFromToday(2)));
        // Starts on the day after firstQuickDay, matching the tomorrow button that is checked
        // below.
        selectedDate = DateUtils.formatDayFrom(firstQuickDay, 1, "yyyy-MM-dd");

        btnSelectPerson.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        ivContact.setOnClickListener(this);

        ApkInstaller.setHint(etIdCard, getString(R.string.enter_same_id_card), 10);
        ApkInstaller.setHint(etCellPhone, getString(R.string.enter_cell_phone_num), 10);

        // Every request in this class sends this id as goods_id.
        goodsId = getIntent().getStringExtra("id");

        // Leaves specList holding only the spec built from the launching Intent.
        if (specList.size() > 0) {
            specList.clear();
        }

        // baseSpec mirrors the arriving ticket type from the key, key_name, goods_num and price
        // extras. The main amount listener removes it on the first count change.
        baseSpec = new SpecModel();
        specKey = getIntent().getStringExtra("key");
        baseSpec.setKey(getIntent().getStringExtra("key"));
        baseSpec.setKey_name(getIntent().getStringExtra("key_name"));
        baseSpec.setGoods_num(getIntent().getStringExtra("goods_num"));
        baseSpec.setPrice(getIntent().getStringExtra("price"));
        specList.add(baseSpec);
        // requestOrder reads specSet, not specList, so the set is rebuilt from the list whenever
        // the list changes.
        specSet = new TreeSet<SpecModel>();
        specSet.addAll(specList);

        // check fires onCheckedChanged, registered above, which already sends a price request for
        // tomorrow. The explicit call below sends a second request with the same date.
        mainRadioGroup.check(R.id.rb_tomorrow);
        requestOrder("", "", selectedDate, "get_price");

        // 获取商品信息
        loadVirtualInfo(goodsId);
    }

    /**
     * 获取商品信息
     */
    private void loadVirtualInfo(String goodId) {
        // Sends goods_id and user_id. The reply comes back under code 1000 and goes to
        // showGoodsInfo through the handler, which also closes the loading dialog.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("goods_id", goodId);
            jsonObject.put("user_id", deviceId);
            LoadingDialog.show(BuyTicketActivity.instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/TourGoodsApi/VirtualInfo?data=%s",
                    handler, jsonObject, 1000, 3000);
        } catch (JSONException e) {
            // If put fails, no request is sent and the loading dialog is not shown.
            e.printStackTrace();
        }
    }

    /**
     * 请求订单
     */
    private void requestOrder(String consignee, String mobile, String usedTime, String act) {
        // Builds one payload for both the price call and the submit call: ids, contact, date, the
        // act string, spec_arr from specSet and vis_arr from selectedVisitors. For example, two
        // tickets of one type and one chosen visitor give spec_arr with one entry whose goods_num
        // is "2", and vis_arr with one entry.
        JSONObject jsonObject = new JSONObject();
        JSONArray speArray = new JSONArray();
        JSONArray visArray = new JSONArray();
        try {
            jsonObject.put("goods_id", goodsId);
            jsonObject.put("user_id", deviceId);
            jsonObject.put("consignee", consignee);
            jsonObject.put("mobile", mobile);
            jsonObject.put("used_time", usedTime);
            jsonObject.put("act", act);

            // Entries come out in SpecModel's TreeSet ordering, and entries that this ordering
            // treats as equal appear only once.
            for (SpecModel spec : specSet) {
                JSONObject object = new JSONObject();
                object.put("key", spec.getKey());
                object.put("key_name", spec.getKey_name());
                object.put("goods_num", spec.getGoods_num());
                speArray.put(object);
            }

            // 封装游玩人信息
            for (int i = 0; i < selectedVisitors.size(); i++) {
                // Each chosen visitor is sent with name, id card and mobile, in the order the
                // visitors were ticked.
                JSONObject visitorObject = new JSONObject();
                VisitorModel visitor = selectedVisitors.get(i);
                visitorObject.put("consignee", visitor.getConsignee());
                visitorObject.put("id_card", visitor.getId_card());
                visitorObject.put("mobile", visitor.getMobile());
                visArray.put(visitorObject);
            }
            jsonObject.put("spec_arr", speArray);
            jsonObject.put("vis_arr", visArray);
            // Both acts hit the same endpoint. Only the act field and the reply code differ: 1001
            // for submit and 1002 for price.
            if ("submit_order".equals(act)) {
                LoadingDialog.show(BuyTicketActivity.instance);
                JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/VirtualApi/makeVirOrder?data=%s",
                        handler, jsonObject, 1001, 3000);
            } else if ("get_price".equals(act) && specList.size() > 0) {
                // A price request is skipped when specList is empty, so the shown price keeps its
                // last value.
                LoadingDialog.show(BuyTicketActivity.instance);
                JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/VirtualApi/makeVirOrder?data=%s",
                        handler, jsonObject, 1002, 3000);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新价格
     */
    private void updatePrice(String json) {
        // An empty decoded result leaves both the shown price and orderAmount unchanged.
        String result = JsonHttpClient.decodeResponse(instance, json);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing order_amount gives an empty string, so the price then reads as just
                // the currency sign.
                orderAmount = jsonObject.optString("order_amount");
                tvBuyMoney.setText(String.format("%s%s", "¥", orderAmount));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 订单已经提交
     */
    private void onOrderSubmitted(String json) {
        // The status is read from the raw reply before decoding. Any status other than 1 only
        // shows the server's info text.
        try {
            JSONObject object = new JSONObject(json);
            if (1 == object.optInt("status")) {
                String result = JsonHttpClient.decodeResponse(instance, json);
                if (!TextUtils.isEmpty(result)) {
                    // order_info arrives as a JSON string inside the decoded result, so it is
                    // parsed a second time to reach order_id and order_sn.
                    orderId = new JSONObject(new JSONObject(result).optString("order_info")).optString("order_id");
                    orderSn = new JSONObject(new JSONObject(result).optString("order_info")).optString("order_sn");
                    // The pay center receives the order sn and the last amount from updatePrice.
                    // If no price reply has arrived yet, orderPrice is an empty string.
                    Intent intent = new Intent(instance, MallPayCenterActivity.class);
                    intent.putExtra("payType", "buyTicketPay");
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("orderPrice", orderAmount);
                    startActivity(intent);
                }
            } else {
                ToastUtil.show(instance, object.optString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private SpecModel baseSpec;

    /**
     * Null until initView runs. It is replaced with a new TreeSet rather than updated in place
     * each time specList changes.
     */
    Set<SpecModel> specSet = null;
    List<SpecModel> specList = new ArrayList<SpecModel>();
    /**
     * Static, so code outside this activity can deliver a CalendarDate. It is set in onResume and
     * cleared in onDestroy.
     */
    public static Observer<CalendarDate> dateListener;

    /**
     * 显示商品信息
     */
    private void showGoodsInfo(String json) {
        // Clears the ticket-type rows first, so a repeated goods reply does not stack duplicate
        // rows.
        llTicketType.removeAllViews();

        // A null or empty reply leaves the ticket-type area empty and changes nothing else.
        if (json != null && json.length() > 0) {
            try {
                final SpecModel spec = new SpecModel();

                // The reply is decoded twice: once to test for an empty result and once to parse
                // it.
                if (!TextUtils.isEmpty(JsonHttpClient.decodeResponse(instance, json))) {
                    JSONObject jsonObject = new JSONObject(JsonHttpClient.decodeResponse(instance, json));
                    JSONObject goodsInfo = new JSONObject(jsonObject.optString("goods_info"));
                    // The title joins the server's goods name with the key_name extra from the
                    // launching Intent.
                    tvSceneName.setText(String.format("%s%s", goodsInfo.optString("goods_name"),
                            getIntent().getStringExtra("key_name")));
                    // 是否准许选择演出时间
                    String appointIndate = goodsInfo.optString("appoint_indate");
                    if ("1".equals(appointIndate)) {
                        llSelectData.setVisibility(View.VISIBLE);
                    }
                    // 是否需要实名制
                    needIdCard = goodsInfo.optString("need_idcard");
                    if ("1".equals(needIdCard)) {
                        llUseIdCard.setVisibility(View.VISIBLE);
                    }

                    // 是否允许当日预定
                    if (0 == goodsInfo.optInt("intraday_booking")) {
                        // optInt returns 0 for a missing intraday_booking, so a missing flag also
                        // disables the first quick button. The calendar listener makes the button
                        // clickable again.
                        rbToday.setText("今日不可定");
                        rbToday.setClickable(false);
                    } else {
                        rbToday.setClickable(true);
                    }
                    // The main counter starts at 1 and is capped by store_count.
                    ammountView.setAmountAndMax(1, Integer.parseInt(goodsInfo.optString("store_count")));

                    // 添加票的种类,可通过循环进行
                    JSONArray jsonArray = jsonObject.optJSONArray("spec_goods_price");
                    if (jsonArray != null) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // The arriving type is skipped here because the main amount view
                            // already controls its count.
                            if (!specKey.equals(jsonArray.optJSONObject(j).optString("key"))) {
                                LinearLayout layout = createTicketTypeView(instance, jsonArray.optJSONObject(j));
                                if (layout != null) {
                                    llTicketType.addView(layout);
                                }
                            }
                        }
                        // Set once, also when the chosen type is the only one.
                                    ammountView.setOnAmountChangeListener(new AmmountView.OnAmountChangeListener() {
                                        @Override
                                        public void onAmountChanged(View view, int amount) {
                                            // baseSpec is dropped on the first change. From then
                                            // on, the final local spec object stands for the
                                            // arriving type: it is rewritten with each new count
                                            // and appended again.
                                            if (specList.size() > 0) {
                                                specList.remove(baseSpec);
                                            }
                                            spec.setKey(getIntent().getStringExtra("key"));
                                            spec.setKey_name(getIntent().getStringExtra("key_name"));
                                            spec.setGoods_num(amount + "");
                                            spec.setPrice(getIntent().getStringExtra("price"));
                                            specList.add(spec);
                                            specSet = new TreeSet<SpecModel>();
                                            specSet.addAll(specList);

                                            // 获取价格
                                            requestOrder("", "", selectedDate, "get_price");

                                            // The price request above is built before this check,
                                            // so a count of 0 is still sent once. A zero then
                                            // removes the first occurrence of spec from specList,
                                            // and if no type is left a toast asks for at least one
                                            // ticket.
                                            if (amount == 0) {
                                                specList.remove(spec);
                                                if (specList.size() == 0) {
                                                    ToastUtil.show(instance, "购买数量必须大于或者等于1");
                                                }
                                            }
                                        }
                                    });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one counter row from a spec_goods_price entry, showing its key_name with a counter
     * capped at store_count. The counter starts at 1 for the arriving type and at 0 for any other.
     * Each row gets its own AmountChangeListener holding that type's key, name and price, so every
     * change merges into the shared specList.
     */
    protected LinearLayout createTicketTypeView(Context context, JSONObject jsonObject) {
        LinearLayout layout = new LinearLayout(context);
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_ticket_type, null);
        TextView tvTicketType = convertView.findViewById(R.id.tv_ticket_type);
        AmmountView ammountView = convertView.findViewById(R.id.amount_change);
        tvTicketType.setText(jsonObject.optString("key_name"));
        if (specKey.equals(jsonObject.optString("key"))) {
            ammountView.setAmountAndMax(1, Integer.parseInt(jsonObject.optString("store_count")));

        } else {
            ammountView.setAmountAndMax(0, Integer.parseInt(jsonObject.optString("store_count")));
        }

        ammountView.setOnAmountChangeListener(new AmountChangeListener(instance,
                jsonObject.optString("key"), jsonObject.optString("key_name"),
                jsonObject.optString("price")));
        layout.addView(convertView);
        return layout;
    }

    /**
     * Single choice. Tapping the row whose box is checked clears the choice, and tapping any other
     * row selects it. notifyDataSetChanged then lets getView redraw every box from the index:
     * tapping row 2 and then row 0 leaves only row 0 checked.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        if (checkBox.isChecked()) {
            selectedContactIndex = -1;
        } else {
            selectedContactIndex = position;
        }
        visitorAdapter.notifyDataSetChanged();
    }

    /**
     * Removes every entry with this key through the iterator. Calling remove on the list inside a
     * for-each loop would throw ConcurrentModificationException.
     */
    private void removeSpecByKey(List<SpecModel> specList, String key) {
        Iterator<SpecModel> it = specList.iterator();
        while (it.hasNext()) {
            if (it.next().getKey().equals(key)) {
                it.remove();
            }
        }
    }

    /**
     * Keeps at most one entry per key for this row's type: any old entry with the key is removed
     * before a new one with the current count is added.
     */
    protected class AmountChangeListener implements AmmountView.OnAmountChangeListener {
        private Context context;
        private String key;
        private String keyName;
        private String price;

        public AmountChangeListener(Context context, String key, String keyName, String price) {
            this.context = context;
            this.key = key;
            this.keyName = keyName;
            this.price = price;
        }

        @Override
        public void onAmountChanged(View view, int amount) {
            // 购买数量变化时改变价格
            removeSpecByKey(specList, key);
            // A new SpecModel on each change, so entries already in specList or specSet are never
            // altered.
            currentSpec = new SpecModel();
            currentSpec.setKey(key);
            currentSpec.setKey_name(keyName);
            currentSpec.setGoods_num("" + amount);
            currentSpec.setPrice(price);
            specList.add(currentSpec);
            specSet = new TreeSet<SpecModel>();
            specSet.addAll(specList);

            // 获取价格
            requestOrder("", "", selectedDate, "get_price");

            // The price request above already carried this type, so lowering a count from 1 to 0
            // sends goods_num "0" once and then drops the type from specList. specSet keeps the
            // zero entry until its next rebuild.
            if (amount == 0) {
                removeSpecByKey(specList, key);
            }
        }
    }

    /**
     * Last spec built by any AmountChangeListener. It is used only as a temporary inside
     * onAmountChanged.
     */
    SpecModel currentSpec = null;

    /**
     * 游玩人列表看Item的视图
     */
    protected LinearLayout createVisitorView(final Context context, final VisitorModel contact) {
        // Builds a row for one chosen visitor showing name and id card. Tapping the row removes
        // that visitor.
        LinearLayout layout = new LinearLayout(context);
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_persons, null);
        ImageView ivReduce = convertView.findViewById(R.id.iv_reduce);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvCard = convertView.findViewById(R.id.tv_card);
        tvName.setText(contact.getConsignee());
        tvCard.setText(contact.getId_card());
        layout.addView(convertView);

        // 删除选中的游玩人
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == null)
                    return;
                // The row's position is found by identity in tourismViews. This works because the
                // popup's select handler rebuilds tourismViews, the llTourismPerson children and
                // their order from selectedVisitors together.
                int index = -1;
                for (int i = 0; i < tourismViews.size(); i++) {
                    if (tourismViews.get(i) == view) {
                        index = i;
                        // The visitor is dropped from selectedVisitors only when the entry at the
                        // same index carries this contact's identity_id.
                        if (contact.getIdentity_id().equals(selectedVisitors.get(i).getIdentity_id())) {
                            selectedVisitors.remove(i);
                        }
                        break;
                    }
                }
                // index stays -1 when the row is no longer tracked, and then neither list is
                // touched.
                if (index >= 0) {
                    tourismViews.remove(index);
                    llTourismPerson.removeViewAt(index);
                }
            }
        });
        return layout;
    }

    /**
     * 游玩人/联系人Item
     */
    protected LinearLayout createContactView(final Context context, final JSONObject jsonObject, int type) {
        // Builds a list row for the popups. Type 1 shows id_card and lets the row toggle the
        // visitor in selectedVisitors. Type 2 shows the mobile number only, and any other type
        // shows just the name.
        LinearLayout layout = new LinearLayout(context);
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_tourism_list, null);
        ImageView ivEdit = convertView.findViewById(R.id.iv_edit);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvPhoneOrId = convertView.findViewById(R.id.tv_phone_or_id);
        final CheckBox checkBox = convertView.findViewById(R.id.checkBox);
        ivEdit.setOnClickListener(this);

        tvName.setText(jsonObject.optString("consignee"));
        if (type == 1) {
            tvPhoneOrId.setText(jsonObject.optString("id_card"));
            // The box is pre-checked before its listener is attached, so restoring an earlier
            // choice does not add the visitor a second time.
            for (int i = 0; i < selectedVisitors.size(); i++) {
                if (selectedVisitors.get(i).getIdentity_id().equals(jsonObject.optString("identity_id"))) {
                    checkBox.setChecked(true);
                }
            }

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                    // Checking copies the JSON row into a new VisitorModel and appends it.
                    // Unchecking removes entries with the same identity_id.
                    if (isChecked) {
                        VisitorModel contact = new VisitorModel();
                        contact.setUser_id(jsonObject.optString("user_id"));
                        contact.setIdentity_id(jsonObject.optString("identity_id"));
                        contact.setConsignee(jsonObject.optString("consignee"));
                        contact.setMobile(jsonObject.optString("mobile"));
                        contact.setId_card(jsonObject.optString("id_card"));
                        contact.setIs_default(jsonObject.optString("is_default"));
                        contact.setType(jsonObject.optString("type"));
                        selectedVisitors.add(contact);
                    } else {
                        for (int i = 0; i < selectedVisitors.size(); i++) {
                            if (jsonObject.optString("identity_id").equals(selectedVisitors.get(i).getIdentity_id())) {
                                selectedVisitors.remove(i);
                            }
                        }
                    }
                }
            });
            // Tapping anywhere on the row flips the box, which runs the listener above.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        } else if (type == 2) {
            tvPhoneOrId.setText(jsonObject.optString("mobile"));
        }
        layout.addView(convertView);
        return layout;
    }

    /**
     * 价格详情单个Item
     */
    protected LinearLayout createPriceRow(final Context context, SpecModel spec) {
        // Shows the type name and price times count. For example, price "80" with goods_num "2"
        // gives the rmb_symbol text followed by 80*2人.
        LinearLayout layout = new LinearLayout(context);
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_price_list, null);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        TextView tvPrice = convertView.findViewById(R.id.tv_price);
        tvName.setText(spec.getKey_name());

        tvPrice.setText(String.format("%s%s*%s人",
                context.getResources().getString(R.string.rmb_symbol), spec.getPrice(), spec.getGoods_num()));

        layout.addView(convertView);
        return layout;
    }

    /**
     * 展示添加出行信息的对话框
     */
    private void showTourismPopup() {
        // When tourismViews tracks more rows than llTourismPerson shows, LinkedList.remove drops
        // the oldest tracked row from the head.
        if (tourismViews.size() > llTourismPerson.getChildCount()) {
            tourismViews.remove();
        }
        // The first call builds and shows the popup. Later calls while it exists only show it
        // again. onDismiss sets the field to null, so the next open builds a fresh list.
        if (tourismPopup == null) {
            View convertView = getLayoutInflater().inflate(R.layout.popupwindow_tourism_info, null);
            tourismListLayout = convertView.findViewById(R.id.ll_tourism_list);
            LinearLayout llAddTourismInfo = convertView.findViewById(R.id.ll_add_tourism);
            TextView tvSelect = convertView.findViewById(R.id.tv_select);

            tourismPopup = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tourismPopup.setFocusable(true);
            tourismPopup.setBackgroundDrawable(new BitmapDrawable());
            tourismPopup.setOutsideTouchable(true);
            tourismPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Anchored to the bottom centre of ll_detail.
            tourismPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            tourismPopup.setAnimationStyle(R.style.AnimBottom);

            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming clears both llTourismPerson and tourismViews, then rebuilds them
                    // from selectedVisitors so the two stay parallel.
                    llTourismPerson.removeAllViews();
                    tourismViews.clear();
                    for (int i = 0; i < selectedVisitors.size(); i++) {
                        LinearLayout linearLayout = createVisitorView(instance, selectedVisitors.get(i));
                        if (linearLayout != null) {
                            llTourismPerson.addView(linearLayout);
                            tourismViews.add(linearLayout);
                        }
                    }
                    tourismPopup.dismiss();
                    setWindowAlpha(1.0f);
                }
            });

            llAddTourismInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens AddTourismInfoActivity with flag 0. onResume closes this popup when
                    // the user comes back.
                    Intent intent = new Intent(instance, AddTourismInfoActivity.class);
                    intent.putExtra("flag", 0);
                    startActivity(intent);
                }
            });
            // A touch on the popup content that no child consumes closes the popup and restores
            // the window alpha.
            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    tourismPopup.dismiss();
                    setWindowAlpha(1.0f);
                    return true;
                }
            });
            tourismPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full alpha and clears the field, so showTourismPopup builds a new
                    // popup next time.
                    setWindowAlpha(1.0f);
                    tourismPopup.dismiss();
                    tourismPopup = null;
                }
            });
        } else {
            tourismPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 请求游玩人列表
     */
    private void requestVisitorList(int type) {
        // The type argument doubles as the reply code. 1003, 1004 and 1005 reach the handler and
        // decide which popup, if any, handleVisitorList fills.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", deviceId);
            LoadingDialog.show(instance);
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.shop.example/Api/VirtualApi/getVisitorList?data=%s",
                    handler, jsonObject, type, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same lazy build-and-discard pattern as the visitor popup, around a ListView of
     * contacts that handleVisitorList fills for type 2.
     */
    private void showContactPopup() {
        if (contactPopup == null) {
            View convertView = getLayoutInflater().inflate(R.layout.popupwindow_contact_list, null);
            personListView = convertView.findViewById(R.id.ll_person_list);
            LinearLayout llAddContact = convertView.findViewById(R.id.ll_add_tourism);

            TextView tvSelect = convertView.findViewById(R.id.tv_select);

            contactPopup = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            contactPopup.setFocusable(true);
            contactPopup.setBackgroundDrawable(new BitmapDrawable());
            contactPopup.setOutsideTouchable(true);
            contactPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            contactPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            contactPopup.setAnimationStyle(R.style.AnimBottom);


            // 添加联系人
            llAddContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding a contact goes through the system contact picker after permission is
                    // granted. The pick comes back in onActivityResult under request code 0.
                    requestContactPermission();
                }
            });

            // 选择联系人
            tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the chosen contact's name into etIdCard and the mobile into
                    // etCellPhone. With no choice, both fields are cleared and a toast asks for
                    // one.
                    if (selectedContactIndex >= 0) {
                        VisitorModel contact = contactList.get(selectedContactIndex);
                        etIdCard.setText(contact.getConsignee());
                        etCellPhone.setText(contact.getMobile());
                    } else {
                        etIdCard.setText("");
                        etCellPhone.setText("");
                        ToastUtil.show(instance, "请选择一个联系人");
                    }
                    if (contactPopup != null) {
                        contactPopup.dismiss();
                        contactPopup = null;
                    }
                    setWindowAlpha(1.0f);
                }
            });

            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    contactPopup.dismiss();
                    setWindowAlpha(1.0f);
                    return true;
                }
            });
            contactPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    contactPopup.dismiss();
                    contactPopup = null;
                }
            });
        } else {
            contactPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 展示门票的价格详情
     */
    private void showPriceDetail() {
        // The price list is built only when the popup is created, from a fresh TreeSet over
        // specList, so the rows follow SpecModel ordering as of that moment.
        if (priceDetailPopup == null) {
            View convertView = getLayoutInflater().inflate(R.layout.popupwindow_price_detail, null);
            LinearLayout llPriceList = convertView.findViewById(R.id.ll_price_list);

            priceDetailPopup = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            priceDetailPopup.setFocusable(true);
            priceDetailPopup.setBackgroundDrawable(new BitmapDrawable());
            priceDetailPopup.setOutsideTouchable(true);
            priceDetailPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 显示在底部栏之上
            int dp = (int) rlBottom.getResources().getDisplayMetrics().density;
            // density is truncated to an int before multiplying. On a density of 2.75 the offset
            // is 2 * 55 = 110 pixels above the bottom of ll_detail.
            priceDetailPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 55 * dp);
            priceDetailPopup.setAnimationStyle(R.style.AnimBottom);

            llPriceList.removeAllViews();
            specSet = new TreeSet<>();
            for (int i = 0; i < specList.size(); i++) {
                specSet.add(specList.get(i));
            }
            for (SpecModel spec : specSet) {
                LinearLayout linearLayout = createPriceRow(instance, spec);
                if (linearLayout != null) {
                    llPriceList.addView(linearLayout);
                }
            }

            convertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    priceDetailPopup.dismiss();
                    setWindowAlpha(1.0f);
                    return true;
                }
            });
            priceDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                    priceDetailPopup.dismiss();
                    priceDetailPopup = null;
                }
            });
        } else {
            // Showing again uses offset 0 instead of the 55 * dp used on first show.
            priceDetailPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    /**
     * Dims the whole activity window behind a popup (0.7 when one opens) and restores it with 1.0.
     * Each dismiss path in this class passes 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Only the iv_reduce branch uses this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_contact: {
                // Requests the contact list. Reply 1003 opens the contact popup.
                requestVisitorList(1003);
            }
            break;
            case R.id.btn_select_person: {   // 显示游客信息,如果有添加过的
                // Requests the visitor list. Reply 1004 opens the visitor popup.
                requestVisitorList(1004);
            }
            break;
            case R.id.iv_reduce: {
                intent.setClass(instance, AddTourismInfoActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_detail: {
                // An empty specList means every count is 0, so there is nothing to itemise.
                if (specList.size() == 0) {
                    ToastUtil.show(instance, "请选择购买的票型数量~~");
                    return;
                }
                showPriceDetail();
                setWindowAlpha(0.7f);
            }
            break;
            case R.id.btn_submit: {
                // 提交订单
                String realName = etIdCard.getText().toString().trim();
                // The checks below run in order and stop at the first failure: visitors when
                // real-name is required, then contact name, phone present, and phone format. Only
                // then is the order submitted with the current selectedDate.
                String mobileTel = etCellPhone.getText().toString().trim();

                if ("1".equals(needIdCard)) {
                    if (selectedVisitors.size() <= 0) {
                        ToastUtil.show(this, "请添加证件信息,谢谢");
                        return;
                    }
                }

                if (StringUtils.isEmpty(realName)) {
                    ToastUtil.show(this, "请输入联系人姓名");
                    return;
                }

                if (StringUtils.isEmpty(mobileTel)) {
                    ToastUtil.show(this, R.string.please_input_phone);
                    return;
                }

                if (!PhoneUtils.isMobile(mobileTel)) {
                    ToastUtil.show(this, R.string.loginname_error);
                    return;
                }
                requestOrder(realName, mobileTel, selectedDate, "submit_order");
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Closes any open popup and restores the window alpha, so each popup is rebuilt from a new
        // list request the next time it opens. The 1005 request only refreshes contactList.
        super.onResume();
        // 隐藏出行信息
        if (tourismPopup != null) {
            tourismPopup.dismiss();
            tourismPopup = null;
        }
        // 隐藏价格详情信息
        if (priceDetailPopup != null) {
            priceDetailPopup.dismiss();
            priceDetailPopup = null;
        }
        // 隐藏联系人信息
        if (contactPopup != null) {
            contactPopup.dismiss();
            contactPopup = null;
        }
        setWindowAlpha(1.0f);
        requestVisitorList(1005);

        // Recreated on every resume and replaced wholesale, not added to.
        dateListener = new Observer<CalendarDate>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CalendarDate value) {
                // Month and day are joined without padding, and DateUtils.formatDate turns the
                // result into selectedDate.
                String date = value.getYear() + "-" +
                        value.getMonth() + "-" + value.getDay();
                selectedDate = DateUtils.formatDate(date);
                requestOrder("", "", selectedDate, "get_price");

                // firstQuickDay moves to the day before the picked date D, so the buttons show
                // D−1, D and D+1, and the middle one, checked below, equals D.
                firstQuickDay = DateUtils.formatDayFrom(date, -1, "yyyy-MM-dd");
                // The first button is re-enabled here even if the goods disallow same-day booking.
                rbToday.setClickable(true);
                rbToday.setText(DateUtils.formatDayFrom(date, -1, "MM-dd"));
                rbTomorrow.setText(DateUtils.formatDayFrom(date, 0, "MM-dd"));
                rbAfterTomorrow.setText(DateUtils.formatDayFrom(date, 1, "MM-dd"));
                // If the middle button was already checked, setChecked fires no change and only
                // the direct requestOrder above runs. Otherwise onCheckedChanged sends a second
                // price request for the same date.
                rbTomorrow.setChecked(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Shows contactList rows with name and mobile. Each box's checked state comes only from
     * selectedContactIndex.
     */
    public class VisitorAdapter extends BaseAdapter {
        private List<VisitorModel> lists;

        /**
         * Reassigned from the row's tag on every getView call, so the shared field always refers
         * to the row being bound.
         */
        private ViewHolder holder;

        public VisitorAdapter(List<VisitorModel> visitorList) {
            lists = visitorList;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int i) {
            return lists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                holder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.item_tourism_list, null);
                holder.nameView = view.findViewById(R.id.tv_name);
                holder.phoneView = view.findViewById(R.id.tv_phone_or_id);
                holder.checkBox = view.findViewById(R.id.checkBox);
                view.setTag(holder);
            }

            holder = (ViewHolder) view.getTag();
            holder.nameView.setText(lists.get(i).getConsignee());
            holder.phoneView.setText(lists.get(i).getMobile());
            if (selectedContactIndex == i) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            return view;
        }

        class ViewHolder {
            TextView nameView;
            TextView phoneView;
            CheckBox checkBox;
        }
    }

    /**
     * Runs for every list reply. It clears contactList and opens the popup for type 1 or 2 before
     * parsing, so the popup opens even when the reply fails. It then fills the popup from
     * visitor_list when status is 1.
     */
    private void handleVisitorList(String json, int type) {
        if (contactList.size() > 0) {
            contactList.clear();
        }

        if (1 == type) {
            showTourismPopup();
            setWindowAlpha(0.7f);
        } else if (2 == type) {
            showContactPopup();
            setWindowAlpha(0.7f);
        }

        try {
            JSONObject object = new JSONObject(json);
            // getInt throws when status is missing, which lands in the catch with the popup
            // already open and empty.
            if (1 == object.getInt("status")) {
                JSONObject data = JsonHttpClient.decodeToJson(object.getString("data"));
                if (data != null) {
                    JSONArray result = data.optJSONArray("visitor_list");
                    if (result != null && result.length() != 0) {
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject line = result.optJSONObject(i);
                            // For type 0 the rows are built, but neither branch below keeps them.
                            LinearLayout layout = createContactView(instance, line, type);
                            if (layout != null) {
                                // Each type 1 row shows the existing visitor popup again and
                                // appends the row to its list.
                                if (1 == type) {
                                    showTourismPopup();
                                    setWindowAlpha(0.7f);
                                    tourismListLayout.addView(layout);
                                } else if (2 == type) {
                                    showContactPopup();
                                    setWindowAlpha(0.7f);
                                    VisitorModel contact = new VisitorModel();
                                    contact.setUser_id(line.optString("user_id"));
                                    contact.setIdentity_id(line.optString("identity_id"));
                                    contact.setConsignee(line.optString("consignee"));
                                    contact.setMobile(line.optString("mobile"));
                                    contact.setId_card(line.optString("id_card"));
                                    contact.setIs_default(line.optString("is_default"));
                                    contact.setType(line.optString("type"));
                                    contactList.add(contact);

                                    // The adapter is rebuilt after each appended contact, so after
                                    // the loop it shows the whole list with the current
                                    // selectedContactIndex.
                                    visitorAdapter = new VisitorAdapter(contactList);
                                    personListView.setAdapter(visitorAdapter);
                                    personListView.setOnItemClickListener(BuyTicketActivity.this);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives every network reply. msg.what carries the code passed to sendJsonRequest, and
     * msg.obj's text is the raw response.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Once onDestroy has cleared instance, replies are ignored.
            if (instance == null) {
                return;
            }
            // One loading dialog is dismissed per reply, matching the show before each request.
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                case 1000: {  // 商品信息
                    showGoodsInfo(msg.obj.toString());
                }
                break;
                case 1001: {
                    onOrderSubmitted(msg.obj.toString());
                }
                break;
                case 1002: {
                    updatePrice(msg.obj.toString());
                }
                break;
                case 1003: {
                    handleVisitorList(msg.obj.toString(), 2);
                }
                break;
                case 1004: {
                    handleVisitorList(msg.obj.toString(), 1);
                }
                break;
                // Passes type 0, which opens no popup and leaves the screen unchanged.
                case 1005: {
                    handleVisitorList(msg.obj.toString(), 0);
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Each quick button sets selectedDate to firstQuickDay plus 0, 1 or 2 days and requests a
     * price. After a calendar pick of day D, firstQuickDay is D−1, so the third button gives D+1.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_today: {
                selectedDate = DateUtils.formatDayFrom(firstQuickDay, 0, "yyyy-MM-dd");
                requestOrder("", "", selectedDate, "get_price");
            }
            break;
            case R.id.rb_tomorrow: {
                selectedDate = DateUtils.formatDayFrom(firstQuickDay, 1, "yyyy-MM-dd");
                requestOrder("", "", selectedDate, "get_price");
            }
            break;
            case R.id.rb_day_after_tomorrow: {
                selectedDate = DateUtils.formatDayFrom(firstQuickDay, 2, "yyyy-MM-dd");
                requestOrder("", "", selectedDate, "get_price");
            }
            break;
            case R.id.rb_else_date: {
                // Opens the single-date calendar with request code 4132. onActivityResult here
                // acts only on code 0.
                CalendarActivity.startForResult(BuyTicketActivity.instance, CalendarActivity.CalendarMode.SINGLE.toNumber(), null, 4132);
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies, so the handler does not touch the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // The statics are cleared only if a newer activity has not already replaced this one as
        // instance.
        if (instance == this) {
            instance = null;
            dateListener = null;
        }
    }

    //请求权限
    private PermissionHelper permissionHelper;

    /**
     * The callback is replaced on each call, so the latest request decides the outcome. On grant,
     * the contact picker opens with request code 0.
     */
    private void requestContactPermission() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionHelper(this);
        }
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onDenied() {
                ToastUtil.showLong(instance, "通讯录授权失败");
            }
        });
        // Both permissions are requested together, and onDenied runs through the same callback.
        permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the helper can call onGranted or onDenied.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the contact pick is handled. A pick that returns no data changes nothing.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            String[] info = queryContact(data.getData());
            if (info != null) {
                etIdCard.setText(info[0]);
                String phoneNumber = info[1];
                if (!TextUtils.isEmpty(phoneNumber)){
                    // Spaces are stripped, so "12 34 56" becomes "123456". An empty number leaves
                    // the phone field as it was.
                    etCellPhone.setText(phoneNumber.trim().replace(" ", ""));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the display name and first phone number of the picked contact, or null when the
     * query yields no cursor. It reads display_name and _ID from the first row, then queries the
     * phone table by CONTACT_ID and takes the first NUMBER. With no phone rows, the number stays
     * an empty string.
     */
    private String[] queryContact(Uri uri) {
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            String name = "", phoneNumber = "";
            try {
                cursor.moveToFirst();
                int nameIndex = cursor.getColumnIndex("display_name");
                name = cursor.getString(nameIndex);
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
                                + id, null, null);
                if (phone != null) {
                    try {
                        if (phone.moveToFirst()) {
                            int phoneIndex = phone.getColumnIndex
                                    (ContactsContract.CommonDataKinds.Phone.NUMBER);
                            phoneNumber = phone.getString(phoneIndex);
                        }
                    } finally {
                        // Closed in finally, so a failure while reading the number still releases
                        // the phone cursor.
                        phone.close();
                    }
                }
            } finally {
                // Closed in finally, so a failure while reading the contact still releases this
                // cursor.
                cursor.close();
            }

            contact[0] = name;
            contact[1] = phoneNumber;
        } else {
            return null;
        }
        return contact;
    }
}
