/*
 * Holds the endpoint addresses the app calls, as string constants built from a few base addresses
 * when the class loads. Most shop endpoints are API_BASE_URL plus a controller and action path.
 * Those containing %s are templates to pass through String.format before use, with one argument
 * per %s. The vehicle, driver and maintenance endpoints sit on a separate host and port and carry
 * APP_ID in their query string. Constants without %s are used as they stand.
 */
package com.alronor.sanyawallet.ui.life;

/**
 * Api地址常量
 */
public class ApiUrls {

    /**
     * Concatenated into the three templates below, so a new value here changes all three at once.
     */
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Has no trailing slash, so every path joined to it starts with "/"; for example HOME_LIST_URL
     * becomes this value followed by "/IndexApi/homeList".
     */
    private static final String API_BASE_URL = "http://shop-api.example/Api";//地址
    /**
     * String.format(VEHICLE_INFO_URL, payload) puts payload where %s follows "data=". The text is
     * inserted unchanged, so the caller must URL-encode it before formatting.
     */
    public static final String VEHICLE_INFO_URL = "http://transit-data.example:28008/Api/Traffic/getVehicle?appid=" + APP_ID + "&data=%s";//查看车辆详细信息
    public static final String DRIVER_INFO_URL = "http://transit-data.example:28008/Api/Traffic/getDriver?appid=" + APP_ID + "&data=%s";//查看司机详细信息
    public static final String MAINTENANCE_URL = "http://transit-data.example:28008/Api/Traffic/getMaintenance?appid=" + APP_ID + "&data=%s";//查看车辆维修情况
    /**
     * Unlike the three lookups above, this one is on the shared shop base under VirtualApi and
     * takes one data argument.
     */
    public static final String CHANGE_TIME_URL = API_BASE_URL + "/VirtualApi/changeTime?data=%s";
    /**
     * Sits on its own host and routes by query parameters rather than by path, but is still a
     * one-argument template.
     */
    public static final String DEPOSIT_URL = "http://portal.example/index.php?m=content&c=index&a=getDeposit&data=%s";

    /**
     * Has no %s, so it takes no format argument; String.format on it would return it unchanged.
     */
    public static final String HOME_LIST_URL = API_BASE_URL + "/IndexApi/homeList";
    public static final String CATEGORY_GOODS_URL = API_BASE_URL + "/IndexApi/categoryGoodsList?data=%s";
    public static final String TOUR_COUPON_LIST_URL = API_BASE_URL + "/TourGoodsApi/couponList?data=%s";
    public static final String RECEIVE_COUPON_URL = API_BASE_URL + "/TourGoodsApi/receiveCoupon?data=%s";
    public static final String USER_COUPON_LIST_URL = API_BASE_URL + "/UserApi/couponList?data=%s";
    public static final String PAYMENT_URL = API_BASE_URL + "/VirtualApi/payment?data=%s";
    /**
     * Takes two arguments in order, the company code for com and then the number for no, as in
     * String.format(EXPRESS_QUERY_JUHE_URL, company, number). The key is fixed inside the string.
     */
    public static final String EXPRESS_QUERY_JUHE_URL = "http://v.juhe.cn/exp/index?key=YOUR_JUHE_KEY&com=%s&no=%s";
    /**
     * The same kind of lookup through the shop base, with a single data argument instead of two
     * separate ones.
     */
    public static final String EXPRESS_QUERY_URL = API_BASE_URL + "/OrderApi/expressQuery?data=%s";

    /**跳转到web版本的路径*/
    public static final String WAP_BASE_URL = "http://mobile-site.example";
    /**
     * The route follows "#", so it is a URL fragment that the page reads in the browser; the
     * server sees only WAP_BASE_URL.
     */
    public static final String WAP_HOME_URL = WAP_BASE_URL + "/#/home";
    /**
     * A full address of its own, not built from any base above.
     */
    public static final String BIGBUS_TRIP_URL = "http://coach-booking.example/home.php/trip/index.html";

    /**
     * Another host with an explicit port; no constant in this class is built from it.
     */
    public static final String ALT_BASE_URL = "http://fleet-service.example:9078";

    /**
     * Banner接口
     */
    public static final String BANNER_URL = API_BASE_URL + "/IndexApi/banner";
    /**
     * 首页虚拟商品列表
     */
    public static final String VIRTUAL_LIST_URL = API_BASE_URL + "/IndexApi/VirtualList?data=%s";

    /**
     * 首页自营商品列表
     */
    public static final String GOODS_LIST_URL = API_BASE_URL + "/IndexApi/GoodsList?data=%s";

    /**
     * 商品模块
     */
    public static final String SEARCH_GOODS_URL = API_BASE_URL + "/TourGoodsApi/search?data=%s";
    /**
     * Both VirtualInfo and goodsInfo take one data argument; they differ only in the action path.
     */
    public static final String VIRTUAL_INFO_URL = API_BASE_URL + "/TourGoodsApi/VirtualInfo?data=%s";
    public static final String GOODS_COMMENT_INFO_URL = API_BASE_URL + "/TourGoodsApi/commentInfo?data=%s";
    /**
     * Its one argument fills the gid parameter rather than data, so it is formatted with a goods
     * id and not a data payload.
     */
    public static final String INFO_PAGE_URL = API_BASE_URL + "/IndexApi/infoPage?gid=%s";
    /**
     * Virtual orders are placed through VirtualApi, while cart and direct orders below go through
     * CartApi.
     */
    public static final String MAKE_VIRTUAL_ORDER_URL = API_BASE_URL + "/VirtualApi/makeVirOrder?data=%s";
    /**
     * 订单列表
     */
    public static final String ORDER_LIST_URL = API_BASE_URL + "/OrderApi/orderList?data=%s";
    /**
     * 登录接口
     */
    public static final String LOGIN_URL = API_BASE_URL + "/UserApi/usersLogin";
    /**
     * 上传头像接口
     */
    public static final String HEAD_PIC_URL = API_BASE_URL + "/UserApi/headPic";
    /**
     * 修改名称接口
     */
    public static final String UPDATE_NAME_URL = API_BASE_URL + "/UserApi/updateName";

    /**
     * 修改性别接口
     */
    public static final String UPDATE_SEX_URL = API_BASE_URL + "/UserApi/updateSex";

    /**
     * 修改手机号码接口
     */
    public static final String UPDATE_MOBILE_URL = API_BASE_URL + "/UserApi/updateMobile";

    /**
     * 自职营商品详情接口
     */
    public static final String GOODS_INFO_URL = API_BASE_URL + "/TourGoodsApi/goodsInfo?data=%s";

    /**
     * 自职营商品收藏接口
     */
    public static final String COLLECT_GOODS_URL = API_BASE_URL + "/TourGoodsApi/collect_goods?data=%s";

    /**
     * 订单详情接口
     */
    public static final String ORDER_DETAIL_URL = API_BASE_URL + "/OrderApi/orderDetail?data=%s";

    /**
     * 会员卡详情接口
     */
    public static final String MEMBER_CARD_URL = API_BASE_URL + "/UserApi/MemberCard?data=%s";

    /**
     * 券码接口
     */
    public static final String VOUCHER_CODE_URL = API_BASE_URL + "/VirtualApi/voucher_code?data=%s";

    /**
     * Has no %s, unlike the address constants that follow, so it is requested without a format
     * argument.
     */
    public static final String TOTAL_ADDRESS_URL = API_BASE_URL + "/UserApi/total_ddress";

    /**
     * 获取收货地址列表接口
     */
    public static final String ADDRESS_LIST_URL = API_BASE_URL + "/UserApi/addressList?data=%s";

    /**
     * 添加修改收货地址接口
     */
    public static final String ADDRESS_URL = API_BASE_URL + "/UserApi/address?data=%s";

    /**
     * 删除和设置默认收货地址
     */
    public static final String EDIT_ADDRESS_URL = API_BASE_URL + "/UserApi/edit_address?data=%s";

    /**
     * 添加游客接口
     */
    public static final String ADD_VISITOR_URL = API_BASE_URL + "/VirtualApi/addVisitorInfo?data=%s";

    /**
     * 游客列表接口
     */
    public static final String VISITOR_LIST_URL = API_BASE_URL + "/VirtualApi/getVisitorList?data=%s";

    /**
     * 下单接口
     */
    public static final String MAKE_ORDER_URL = API_BASE_URL + "/CartApi/makeOrder?data=%s";

    /**
     * 购物车添加接口
     */
    public static final String ADD_CART_URL = API_BASE_URL + "/CartApi/addCart?data=%s";

    /**
     * 购物车列表接口
     */
    public static final String CART_LIST_URL = API_BASE_URL + "/CartApi/getCartList?data=%s";

    /**
     * 购物车增减接口
     */
    public static final String UPDATE_CART_URL = API_BASE_URL + "/CartApi/updateCart?data=%s";

    /**
     * 商品收藏接口
     */
    public static final String GOODS_COLLECT_LIST_URL = API_BASE_URL + "/UserApi/get_goods_collect?data=%s";

    /**
     * 购物车下单接口
     */
    public static final String MAKE_CART_ORDER_URL = API_BASE_URL + "/CartApi/makeCartOrder?data=%s";

    /**
     * 购物车编辑接口
     */
    public static final String CART_CHANGE_URL = API_BASE_URL + "/CartApi/changeN?data=%s";

    /**
     * 评论列表接口
     */

    public static final String COMMENT_LIST_URL = API_BASE_URL + "/orderApi/commentList?data=%s";

    /**
     * 评论添加接口
     */
    public static final String ADD_COMMENT_URL = API_BASE_URL + "/orderApi/addComment?data=%s";

    /**
     * 再次支付/虚拟商品订单支付接口
     */
    public static final String PAY_ORDER_URL = API_BASE_URL + "/VirtualApi/payOrder?data=%s";

    /**
     * 评论回复接口
     */
    public static final String COMMENT_REPLY_URL = API_BASE_URL + "/UserApi/commentReply?data=%s";

    /**
     * 评论图片
     */
    public static final String COMMENT_IMG_URL = API_BASE_URL + "/orderApi/comment_img?data=%s";

    /**
     * 评论删除
     */
    public static final String COMMENT_DEL_URL = API_BASE_URL + "/orderApi/comment_del?data=%s";

    /**
     * 评论点赞
     */
    public static final String AJAX_ZAN_URL = API_BASE_URL + "/UserApi/ajaxZan?data=%s";

    /**
     * 营销绑定模板二维码接口
     */
    public static final String BIND_TEMPLATE_CODE_URL = API_BASE_URL + "/DistributorApi/bindTemCode?data=%s";

    /**
     * 退款申请接口
     */
    public static final String REFUND_ORDER_URL = API_BASE_URL + "/OrderApi/refundOrder?data=%s";

    /**
     * 退款记录接口
     */
    public static final String RECORD_REFUND_ORDER_URL = API_BASE_URL + "/OrderApi/recordRefundOrder?data=%s";

    /**
     * 退款列表接口
     */
    public static final String REFUND_LIST_URL = API_BASE_URL + "/OrderApi/refundList?data=%s";

    /**
     * 退款详情接口
     */
    public static final String REFUND_INFO_URL = API_BASE_URL + "/OrderApi/refundInfo?data=%s";

}
