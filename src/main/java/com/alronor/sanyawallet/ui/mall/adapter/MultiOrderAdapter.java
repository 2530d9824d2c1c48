/*
 * Drives the order list. setData supplies a flat row list and the Context, and each row's own view
 * type picks a title, goods or pay layout; an empty list shows an empty-order page instead. A
 * load-more footer is added after the data rows, and setFooterState sets how it looks. Pay rows
 * turn the order status into an action button. Tapping "待支付" posts a pay request, and its reply
 * comes back through the handler to handlePayResult, which opens the pay center. The static
 * goodsId, orderId and orderSn are shared by every instance and are overwritten as rows are bound
 * or a pay reply arrives.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.NewMallActivity;
import com.alronor.sanyawallet.ui.mall.bean.GoodListBean;
import com.alronor.sanyawallet.ui.mall.bean.MultiBaseBean;
import com.alronor.sanyawallet.ui.mall.bean.OrderListBean;
import com.alronor.sanyawallet.ui.mall.bean.PayListBean;
import com.alronor.sanyawallet.ui.mall.card.CardWaitSendDetailActivity;
import com.alronor.sanyawallet.ui.mall.comment.WriteCommentActivity;
import com.alronor.sanyawallet.ui.mall.order.ExpressQureyActivity;
import com.alronor.sanyawallet.ui.mall.order.MallPayCenterActivity;
import com.alronor.sanyawallet.ui.mall.order.MyOrderDetailActivity;
import com.alronor.sanyawallet.ui.mall.order.MyQrCodeListActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MultiBaseBean> items;
    private Context context;
    /**
     * Sets how the load-more row looks: 1 shows the spinner and text, 2 hides them but keeps their
     * space, and 3 shows the end layout. The starting state is 2.
     */
    private int footerState = 2;
    /**
     * These fields are static, so all adapters share them and each holds whatever row or pay reply
     * wrote it last.
     */
    public static String goodsId = "";
    public static String orderId = "";
    public static String orderSn = "";
    /**
     * Instance copies of the TYPE_TITLE, TYPE_DATA and TYPE_PAY values.
     */
    public final int instanceTitleType = 1;
    public final int instanceDataType = 2;
    public final int instancePayType = 3;
    /**
     * View types used by getItemViewType. The first three come from each bean's getViewType; the
     * last two are chosen from the position and the list size.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_DATA = 2;
    public static final int TYPE_PAY = 3;
    public static final int TYPE_LOAD_MORE = 4;
    public static final int TYPE_EMPTY = 5;
    @SuppressLint("HandlerLeak")
    protected Handler handler;

    public MultiOrderAdapter() {
        handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // The loading dialog is dismissed for every message before the switch, so it
                // closes whether or not the what code is handled.
                LoadingDialog.dismiss(context);
                // Codes 1000 and 1001 both go to handlePayResult. payOrder sends its request with
                // 1001.
                switch (msg.what) {
                    case 1000:
                        handlePayResult(msg.obj.toString());
                        break;
                    case 1001:
                        handlePayResult(msg.obj.toString());
                        break;
                    default:
                        break;
                }

            }
        };

    }

    /**
     * 支付
     *
     * @param orderSn
     */
    private void payOrder(String orderSn) {
        // The request body carries only the order serial. The handler and code 1001 are passed
        // along so that the reply can be matched in dispatchMessage.
        JSONObject object = new JSONObject();
        try {
            object.put("order_sn", orderSn);
            // The dialog shown here is dismissed only in the handler, so it stays up until a
            // message arrives.
            LoadingDialog.show(context);
            JsonHttpClient.sendJsonRequest(context, "https://devmall.shop.example/Api/VirtualApi/payOrder?data=%s", handler,
                    object, 1001,
                    3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置数据
     *
     * @param items
     */
    public void setData(Context context, List<MultiBaseBean> items) {
        // Must be called before the list shows anything: until items is set, getItemCount returns
        // 0. The Context stored here is used by every bind, every click and the handler.
        this.items = items;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type outside 1 to 5 leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_TITLE) {
            // Inflating with the parent but without attaching it gives the row the parent's layout
            // params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
            holder = new TitleViewHolder(view);
        } else if (viewType == TYPE_DATA) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false);
            holder = new GoodsViewHolder(view);
        } else if (viewType == TYPE_PAY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay, parent, false);
            holder = new PayViewHolder(view);
        } else if (viewType == TYPE_LOAD_MORE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_empty_order, parent, false);
            holder = new EmptyOrderViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            // Title rows are cast to OrderListBean. A prom_type of 5 picks the virtual-goods
            // title; any other value picks the other title.
            OrderListBean bean = (OrderListBean) items.get(position);
            int type = bean.getProm_type();
            if (5 == type) {//虚拟商品
                ((TitleViewHolder) holder).titleText.setText(context.getString(R.string.is_virtual_type));
            } else {//不是虚拟商品
                ((TitleViewHolder) holder).titleText.setText(context.getString(R.string.is_not_virtual_type));
            }
        } else if (holder instanceof GoodsViewHolder) {
            final GoodListBean goodsBean = (GoodListBean) items.get(position);
            // Static, so it holds the goods id of whichever goods row was bound most recently.
            goodsId = goodsBean.getGoods_id();
            Glide.with(context).load("http://" + goodsBean.getOriginal_img())
                    .placeholder(R.drawable.icon_detail_default).into(((GoodsViewHolder) holder).ticketImage);
            ((GoodsViewHolder) holder).ticketNameText.setText(goodsBean.getGoods_name());
            /*商品规格*/
            ((GoodsViewHolder) holder).marketPriceText.setText(String.format("规格: %s", goodsBean.getSpec_key_name()));
            // Here prom_type is compared as the string "5", while title and pay rows compare it as
            // an int.
            if ("5".equals(goodsBean.getProm_type())) {
                ((GoodsViewHolder) holder).goodsPriceText.setText(String.format("单价: %s%s", context.getString(R.string.rmb_symbol),

                        goodsBean.getGoods_price()));
            } else {
                ((GoodsViewHolder) holder).goodsPriceText.setText(String.format("商品单价: %s%s", context.getString(R.string.rmb_symbol),
                        goodsBean.getGoods_price()));
            }

            ((GoodsViewHolder) holder).goodsNumText.setText(String.valueOf("数量：" + goodsBean.getGoods_num()));
            ((GoodsViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Prom type "5" opens the order detail screen and any other value opens the
                    // wait-send detail screen; both get the row's order id.
                    if ("5".equals(goodsBean.getProm_type())) {
                        intent.setClass(context, MyOrderDetailActivity.class);
                        intent.putExtra("order_id", goodsBean.getOrder_id());
                        context.startActivity(intent);
                    } else {
                        intent.setClass(context, CardWaitSendDetailActivity.class);
                        intent.putExtra("order_id", goodsBean.getOrder_id());
                        context.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof PayViewHolder) {
            final PayListBean payBean = (PayListBean) items.get(position);
            String order_amount = payBean.getOrder_amount();
            final String statusDesc = payBean.getOrder_status_desc();
            // Overwrites the shared static order fields with this pay row's values each time it is
            // bound.
            orderId = payBean.getOrder_id();
            orderSn = payBean.getOrder_sn();
            // Takes the goods id from the row just before this one when that row is a goods row;
            // otherwise it falls back to the static goodsId, which is the goods row bound last.
            // For items [title, goods A, pay], the pay row at position 2 reads index 1 and gets
            // A's id.
            final String rowGoodsId = position > 0 && items.get(position - 1) instanceof GoodListBean
                    ? ((GoodListBean) items.get(position - 1)).getGoods_id() : goodsId;
            // Prom type 5 counts packages in the summary text; other types count items.
            if (5 == payBean.getProm_type()) {
                ((PayViewHolder) holder).numText.setText(String.valueOf("共" + payBean.getCount_goods_num()
                        + "个套餐，合计："));

            } else {
                ((PayViewHolder) holder).numText.setText(String.valueOf("共" + payBean.getCount_goods_num()
                        + "件商品 ，合计："));
            }
            ((PayViewHolder) holder).totalMoneyText.setText(String.valueOf("¥" + order_amount + "元"));
            ((PayViewHolder) holder).expressText.setVisibility(View.GONE);
            // The button text follows the status description. The CANCEL status code is checked
            // only when none of the listed descriptions match; then pay_status 3, 0, 1 or 4 each
            // pick a label, and any other value sets none.
            if ("待支付".equals(statusDesc)) {
                ((PayViewHolder) holder).payStatusText.setText("继续付款");
            } else if ("待收货".equals(statusDesc)) {
                ((PayViewHolder) holder).payStatusText.setText("确认收货");
                ((PayViewHolder) holder).expressText.setVisibility(View.VISIBLE);
            } else if ("待消费".equals(statusDesc)) {
                ((PayViewHolder) holder).payStatusText.setText("查看券码");
            } else if ("待发货".equals(statusDesc)) {
                ((PayViewHolder) holder).payStatusText.setText("提醒发货");
            } else if ("待评价".equals(statusDesc)) {
                ((PayViewHolder) holder).payStatusText.setText("立即评论");
            } else if ("CANCEL".equals(payBean.getOrder_status_code())) {
                //如果是已经取消的订单，根据pay_status判断是拒绝还是退款
                if ("3".equals(payBean.getPay_status())) {
                    ((PayViewHolder) holder).payStatusText.setText("已退款");
                } else if ("0".equals(payBean.getPay_status())) {
                    ((PayViewHolder) holder).payStatusText.setText("已取消");
                } else if ("1".equals(payBean.getPay_status())) {
                    ((PayViewHolder) holder).payStatusText.setText("处理中");
                } else if ("4".equals(payBean.getPay_status())) {
                    ((PayViewHolder) holder).payStatusText.setText("已拒绝");
                }
            } else {
                ((PayViewHolder) holder).payStatusText.setText(statusDesc);
            }
            ((PayViewHolder) holder).expressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, ExpressQureyActivity.class);
                    intent.putExtra("order_id", payBean.getOrder_id());
                    context.startActivity(intent);
                }
            });
            ((PayViewHolder) holder).payStatusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // Acts on the description captured at bind time. 待支付 sends the payment again,
                    // 待使用 and 待消费 open the QR code list, 待评价 opens the comment screen, and 待发货
                    // shows a reminder toast. Any other description has no case, so the click does
                    // nothing.
                    switch (statusDesc) {
                        case "待支付":
                            // Uses this row's own order serial rather than the static orderSn,
                            // which may already hold a later row's value.
                            payOrder(payBean.getOrder_sn());
                            break;
                        case "待使用":
                        case "待消费":
                            intent.setClass(context, MyQrCodeListActivity.class);
                            intent.putExtra("order_id", payBean.getOrder_id());
                            intent.putExtra("goods_id", rowGoodsId);
                            context.startActivity(intent);
                            break;
                        case "待评价":
                            Intent intentComment = new Intent(context, WriteCommentActivity.class);
                            intentComment.putExtra("order_id", payBean.getOrder_id());
                            intentComment.putExtra("rec_id", payBean.getRec_id());
                            intentComment.putExtra("goods_id", rowGoodsId);
                            intentComment.putExtra("name", payBean.getGoods_name());
                            intentComment.putExtra("date", payBean.getAdd_time());
                            intentComment.putExtra("pic", payBean.getPicUrl());
                            context.startActivity(intentComment);
                            break;
                        case "待发货":
                            ToastUtil.show(context, context.getString(R.string.mall_shipping_reminder));
                            break;
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Values other than 1, 2 or 3 leave the footer views as the last bind set them.
            switch (footerState) {
                case 1:
                    footerViewHolder.progressBar.setVisibility(View.VISIBLE);
                    footerViewHolder.loadingText.setVisibility(View.VISIBLE);
                    footerViewHolder.endLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    footerViewHolder.progressBar.setVisibility(View.INVISIBLE);
                    footerViewHolder.loadingText.setVisibility(View.INVISIBLE);
                    footerViewHolder.endLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    footerViewHolder.progressBar.setVisibility(View.GONE);
                    footerViewHolder.loadingText.setVisibility(View.GONE);
                    footerViewHolder.endLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (holder instanceof EmptyOrderViewHolder) {
            ((EmptyOrderViewHolder) holder).mallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//跳转商城
                    context.startActivity(new Intent(context, NewMallActivity.class));
                }
            });
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public TitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title_name);
        }
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView ticketImage;
        TextView ticketNameText;
        TextView goodsPriceText;
        TextView goodsNumText;
        TextView marketPriceText;

        public GoodsViewHolder(View view) {
            super(view);
            ticketImage = view.findViewById(R.id.iv_ticket);
            ticketNameText = view.findViewById(R.id.tv_ticket_name);
            goodsPriceText = view.findViewById(R.id.tv_goods_price);
            goodsNumText = view.findViewById(R.id.tv_goods_num);
            marketPriceText = view.findViewById(R.id.tv_market_price);
        }
    }

    class PayViewHolder extends RecyclerView.ViewHolder {
        TextView numText;
        TextView totalMoneyText;
        TextView payStatusText;
        TextView expressText;


        public PayViewHolder(View view) {
            super(view);
            numText = view.findViewById(R.id.tv_num);
            totalMoneyText = view.findViewById(R.id.tv_total_money);
            payStatusText = view.findViewById(R.id.tv_pay_status);
            expressText = view.findViewById(R.id.tv_express);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView loadingText;
        private LinearLayout endLayout;

        public FooterViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pb_loading);
            loadingText = view.findViewById(R.id.tv_loading);
            endLayout = view.findViewById(R.id.ll_end);
        }
    }

    class EmptyOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView mallButton;

        public EmptyOrderViewHolder(View view) {
            super(view);
            mallButton = view.findViewById(R.id.tv_mall);
        }
    }

    /**
     * Rebinds every row, not just the footer, because notifyDataSetChanged is used.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // With an empty list, getItemCount is 1 and that single position is the empty page, so the
        // footer check below is never reached.
        if (items.size() == 0) return TYPE_EMPTY;
        // The last position is the added footer. With three items, position 3 is TYPE_LOAD_MORE
        // and positions 0 to 2 use their bean's view type.
        if (position + 1 == getItemCount()) {
            return TYPE_LOAD_MORE;
        } else if (items.size() > 0) {
            return items.get(position).getViewType();
        } else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer or the empty page; a null list shows nothing.
        return items == null ? 0 : items.size() + 1;
    }


    /**
     * Only a reply whose status is 1 goes further: the body is decoded, its order_info string is
     * parsed as JSON, the static order id and serial are updated, and the pay center is started
     * with that serial and the order amount. Any other status shows the reply's info text as a
     * toast.
     */
    private void handlePayResult(String result) {
        JSONObject object;
        try {
            object = new JSONObject(result);
            if (1 == object.optInt("status")) {
                String decode = JsonHttpClient.decodeResponse(context, result);
                // An empty decode result ends here without opening anything.
                if (!TextUtils.isEmpty(decode)) {
                    JSONObject data = new JSONObject(decode);
                    String order_info = data.optString("order_info");
                    // order_info is a JSON string inside the data, so it is parsed again for each
                    // field read.
                    orderId = new JSONObject(order_info).optString("order_id");
                    orderSn = new JSONObject(order_info).optString("order_sn");
                    Intent intent = new Intent(context, MallPayCenterActivity.class);
                    intent.putExtra("payType", "adapterPay");
                    intent.putExtra("orderSn", orderSn);
                    intent.putExtra("orderPrice", new JSONObject(order_info).optString("order_amount"));
                    context.startActivity(intent);
                }

            } else {
                ToastUtil.show(context, object.optString("info"));

            }

        } catch (JSONException e) {
            // Malformed JSON in the reply or in order_info is logged, and nothing is shown.
            e.printStackTrace();
        }
    }


}
