/*
 * Drives an order-confirmation screen. It fetches the user's shipping addresses, shows the default
 * one, lists the goods being bought, asks the server for prices, and submits the order before
 * opening the payment screen. Goods come either from intent extras describing one item (goodsId
 * set) or from ShoppingChartActivity.selectedGoods. Each network call goes through JsonHttpClient
 * with an integer request code that returns as msg.what: 1000 price, 1001/1002/1004 address list,
 * 1003 submission. Every address response ends in refreshGoodsList, which fires a price request,
 * and the confirmed addressId is sent with every price and submit request.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.model.ShoppingChartModel;
import com.alronor.sanyawallet.ui.mall.order.MallPayCenterActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.AmmountView;
import com.alronor.sanyawallet.util.ImageLoader3;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the pay button, the address bar and the popup's add-address row,
 * and as the item-click listener for the popup's address ListView.
 */
public class CardWriteAddressActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

	@BindView(R.id.btn_pay_now)
	Button btnPayNow;
	@BindView(R.id.ll_address)
	LinearLayout llAddress;
	@BindView(R.id.tv_total_money)
	TextView tvTotalMoney;
	@BindView(R.id.tv_total)
	TextView tvTotal;
	@BindView(R.id.tv_goods_num)
	TextView tvGoodsNums;
	@BindView(R.id.tv_address_name)
	TextView tvAddressName;
	@BindView(R.id.tv_address_phone)
	TextView tvAddressPhone;
	@BindView(R.id.tv_address_info)
	TextView tvAddressInfo;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.tv_shipping_price)  //运费
			TextView tvShippingPrice;

	/**
	 * Reassigned on each goods row bind, so it always points at the price view of the most
	 * recently bound row.
	 */
	private TextView tvGoodsPrice;

	/**
	 * Created with the activity as context when the instance is constructed; onCreate registers it
	 * before any screen setup.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

	private List<ShoppingChartModel> goodsList = new ArrayList<ShoppingChartModel>();
	private MyGoodsListAdapter goodsAdapter;

	private PopupWindow addressPopup;
	private ListView addressListView;

	private String addressId = ""; // 正在选中的地址id
	private String consigneeName = ""; // 选中的收货人姓名
	/**
	 * Together with consigneeName and addressDetail, these are filled by onItemClick and copied
	 * into the header only when the popup's select button is pressed.
	 */
	private String consigneePhone = "";
	private String addressDetail = "";
	private String pendingAddressId = ""; // 列表中点选但尚未确认的地址id

	private List<AddressItem> addressList = new ArrayList<AddressItem>();
	private AddressListAdapter addressAdapter = null;
	/**
	 * -1 means no row has been tapped; getView checks each row's radio button against this index.
	 */
	private int selectedPosition = -1; // 正在选中的位置

	/**
	 * Filled from intent extras in onCreate. A non-null goodsId selects the single-goods path
	 * (makeOrder); null means the goods come from the cart (makeCartOrder). Missing int extras
	 * default to 0.
	 */
	private String goodsId = null;
	private String goodsName = null;
	private int goodsNum = 0;
	private String goodsImg = null;
	private String itemId = null;
	private String itemName = null;
	private int goodsPrice = 0;

	/**
	 * Raw array from the latest address response. When it is null or empty, the pay button shows
	 * the add-address dialog instead of submitting.
	 */
	private JSONArray addressLists = null;

	private AlertDialog.Builder dialogBuilder = null;
	private AlertDialog dialog = null;

	/**
	 * Static handle to the live screen, used as context in callbacks. handleOrderResponse treats
	 * null as "screen closed".
	 */
	public static CardWriteAddressActivity instance = null;
	/**
	 * Set from order_info on a successful submission; being static, they outlive this screen.
	 */
	public static String orderId = "";
	public static String orderSn = "";

	/**
	 * total_amount from the latest price response; passed to the pay screen as orderPrice, so it
	 * stays empty until a price reply arrives.
	 */
	private String totalAmount = "";



	/**
	 * Binds views, sets up the goods list and reads the goods extras before the first address
	 * request. onResume follows onCreate in the lifecycle, so a 1004 request is sent right after
	 * this 1001 one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		instance = this;
		getLeftButton().setText(R.string.icon_zuojiantou);
		getTitleText().setText("填写订单");

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(instance));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		goodsAdapter = new MyGoodsListAdapter(goodsList);
		// Stops the load-more footer from appearing while the list does not fill the screen.
		goodsAdapter.disableLoadMoreIfNotFullPage(recyclerView);
		recyclerView.setAdapter(goodsAdapter);
		goodsAdapter.setOnLoadMoreListener(this, recyclerView);


		btnPayNow.setOnClickListener(this);
		llAddress.setOnClickListener(this);

		addressAdapter = new AddressListAdapter(addressList);

		goodsId = getIntent().getStringExtra("goodsId");
		goodsNum = getIntent().getIntExtra("goods_num", 0);
		goodsName = getIntent().getStringExtra("goods_name");
		goodsImg = getIntent().getStringExtra("goods_img");
		itemId = getIntent().getStringExtra("item_id");
		itemName = getIntent().getStringExtra("item_name");
		goodsPrice = getIntent().getIntExtra("goods_price", 0);

		// 请求地址列表 1001: 第一次进入时获取 1002: 显示地址列表时获取 1004: 返回时重新请求获取默认地址信息
		requestAddressList(1001);
	}

	/**
	 * Posts user_id and page 0 and routes the reply to addressHandler with the given code. On a
	 * JSONException the loading dialog already shown is not dismissed here.
	 */
	private void requestAddressList(int requestCode) {
		try {

			LoadingDialog.show(instance);
			JSONObject params = new JSONObject();
			params.put("user_id", deviceId);
			params.put("page", 0);

			String postUrl = "http://devmall.mall.example/Api/UserApi/addressList?data=%s";
			JsonHttpClient.sendJsonRequest(instance, postUrl, addressHandler, params,
					requestCode, 3000);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("HandlerLeak")
	protected Handler addressHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			LoadingDialog.dismiss(instance);
			handleAddressResponse(msg.obj.toString(), msg.what);
		}
	};

	/**
	 * Parses the envelope: anything other than status 1 or an undecodable data field ends
	 * processing with nothing changed. An empty list raises a dialog offering to add an address or
	 * leave the screen. Each entry becomes an AddressItem. The last entry with is_default 1 wins,
	 * and its values overwrite the header and addressId on every response, including a choice
	 * already confirmed in the popup. Only code 1002 rebuilds addressList and the popup adapter.
	 */
	private void handleAddressResponse(String result, int requestCode) {
		try {
			JSONObject resultObj = new JSONObject(result);
			int status = resultObj.getInt("status");
			if (status != 1) {
				return;
			}

			result = resultObj.getString("data");
			resultObj = JsonHttpClient.decodeToJson(result);
			if (resultObj == null) {
				return;
			}

			addressLists = resultObj.getJSONArray("address_lists");
			if (addressLists == null || addressLists.length() == 0) {

				ToastUtil.show(instance, "还没有收货人地址信息哦");
				// Cancel finishes the activity; confirm opens AddNewAddressActivity, whose return
				// triggers the 1004 refresh in onResume.
				dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setMessage(getString(R.string.add_shopping_address));
				dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

				dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						startActivity(
								new Intent(CardWriteAddressActivity.instance, AddNewAddressActivity.class));
					}
				});

				// Dismisses a dialog left over from an earlier response so they do not stack.
				if (dialog != null) {
					dialog.dismiss();
				}
				dialog = dialogBuilder.show();

			} else {
				// 有收货人地址信息时弹窗消失
				if (dialogBuilder != null) {
					dialog.dismiss();
				}
			}

			// 打开地址列表时清空当前显示的地址列表(需要重新显示) 1002
			if (1002 == requestCode) {
				addressList.clear();
			}

			AddressItem defaultAddress = null; // 默认地址信息
			for (int i = 0; i < addressLists.length(); i++) {
				JSONObject address = addressLists.getJSONObject(i);
				if (address != null) {
					AddressItem item = new AddressItem();
					item.addressId = address.getString("address_id");
					item.consignee = address.getString("consignee");
					item.mobile = address.getString("mobile");
					item.totalAddress = address.getString("total_address");
					item.isDefault = address.getInt("is_default") == 1;
					// 打开地址列表时加入到地址集合 1002
					if (1002 == requestCode) {
						addressList.add(item);
					}
					if (item.isDefault) {
						defaultAddress = item;
					}
				}
			}

			// 打开地址列表时需要刷新地址列表和适配器 1002
			if (1002 == requestCode) {
				// addressListView exists only after showAddressPopup has inflated the popup, which
				// is the only place code 1002 is requested.
				addressAdapter = new AddressListAdapter(addressList);
				addressListView.setAdapter(addressAdapter);
			}

			// 有默认地址时将其显示出来
			// 每次重新获取地址列表都更新价格信息
			if (defaultAddress != null) {
				tvAddressName.setText(String.format("%s%s", "收货人:", defaultAddress.consignee));
				tvAddressPhone.setText(defaultAddress.mobile);
				tvAddressInfo.setText(String.format("%s%s", "收货地址:", defaultAddress.totalAddress));
				addressId = defaultAddress.addressId;
			}

			refreshGoodsList();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * In the single-goods path, the list is rebuilt as one row from the extras, and the count
	 * label always reads 1 whatever goodsNum is. In the cart path, the shared selectedGoods list
	 * is used directly, and an empty or missing selection returns before any price request is
	 * made.
	 */
	private void refreshGoodsList() { // 显示商品列表并获取价格
		if (goodsId != null) {
			tvGoodsNums.setText(String.format("%s%s%s", "共", 1, "件商品"));
			goodsList.clear();
			ShoppingChartModel item = new ShoppingChartModel();
			item.shoppingId = goodsId;
			item.name = goodsName;
			item.desc = itemName;
			item.price = goodsPrice;
			item.imgUrl = goodsImg;
			item.num = goodsNum;
			item.itemId = itemId;
			goodsList.add(item);
			goodsAdapter.setNewData(goodsList);
			// Marks load-more as finished so onLoadMoreRequested is never needed.
			goodsAdapter.loadMoreEnd(true);

			// 获取单个商品的价格信息 1000
			requestMakeOrder("get_price", 1000);
		} else { // 商品来自购物车
			List<ShoppingChartModel> realData = ShoppingChartActivity.selectedGoods;
			if (realData == null || realData.size() == 0) {
				return;
			}
			// goodsList now refers to the same list object as ShoppingChartActivity.selectedGoods.
			goodsList = realData;
			goodsAdapter.setNewData(goodsList);
			goodsAdapter.loadMoreEnd(true);
			tvGoodsNums.setText(String.format("%s%s%s", "共", goodsAdapter.getItemCount(), "件商品"));

			// 获取购物车商品的价格信息 1000
			requestCartOrder("get_price",1000);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_add_address:  //添加地址
				startActivity(new Intent(CardWriteAddressActivity.instance, AddNewAddressActivity.class));
				break;

			case R.id.btn_pay_now: //去支付

				// Without any address, submitting is replaced by the same add-address dialog as in
				// handleAddressResponse.
				if (addressLists == null || addressLists.length() == 0) {
					dialogBuilder = new AlertDialog.Builder(this);
					dialogBuilder.setMessage(getString(R.string.add_shopping_address));
					dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});

					dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							startActivity(
									new Intent(CardWriteAddressActivity.instance, AddNewAddressActivity.class));
						}
					});

					dialog = dialogBuilder.show();

				} else {
					// 判断是单个商品还是购物车
					if (goodsId != null) {                 //是单个商品
						requestMakeOrder("submit_order",1003);
					}else{
						requestCartOrder("submit_order",1003);
					}
				}
				break;

			case R.id.ll_address:
				showAddressPopup();
				// Dims the activity window to 70% while the popup is open; dismiss paths restore
				// it to 1.0.
				setWindowAlpha(0.7f);
				break;

		}
	}

	//单个商品
	private void requestMakeOrder(String act, int requestCode) {
		// Parameters are built before the address check. With an empty addressId nothing is sent
		// and no loading dialog is shown, so single-goods prices appear only after an address is
		// known. Replies go to resultHandler keyed by requestCode.
		try {
			JSONObject params = new JSONObject();
			params.put("user_id", deviceId);
			params.put("goods_id", goodsId);
			params.put("item_id", itemId);
			params.put("goods_num", goodsNum);
			// 当前选中地址id
			params.put("address_id", addressId);
			params.put("act", act);
			Log.i("zzz - makeOrder", params.toString());

			if (TextUtils.isEmpty(addressId)) {
				return;
			}
			LoadingDialog.show(instance);
			String postUrl = "http://devmall.mall.example/Api/CartApi/makeOrder?data=%s";
			JsonHttpClient.sendJsonRequest(instance, postUrl, resultHandler, params,
					requestCode, 3000);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//购物车
	private void requestCartOrder(String act, int requestCode) {
		// Unlike requestMakeOrder, this sends even when addressId is empty. The server works from
		// the user's cart, so no goods ids are sent.
		try {
			JSONObject params = new JSONObject();
			params.put("user_id", deviceId);
			params.put("address_id", addressId);
			params.put("act", act); // get_price（获取价格）或 submit_order（提交订单）
			LoadingDialog.show(instance);
			Log.i("zzz - cardMakeOrder", params.toString());

			String postUrl = "http://devmall.mall.example/Api/CartApi/makeCartOrder?data=%s";
			JsonHttpClient.sendJsonRequest(instance, postUrl, resultHandler, params,
					requestCode, 3000);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("HandlerLeak")
	protected Handler priceHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			LoadingDialog.dismiss(instance);

			// 商品数量变更后重新获取价格
			if (goodsId != null) {
				requestMakeOrder("get_price",1000);
			}else {
				requestCartOrder( "get_price",1000);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	protected Handler resultHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			LoadingDialog.dismiss(instance);
			int requestSign = msg.what;
			switch (requestSign) {
				case 1000: // 价格刷新
					handlePriceResponse(msg.obj.toString());
					break;

				case 1001: // 第一次请求地址
				case 1002: // 再次打开选择地址列表时请求
				case 1004: // 地址添加回调请求
					handleAddressResponse(msg.obj.toString(), msg.what);
					break;

				case 1003:// 提交订单信息回调
					handleOrderResponse(msg.obj.toString());
					break;

				default:
					break;
			}
		}
	};

	// 提交订单结果：成功时跳转到支付页面
	private void handleOrderResponse(String result) {
		// On status 1, the decoded body's order_info field is itself a JSON string, parsed again
		// for order_id and order_sn. The pay screen receives payType cardPay, the order number and
		// the last totalAmount. Any other status shows the server's info text, and a parse failure
		// shows a generic retry toast.
		if (instance == null) { // 页面已关闭
			return;
		}
		try {
			JSONObject resultObj = new JSONObject(result);
			int status = resultObj.optInt("status");
			if (1 == status) {
				result = JsonHttpClient.decodeResponse(instance, result);
				if (!TextUtils.isEmpty(result)) {

					orderId = new JSONObject(new JSONObject(result).optString("order_info")).optString("order_id");
					orderSn = new JSONObject(new JSONObject(result).optString("order_info")).optString("order_sn");

					Intent wxPay = new Intent(instance, MallPayCenterActivity.class);
					wxPay.putExtra("payType", "cardPay");
					wxPay.putExtra("orderSn", new JSONObject(new JSONObject(result).optString("order_info")).optString("order_sn"));
					wxPay.putExtra("orderPrice", totalAmount);
					startActivity(wxPay);

				}

			} else {
				ToastUtil.show(instance, resultObj.optString("info"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(instance, "订单提交失败，请稍后重试");
		}
	}

	private void handlePriceResponse(String result) {
		if (result != null) {
			try {
				// The raw reply is decoded first. Missing keys become empty strings through
				// optString, so a label can show just the currency sign.
				result = JsonHttpClient.decodeResponse(instance, result);

				JSONObject resultObj = new JSONObject(result);
				totalAmount = resultObj.optString("total_amount");

				tvTotalMoney.setText(String.format("%s%s", "¥", totalAmount));  //总价
				tvTotal.setText(String.format("%s%s", "¥", resultObj.optString("order_amount"))); //订单金额
				tvShippingPrice.setText(String.format("%s%s",getResources().getString(R.string.rmb_symbol), resultObj.optString("shipping_price")));  //运费
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Records a pending choice only: addressId changes when the popup's select button is
		// pressed. The redraw moves the radio check to this row.
		selectedPosition = position;
		AddressItem item = addressList.get(position);
		addressDetail = item.totalAddress;
		consigneeName = item.consignee;
		consigneePhone = item.mobile;
		pendingAddressId = item.addressId;
		addressAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes any popup left open while another screen was on top and undims the window. The
		// 1004 request then refreshes the default address, for example after one was added.
		if (addressPopup != null) {
			addressPopup.dismiss();
			addressPopup = null;
		}
		setWindowAlpha(1.0f);
		// 回到该页面时重新获取地址并显示默认地址 1004
		requestAddressList(1004);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handle only if it still points at this instance, so a newer instance's
		// handle is kept.
		if (instance == this) {
			instance = null;
		}
	}

	private void showAddressPopup() {
		// Built once per opening. The dismiss listener nulls addressPopup, so the next open
		// re-inflates it and re-fetches the list with code 1002.
		if (addressPopup == null) {
			View contentView = getLayoutInflater().inflate(R.layout.popupwindow_address_info, null);
			addressListView = contentView.findViewById(R.id.ll_address_list);
			TextView tvSelect = contentView.findViewById(R.id.tv_select);
			LinearLayout llAddAddress = contentView.findViewById(R.id.ll_add_address);
			addressPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			addressPopup.setFocusable(true);
			// With a background drawable set, together with focusable and outside-touchable, a tap
			// outside the popup dismisses it.
			addressPopup.setBackgroundDrawable(new BitmapDrawable());
			addressPopup.setOutsideTouchable(true);
			addressPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			addressPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			addressPopup.setAnimationStyle(R.style.AnimBottom);

			llAddAddress.setOnClickListener(this);
			addressListView.setOnItemClickListener(this);

			// 打开地址列表界面请求并获取地址列表 1002
			requestAddressList(1002);

			// Any touch that reaches the content view itself, rather than a child that consumes
			// it, closes the popup.
			contentView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					addressPopup.dismiss();
					setWindowAlpha(1.0f);
					return true;
				}
			});
			addressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					setWindowAlpha(1.0f);
					addressPopup.dismiss();
					addressPopup = null;
				}
			});

			tvSelect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setWindowAlpha(1.0f);
					addressPopup.dismiss();
					addressPopup = null;
					tvAddressName.setText(String.format("%s%s", "收货人:", consigneeName));
					tvAddressPhone.setText(consigneePhone);
					tvAddressInfo.setText(String.format("%s%s", "收货地址:", addressDetail));
					// An empty pendingAddressId means no row was tapped since the screen opened,
					// so the previous addressId is kept. The price is re-requested either way.
					if (!TextUtils.isEmpty(pendingAddressId)) {
						addressId = pendingAddressId;
					}

					if (goodsId != null) {
						requestMakeOrder("get_price",1000);
					}else {
						requestCartOrder("get_price",1000);		// 不需要再传入商品id
					}

				}
			});

		} else {
			addressPopup.showAtLocation((View) findViewById(R.id.ll_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Changes the alpha of the whole activity window, not only the background.
	 */
	public void setWindowAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_card_write_address;
	}

	/**
	 * Left empty because loadMoreEnd(true) is always called after new data is set.
	 */
	@Override
	public void onLoadMoreRequested() {

	}

	/**
	 * Wraps the caller's list by reference, so changes to addressList show after
	 * notifyDataSetChanged. Row radio state comes from the activity's selectedPosition, which is
	 * not reset when the list is rebuilt.
	 */
	public class AddressListAdapter extends BaseAdapter {

		private List<AddressItem> addresses;

		private AddressViewHolder viewHolder;

		public AddressListAdapter(List<AddressItem> realAddresses) {
			addresses = realAddresses;
		}

		@Override
		public int getCount() {
			return addresses.size();
		}

		@Override
		public Object getItem(int position) {
			return addresses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates and caches the child views in a tag holder only for a new row; recycled
			// rows reuse the holder.
			if (convertView == null) {
				viewHolder = new AddressViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.layout_address_list, null);
				viewHolder.tvName = convertView.findViewById(R.id.tv_add_name);
				viewHolder.tvPhone = convertView.findViewById(R.id.tv_add_phone);
				viewHolder.tvInfo = convertView.findViewById(R.id.tv_add_info);
				viewHolder.radio = convertView.findViewById(R.id.tv_radio);
				viewHolder.tvDefault = convertView.findViewById(R.id.tv_default);

				convertView.setTag(viewHolder);
			}

			viewHolder = (AddressViewHolder) convertView.getTag();
			viewHolder.tvName.setText(addresses.get(position).consignee);
			viewHolder.tvPhone.setText(addresses.get(position).mobile);
			viewHolder.tvInfo.setText(addresses.get(position).totalAddress);
			if (addresses.get(position).isDefault) {
				viewHolder.tvDefault.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tvDefault.setVisibility(View.GONE);
			}

			if (selectedPosition == position) {
				viewHolder.radio.setChecked(true);
			} else {
				viewHolder.radio.setChecked(false);
			}

			return convertView;
		}

		class AddressViewHolder {
			TextView tvName;
			TextView tvPhone;
			TextView tvInfo;
			RadioButton radio;
			TextView tvDefault;

		}

	}

	/**
	 * One parsed entry of address_lists: address_id, consignee, mobile, total_address, and
	 * is_default compared with 1.
	 */
	public class AddressItem {
		public String addressId;
		public String consignee;
		public String mobile;
		public String totalAddress;
		public boolean isDefault;
	}

/**
 * Renders ShoppingChartModel rows with layout item_card_write_address. As an inner class, it reads
 * and writes the activity's fields directly.
 */
public class MyGoodsListAdapter extends BaseQuickAdapter {

	public MyGoodsListAdapter(@Nullable List<ShoppingChartModel> data) {
		super(R.layout.item_card_write_address, data);

	}

	@Override
	protected void convert(BaseViewHolder helper, final Object item) {

		bindGoodsItem(helper, (ShoppingChartModel) item);
	}

	/**
	 * Shows name, description and price prefixed by the rmb_symbol resource, seeds the amount
	 * widget with item.num, and loads the image as a circle.
	 */
	protected void bindGoodsItem(final BaseViewHolder helper, ShoppingChartModel item) {
		helper.setText(R.id.tv_card_name, item.name);
		helper.setText(R.id.desTxt, item.desc);
		tvGoodsPrice = helper.getConvertView().findViewById(R.id.priceTxt);
		tvGoodsPrice.setText(String.format("%s%s", getResources().getString(R.string.rmb_symbol), "" + item.price));

		final String cartId = item.shoppingId;
		helper.getAdapterPosition();
		AmmountView ammountView = helper.getConvertView().findViewById(R.id.amount);
		ammountView.setAmount(item.num, 100);
		ammountView.setOnAmountChangeListener(new AmmountView.OnAmountChangeListener() {

			@Override
			public void onAmountChanged(View view, int amount) {
				// Sets goodsNum, which the single-goods price and submit requests send. The
				// quantity change is posted with the row's shoppingId as cart_id. For a single
				// item, shoppingId holds goodsId.
				goodsNum = amount;
				try {
					LoadingDialog.show(instance);
					// 修改购物车中商品的数量
					JSONObject data = new JSONObject();
					data.put("user_id", deviceId);
					data.put("cart_id", cartId);
					data.put("goods_num", amount);
					Log.i("zzz - goods_num", data.toString());

					String postUrl = "http://devmall.mall.example/Api/CartApi/changeN?data=%s";
					// The reply reaches priceHandler, which ignores msg.what and re-requests the
					// price.
					JsonHttpClient.sendJsonRequest(instance, postUrl, priceHandler, data, 3000, -3000);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		ImageView img = helper.getConvertView().findViewById(R.id.img);
		ImageLoader3.loadCircleImage(instance, item.imgUrl, img);


	}


}
}
