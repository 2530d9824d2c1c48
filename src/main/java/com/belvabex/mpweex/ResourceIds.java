/*
 * Holds the application package's integer resource ids as compile-time constants, in nested holder
 * classes that mostly map one to one to a resource type, so callers hand them to Resources,
 * LayoutInflater, findViewById and obtainStyledAttributes instead of looking resources up by name.
 * Every int field is static final with a literal value, so javac copies the number into each class
 * that reads it; after a value changes here, those classes must be recompiled or they keep the old
 * number. The only link between holders is in StyleableRes, whose arrays list AttrRes ids and
 * whose int fields index into those arrays. Nothing changes at run time, no call order is needed,
 * and every class, the outer one included, has only a private constructor.
 */
package com.belvabex.mpweex;

/**
 * Resource ids for the application package, grouped by resource type. Every value has the form
 * 0xPPTTEEEE. PP is 0x7f for the application package. TT is the type byte, the same for all fields
 * of one nested class: 0x10 in StringRes, 0x0c in LayoutRes, 0x09 in IdRes. EEEE is the entry.
 * The numbers must match the resource table packaged with the app. Changing one here does not move
 * the resource; the field then resolves to another entry or fails with
 * Resources.NotFoundException.
 */
public final class ResourceIds {
	/**
	 * The outer class only groups the holders; this private constructor, like the one in each
	 * holder, keeps any instance from being made, so fields are always read statically, as in
	 * ResourceIds.StringRes.mpweex_ok.
	 */
	private ResourceIds() {
	}

	/**
	 * Xml resources, type byte 0x13; an id from here is read through Resources.getXml, which
	 * returns an XmlResourceParser positioned over the compiled XML of that entry.
	 */
	public static final class XmlRes {
		public static final int mpweex_provider_paths = 0x7f130002;

		private XmlRes() {
		}
	}

	/**
	 * Attribute sets for custom views rather than single ids: each int[] lists attr ids that also
	 * appear in AttrRes, and each int field named Set_attr is that attr's position inside Set. A
	 * view passes the array to Context.obtainStyledAttributes and reads the returned TypedArray
	 * with the matching position field.
	 */
	public static final class StyleableRes {
		/**
		 * Declares no attribute ids, so no position fields go with it, and a TypedArray obtained
		 * with this array has length zero.
		 */
		public static final int[] LinkageLayout = new int[]{};
		/**
		 * Positions 0 to 4 follow the order of the RadiusImageView array below:
		 * RadiusImageView_radius_left_top is 2, and RadiusImageView[2] is 0x7f040229, the same
		 * value as AttrRes.radius_left_top. Reordering the array without renumbering these fields
		 * makes each read return a different attribute.
		 */
		public static final int RadiusImageView_radius = 0;
		public static final int RadiusImageView_radius_left_bottom = 1;
		public static final int RadiusImageView_radius_left_top = 2;
		public static final int RadiusImageView_radius_right_bottom = 3;
		public static final int RadiusImageView_radius_right_top = 4;
		/**
		 * The five ids ascend from 0x7f040227 to 0x7f04022b and equal AttrRes.radius through
		 * AttrRes.radius_right_top in that order; the values are literals, not references to
		 * AttrRes, so a change there is not carried over here.
		 */
		public static final int[] RadiusImageView = new int[]{
				0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b
		};
		/**
		 * Same scheme for the loading indicator set: positions 0 to 5 match the six ids of the
		 * array below, so index 3, maxWidth, picks 0x7f0401c7, which is AttrRes.maxWidth.
		 */
		public static final int WXAVLoadingIndicatorView_indicatorColor = 0;
		public static final int WXAVLoadingIndicatorView_indicatorName = 1;
		public static final int WXAVLoadingIndicatorView_maxHeight = 2;
		public static final int WXAVLoadingIndicatorView_maxWidth = 3;
		public static final int WXAVLoadingIndicatorView_minHeight = 4;
		public static final int WXAVLoadingIndicatorView_minWidth = 5;
		/**
		 * The six ids are AttrRes.indicatorColor through AttrRes.minWidth in ascending order but
		 * not consecutive (entry parts 0x138, 0x139, 0x1c5, 0x1c7, 0x1cf, 0x1d0), so this array
		 * has to be checked against AttrRes value by value, not by counting up from the first.
		 */
		public static final int[] WXAVLoadingIndicatorView = new int[]{
				0x7f040138, 0x7f040139, 0x7f0401c5, 0x7f0401c7, 0x7f0401cf, 0x7f0401d0
		};

		private StyleableRes() {
		}
	}

	/**
	 * Style and theme ids, type byte 0x11, for places where the platform takes a style resource,
	 * such as Context.setTheme. All holders use plain int, so the compiler cannot tell a style id
	 * from a layout or string id; passing one where another type is expected fails only at run
	 * time.
	 */
	public static final class StyleRes {
		/**
		 * Shares its name with StyleableRes.WXAVLoadingIndicatorView but is a different kind of
		 * value: one style id instead of an array of attr ids, so the two cannot stand in for each
		 * other.
		 */
		public static final int WXAVLoadingIndicatorView = 0x7f110195;
		public static final int WXAVLoadingIndicatorView_Large = 0x7f110196;
		public static final int WXAVLoadingIndicatorView_Small = 0x7f110197;
		public static final int mpweexActionSheetDialogAnimation = 0x7f110222;
		public static final int mpweexAppTheme = 0x7f110223;
		public static final int mpweexAppTheme_Base = 0x7f110224;
		public static final int mpweexAppTheme_Fullscreen = 0x7f110225;
		public static final int mpweexCouponDialogAnimation = 0x7f110226;
		public static final int mpweexCouponDialogTheme = 0x7f110227;
		public static final int mpweexDialogTheme = 0x7f110228;
		public static final int mpweexLoginDialogTheme = 0x7f110229;
		public static final int mpweexPopupWindowAnimation = 0x7f11022a;
		public static final int mpweexProgressDialogTheme = 0x7f11022b;

		private StyleRes() {
		}
	}

	/**
	 * String ids, resolved with Resources.getString or Context.getString. The 111 entries run
	 * without a gap from 0x7f1001f7 to 0x7f100265 in name order, each field one above the field
	 * before it; the numbers are literals taken from the resource table, so adding or removing a
	 * field here does not shift the others.
	 */
	public static final class StringRes {
		public static final int mpweex_accept = 0x7f1001f7;
		public static final int mpweex_add_fail = 0x7f1001f8;
		public static final int mpweex_add_success = 0x7f1001f9;
		public static final int mpweex_app_userinfo = 0x7f1001fa;
		public static final int mpweex_area_picker_tab_text_default = 0x7f1001fb;
		public static final int mpweex_area_picker_title_default = 0x7f1001fc;
		public static final int mpweex_cancel = 0x7f1001fd;
		public static final int mpweex_chooseaddress = 0x7f1001fe;
		public static final int mpweex_click_retry = 0x7f1001ff;
		public static final int mpweex_coupon_back_tip_by_bus = 0x7f100200;
		public static final int mpweex_coupon_back_title = 0x7f100201;
		public static final int mpweex_coupon_front_tip_by_bus = 0x7f100202;
		public static final int mpweex_coupon_front_title = 0x7f100203;
		public static final int mpweex_coupon_front_title_with_follow = 0x7f100204;
		public static final int mpweex_coupon_name = 0x7f100205;
		public static final int mpweex_coupon_snap = 0x7f100206;
		public static final int mpweex_coupon_value = 0x7f100207;
		public static final int mpweex_crop_title = 0x7f100208;
		public static final int mpweex_debug_title = 0x7f100209;
		public static final int mpweex_delete_fail = 0x7f10020a;
		public static final int mpweex_delete_success = 0x7f10020b;
		public static final int mpweex_error_getmp_failed = 0x7f10020c;
		public static final int mpweex_fraction = 0x7f10020d;
		public static final int mpweex_gallery = 0x7f10020e;
		public static final int mpweex_geo_perms = 0x7f10020f;
		public static final int mpweex_get_userinfo_failed = 0x7f100210;
		public static final int mpweex_getphonenumber_perm_desc = 0x7f100211;
		public static final int mpweex_http_err_nonetwork = 0x7f100212;
		public static final int mpweex_http_err_timeout = 0x7f100213;
		public static final int mpweex_jsconsole_clear = 0x7f100214;
		public static final int mpweex_jsconsole_close = 0x7f100215;
		public static final int mpweex_jsconsole_open = 0x7f100216;
		public static final int mpweex_jump_to_wxmp_failed = 0x7f100217;
		public static final int mpweex_leader_boards = 0x7f100218;
		public static final int mpweex_light_off_tip = 0x7f100219;
		public static final int mpweex_light_on_tip = 0x7f10021a;
		public static final int mpweex_loading = 0x7f10021b;
		public static final int mpweex_login_first = 0x7f10021c;
		public static final int mpweex_login_perm_desc = 0x7f10021d;
		public static final int mpweex_maintain_desc_lab = 0x7f10021e;
		public static final int mpweex_maintain_frozen = 0x7f10021f;
		public static final int mpweex_maintain_offline = 0x7f100220;
		public static final int mpweex_maintain_reason_lab = 0x7f100221;
		public static final int mpweex_maintain_time_lab = 0x7f100222;
		public static final int mpweex_map_amap = 0x7f100223;
		public static final int mpweex_map_baidu = 0x7f100224;
		public static final int mpweex_map_pick_perms = 0x7f100225;
		public static final int mpweex_map_tencent = 0x7f100226;
		public static final int mpweex_mappicker = 0x7f100227;
		public static final int mpweex_message = 0x7f100228;
		public static final int mpweex_mis_action_button_string = 0x7f100229;
		public static final int mpweex_mis_action_done = 0x7f10022a;
		public static final int mpweex_mis_error_image_not_exist = 0x7f10022b;
		public static final int mpweex_mis_error_no_permission = 0x7f10022c;
		public static final int mpweex_mis_folder_all = 0x7f10022d;
		public static final int mpweex_mis_msg_amount_limit = 0x7f10022e;
		public static final int mpweex_mis_msg_no_camera = 0x7f10022f;
		public static final int mpweex_mis_parse_image_failed = 0x7f100230;
		public static final int mpweex_mis_permission_dialog_cancel = 0x7f100231;
		public static final int mpweex_mis_permission_dialog_ok = 0x7f100232;
		public static final int mpweex_mis_permission_dialog_title = 0x7f100233;
		public static final int mpweex_mis_permission_rationale = 0x7f100234;
		public static final int mpweex_mis_permission_rationale_write_storage = 0x7f100235;
		public static final int mpweex_mis_photo_unit = 0x7f100236;
		public static final int mpweex_mis_preview = 0x7f100237;
		public static final int mpweex_mis_tip_take_photo = 0x7f100238;
		public static final int mpweex_more = 0x7f100239;
		public static final int mpweex_mp = 0x7f10023a;
		public static final int mpweex_my_mp = 0x7f10023b;
		public static final int mpweex_nickname_hint = 0x7f10023c;
		public static final int mpweex_no_link_to_share = 0x7f10023d;
		public static final int mpweex_ok = 0x7f10023e;
		public static final int mpweex_option_menu_about = 0x7f10023f;
		public static final int mpweex_option_menu_addto_mp = 0x7f100240;
		public static final int mpweex_option_menu_removefrom_mp = 0x7f100241;
		public static final int mpweex_pic_req = 0x7f100242;
		public static final int mpweex_pic_req_height = 0x7f100243;
		public static final int mpweex_pic_req_width = 0x7f100244;
		public static final int mpweex_rationale_ask = 0x7f100245;
		public static final int mpweex_rationale_ask_again = 0x7f100246;
		public static final int mpweex_receive_coupon = 0x7f100247;
		public static final int mpweex_receive_coupon_success = 0x7f100248;
		public static final int mpweex_receive_coupon_with_follow = 0x7f100249;
		public static final int mpweex_receiving = 0x7f10024a;
		public static final int mpweex_recent_mp = 0x7f10024b;
		public static final int mpweex_recommend = 0x7f10024c;
		public static final int mpweex_recommend_mp = 0x7f10024d;
		public static final int mpweex_refresh = 0x7f10024e;
		public static final int mpweex_request = 0x7f10024f;
		public static final int mpweex_save_photo = 0x7f100250;
		public static final int mpweex_save_photo_fail = 0x7f100251;
		public static final int mpweex_save_photo_perms = 0x7f100252;
		public static final int mpweex_save_photo_success = 0x7f100253;
		public static final int mpweex_scan = 0x7f100254;
		public static final int mpweex_scan_env_dart_tip = 0x7f100255;
		public static final int mpweex_scan_perms = 0x7f100256;
		public static final int mpweex_scan_tip = 0x7f100257;
		public static final int mpweex_search_mp = 0x7f100258;
		public static final int mpweex_share_failed = 0x7f100259;
		public static final int mpweex_share_to_wechat = 0x7f10025a;
		public static final int mpweex_share_to_wechat_moments = 0x7f10025b;
		public static final int mpweex_site_selection = 0x7f10025c;
		public static final int mpweex_sure_current_address = 0x7f10025d;
		public static final int mpweex_take_photos_perms = 0x7f10025e;
		public static final int mpweex_title = 0x7f10025f;
		public static final int mpweex_title_settings_dialog = 0x7f100260;
		public static final int mpweex_to_gallery_perms = 0x7f100261;
		public static final int mpweex_unionpay_checkout = 0x7f100262;
		public static final int mpweex_upload_file_perms = 0x7f100263;
		public static final int mpweex_view_more = 0x7f100264;
		/**
		 * End of the run: 0x7f1001f7 plus 110 gives 0x7f100265, which accounts for all 111
		 * consecutive string entries.
		 */
		public static final int mpweex_zq_phonenumber = 0x7f100265;

		private StringRes() {
		}
	}

	/**
	 * Raw resources, type byte 0x0f; Resources.openRawResource returns an InputStream over the
	 * packaged bytes of the entry, and the caller has to close it.
	 */
	public static final class RawRes {
		public static final int beep = 0x7f0f0000;

		private RawRes() {
		}
	}

	/**
	 * The 29 entries here are consecutive, from 0x7f0c01c7 to 0x7f0c01e3; an Activity can also
	 * pass one of them to setContentView, which inflates it into the window.
	 */
	public static final class LayoutRes {
		/**
		 * Layout ids, type byte 0x0c, resolved through a LayoutInflater. The view ids the layouts
		 * contain are in IdRes.
		 */
		public static final int mpweex_activity = 0x7f0c01c7;
		public static final int mpweex_dialog = 0x7f0c01c8;
		public static final int mpweex_dialog_coupon = 0x7f0c01c9;
		public static final int mpweex_errorview_h = 0x7f0c01ca;
		public static final int mpweex_errorview_v = 0x7f0c01cb;
		public static final int mpweex_game = 0x7f0c01cc;
		public static final int mpweex_getphonenumber_dialog = 0x7f0c01cd;
		public static final int mpweex_griditem = 0x7f0c01ce;
		public static final int mpweex_item_area = 0x7f0c01cf;
		public static final int mpweex_item_poi = 0x7f0c01d0;
		public static final int mpweex_layout_card_back = 0x7f0c01d1;
		public static final int mpweex_layout_card_front = 0x7f0c01d2;
		public static final int mpweex_layout_linkage = 0x7f0c01d3;
		public static final int mpweex_layout_popup = 0x7f0c01d4;
		public static final int mpweex_loadview_h = 0x7f0c01d5;
		public static final int mpweex_loadview_v = 0x7f0c01d6;
		public static final int mpweex_login_dialog = 0x7f0c01d7;
		public static final int mpweex_map = 0x7f0c01d8;
		public static final int mpweex_mis = 0x7f0c01d9;
		public static final int mpweex_mis_fragment = 0x7f0c01da;
		public static final int mpweex_mis_item_camera = 0x7f0c01db;
		public static final int mpweex_mis_item_folder = 0x7f0c01dc;
		public static final int mpweex_mis_item_image = 0x7f0c01dd;
		public static final int mpweex_photo_preview = 0x7f0c01de;
		public static final int mpweex_pickerview = 0x7f0c01df;
		public static final int mpweex_pickerview_time = 0x7f0c01e0;
		public static final int mpweex_pickerview_topbar = 0x7f0c01e1;
		public static final int mpweex_progress_dialog = 0x7f0c01e2;
		/**
		 * Same name as StringRes.mpweex_scan, which is 0x7f100254, but a separate id with type
		 * byte 0x0c; only the holder class named in the reference decides which of the two is
		 * read.
		 */
		public static final int mpweex_scan = 0x7f0c01e3;

		private LayoutRes() {
		}
	}

	/**
	 * View ids, type byte 0x09, matched by View.findViewById against the ids given to views in the
	 * layouts; an id that no view in the searched tree carries yields null, not an exception.
	 * Values rise in field order but skip entries, for example 0x7f090070 then 0x7f0900ca, so one
	 * id cannot be worked out from its neighbour.
	 */
	public static final class IdRes {
		public static final int brightness_changed = 0x7f090070;
		public static final int card_back_container = 0x7f0900ca;
		public static final int card_front_container = 0x7f0900cc;
		public static final int category_btn = 0x7f0900cd;
		public static final int checkmark = 0x7f0900de;
		public static final int cover = 0x7f09010f;
		public static final int day = 0x7f090114;
		public static final int decode = 0x7f090117;
		public static final int decode_failed = 0x7f090118;
		public static final int decode_succeeded = 0x7f090119;
		public static final int fl_back = 0x7f09017d;
		public static final int footer = 0x7f090181;
		public static final int grid = 0x7f090192;
		public static final int hour = 0x7f0901af;
		public static final int image = 0x7f0901bb;
		public static final int image_grid = 0x7f0901be;
		public static final int indicator = 0x7f0901e4;
		public static final int item_img = 0x7f0901f3;
		public static final int item_root = 0x7f0901f5;
		public static final int item_sign = 0x7f0901f6;
		public static final int item_text = 0x7f0901f7;
		public static final int iv_back = 0x7f090206;
		public static final int iv_close = 0x7f09020c;
		public static final int iv_coin = 0x7f09020d;
		public static final int iv_selected = 0x7f090238;
		public static final int iv_shadow = 0x7f090239;
		public static final int layout_linkage = 0x7f090245;
		public static final int layout_tab = 0x7f090246;
		public static final int ll_coupon = 0x7f09027e;
		public static final int ll_indicator = 0x7f090294;
		public static final int ll_title = 0x7f0902bd;
		public static final int mAddress = 0x7f0902e3;
		public static final int mBackTop = 0x7f0902e4;
		public static final int mBottom = 0x7f0902e5;
		public static final int mFrontBottom = 0x7f0902e6;
		public static final int mName = 0x7f0902e8;
		public static final int mRecyclerView = 0x7f0902eb;
		public static final int mSelect = 0x7f0902ec;
		public static final int mWebViewContainer = 0x7f0902f1;
		public static final int mask = 0x7f0902fa;
		public static final int min = 0x7f090306;
		public static final int month = 0x7f090309;
		public static final int mpweexContainer = 0x7f090311;
		public static final int mpweexDialogAvatar = 0x7f090312;
		public static final int mpweexDialogBtnRoot = 0x7f090313;
		public static final int mpweexDialogCancelBtn = 0x7f090314;
		public static final int mpweexDialogEdit = 0x7f090315;
		public static final int mpweexDialogMPIcon = 0x7f090316;
		public static final int mpweexDialogMPName = 0x7f090317;
		public static final int mpweexDialogMessage = 0x7f090318;
		public static final int mpweexDialogNickName = 0x7f090319;
		public static final int mpweexDialogOKBtn = 0x7f09031a;
		public static final int mpweexDialogPermDesc = 0x7f09031b;
		public static final int mpweexDialogPhoneNumber = 0x7f09031c;
		public static final int mpweexDialogTMRoot = 0x7f09031d;
		public static final int mpweexDialogTitle = 0x7f09031e;
		public static final int mpweexDialogUserInfo = 0x7f09031f;
		public static final int mpweexErrorBtn = 0x7f090320;
		public static final int mpweexErrorImg = 0x7f090321;
		public static final int mpweexJSLogClearBtn = 0x7f090322;
		public static final int mpweexJSLogCloseBtn = 0x7f090323;
		public static final int mpweexJSLogRoot = 0x7f090324;
		public static final int mpweexJSLogTV = 0x7f090325;
		public static final int mpweexLoadingIdt = 0x7f090326;
		public static final int mpweexLoadingImg = 0x7f090327;
		public static final int mpweexRootView = 0x7f090328;
		public static final int mpweexScanLightBtn = 0x7f090329;
		public static final int mpweexScanLightTip = 0x7f09032a;
		public static final int mpweexScanTip = 0x7f09032b;
		public static final int mpweexToolbar = 0x7f09032c;
		public static final int mpweex_photo_preview_root = 0x7f09032d;
		/**
		 * Being an application id, with package byte 0x7f, it is accepted as a key by
		 * View.setTag(int, Object), which throws IllegalArgumentException for keys that are not
		 * application resource ids.
		 */
		public static final int mpweex_tag_position = 0x7f09032e;
		public static final int name = 0x7f090335;
		public static final int options1 = 0x7f090357;
		public static final int options2 = 0x7f090358;
		public static final int options3 = 0x7f090359;
		public static final int optionspicker = 0x7f09035b;
		public static final int path = 0x7f09036d;
		public static final int preview_view = 0x7f09038d;
		public static final int quit = 0x7f0903a7;
		public static final int restart_preview = 0x7f0903eb;
		public static final int return_scan_result = 0x7f0903f4;
		public static final int rl_content = 0x7f090416;
		public static final int second = 0x7f09047b;
		public static final int size = 0x7f0904a3;
		public static final int timepicker = 0x7f0904fb;
		public static final int tvTitle = 0x7f090538;
		public static final int tv_back_title = 0x7f09057b;
		public static final int tv_cancel = 0x7f09058c;
		public static final int tv_coupon_back_tip = 0x7f0905b9;
		public static final int tv_coupon_front_tip = 0x7f0905bc;
		public static final int tv_front_title = 0x7f0905ed;
		public static final int tv_money = 0x7f090610;
		public static final int tv_name = 0x7f090615;
		public static final int tv_receive = 0x7f09065b;
		public static final int tv_title = 0x7f0906a0;
		public static final int viewPager = 0x7f0906df;
		public static final int viewfinder_view = 0x7f0906e7;
		public static final int vp_main = 0x7f0906ed;
		public static final int year = 0x7f090704;

		private IdRes() {
		}
	}

	/**
	 * Drawable ids, type byte 0x08, resolved with Resources.getDrawable. The values are not one
	 * block: mis_text_indicator is 0x7f08016c, the next field is 0x7f08016e, and weex_error sits
	 * far above at 0x7f080247.
	 */
	public static final class DrawableRes {
		public static final int mis_text_indicator = 0x7f08016c;
		public static final int mpweex_area_pickers_selected = 0x7f08016e;
		public static final int mpweex_bg_back = 0x7f08016f;
		public static final int mpweex_bg_coupon_back_left = 0x7f080170;
		public static final int mpweex_bg_coupon_back_right = 0x7f080171;
		public static final int mpweex_bg_coupon_front_four_sign = 0x7f080172;
		public static final int mpweex_bg_coupon_front_left = 0x7f080173;
		public static final int mpweex_bg_coupon_front_right = 0x7f080174;
		public static final int mpweex_bg_coupon_front_shadow = 0x7f080175;
		public static final int mpweex_bg_coupon_front_two_sign = 0x7f080176;
		public static final int mpweex_bg_front = 0x7f080177;
		public static final int mpweex_bg_seal = 0x7f080178;
		public static final int mpweex_btn_poi_selection = 0x7f080179;
		public static final int mpweex_btn_theme = 0x7f08017a;
		/**
		 * ColorRes has a field with the same name, 0x7f0600b7; the two are separate entries of
		 * different types, and a color getter needs the ColorRes one.
		 */
		public static final int mpweex_dialog_btn_selector = 0x7f08017b;
		public static final int mpweex_divider_alpha = 0x7f08017c;
		public static final int mpweex_divider_h = 0x7f08017d;
		public static final int mpweex_divider_v = 0x7f08017e;
		public static final int mpweex_ic_back = 0x7f08017f;
		public static final int mpweex_ic_camera = 0x7f080180;
		public static final int mpweex_ic_close = 0x7f080181;
		public static final int mpweex_ic_close_cross = 0x7f080182;
		public static final int mpweex_ic_coin = 0x7f080183;
		public static final int mpweex_ic_default_checked = 0x7f080184;
		public static final int mpweex_ic_default_image = 0x7f080185;
		public static final int mpweex_ic_light_off = 0x7f080186;
		public static final int mpweex_ic_light_on = 0x7f080187;
		public static final int mpweex_ic_location = 0x7f080188;
		public static final int mpweex_ic_logo = 0x7f080189;
		public static final int mpweex_ic_logo_round = 0x7f08018a;
		public static final int mpweex_ic_maintain_tip = 0x7f08018b;
		public static final int mpweex_ic_more = 0x7f08018c;
		public static final int mpweex_ic_noimage = 0x7f08018d;
		public static final int mpweex_ic_nonetwork = 0x7f08018e;
		public static final int mpweex_ic_option = 0x7f08018f;
		public static final int mpweex_ic_right_arrow = 0x7f080190;
		public static final int mpweex_ic_selected = 0x7f080191;
		public static final int mpweex_ic_sign = 0x7f080192;
		public static final int mpweex_ic_spinner = 0x7f080193;
		public static final int mpweex_ic_title_left = 0x7f080194;
		public static final int mpweex_ic_title_right = 0x7f080195;
		public static final int mpweex_ic_unselected = 0x7f080196;
		public static final int mpweex_ic_zqmark = 0x7f080197;
		public static final int mpweex_light_btn_bg_selector = 0x7f080198;
		public static final int mpweex_retry_btn_bg = 0x7f080199;
		public static final int weex_error = 0x7f080247;

		private DrawableRes() {
		}
	}

	/**
	 * Dimension ids, type byte 0x07. Numbers in names such as mpweex_font14 or mpweex_space144 are
	 * part of the name only; the size comes from the resource table, and
	 * Resources.getDimensionPixelSize converts it to pixels for the current display density, so
	 * one id can give different pixel counts on different screens.
	 */
	public static final class DimenRes {
		public static final int mpweex_btn_radius = 0x7f0700cb;
		public static final int mpweex_dialog_btn_size = 0x7f0700cc;
		public static final int mpweex_dialog_message_font_size = 0x7f0700cd;
		public static final int mpweex_dialog_padding = 0x7f0700ce;
		public static final int mpweex_dialog_padding_l = 0x7f0700cf;
		public static final int mpweex_dialog_padding_s = 0x7f0700d0;
		public static final int mpweex_dialog_radius = 0x7f0700d1;
		public static final int mpweex_dialog_title_font_size = 0x7f0700d2;
		public static final int mpweex_font12 = 0x7f0700d3;
		public static final int mpweex_font13 = 0x7f0700d4;
		public static final int mpweex_font14 = 0x7f0700d5;
		public static final int mpweex_font16 = 0x7f0700d6;
		public static final int mpweex_font18 = 0x7f0700d7;
		public static final int mpweex_font20 = 0x7f0700d8;
		public static final int mpweex_font24 = 0x7f0700d9;
		public static final int mpweex_mis_folder_cover_size = 0x7f0700da;
		public static final int mpweex_mis_image_size = 0x7f0700db;
		public static final int mpweex_mis_space_size = 0x7f0700dc;
		public static final int mpweex_mp_icon_size = 0x7f0700dd;
		public static final int mpweex_navbar_back_icon_width = 0x7f0700de;
		public static final int mpweex_navbar_divider_padding = 0x7f0700df;
		public static final int mpweex_navbar_icon_font_size = 0x7f0700e0;
		public static final int mpweex_navbar_icon_padding = 0x7f0700e1;
		public static final int mpweex_navbar_icon_padding2 = 0x7f0700e2;
		public static final int mpweex_navbar_icon_size = 0x7f0700e3;
		public static final int mpweex_navbar_indicator_h = 0x7f0700e4;
		public static final int mpweex_navbar_indicator_w = 0x7f0700e5;
		public static final int mpweex_navbar_padding_lr = 0x7f0700e6;
		public static final int mpweex_navbar_radius = 0x7f0700e7;
		public static final int mpweex_padding12 = 0x7f0700e8;
		public static final int mpweex_padding18 = 0x7f0700e9;
		public static final int mpweex_padding8 = 0x7f0700ea;
		public static final int mpweex_space06 = 0x7f0700eb;
		public static final int mpweex_space08 = 0x7f0700ec;
		public static final int mpweex_space12 = 0x7f0700ed;
		public static final int mpweex_space144 = 0x7f0700ee;
		public static final int mpweex_space16 = 0x7f0700ef;
		public static final int mpweex_space168 = 0x7f0700f0;
		public static final int mpweex_space24 = 0x7f0700f1;
		public static final int mpweex_space30 = 0x7f0700f2;
		public static final int mpweex_space32 = 0x7f0700f3;
		public static final int mpweex_space36 = 0x7f0700f4;
		public static final int mpweex_space40 = 0x7f0700f5;
		public static final int mpweex_space48 = 0x7f0700f6;
		public static final int mpweex_space64 = 0x7f0700f7;
		public static final int mpweex_space72 = 0x7f0700f8;

		private DimenRes() {
		}
	}

	/**
	 * Color ids, type byte 0x06, read with Resources.getColor or getColorStateList; entries rise
	 * in field order with gaps, such as 0x7f0600b7 followed by 0x7f0600e2, so no value can be
	 * derived from its neighbour.
	 */
	public static final class ColorRes {
		public static final int mpweexActionSheetTextColor = 0x7f06009f;
		public static final int mpweexCameraTextColor = 0x7f0600a0;
		public static final int mpweexColorAccent = 0x7f0600a1;
		public static final int mpweexColorButtonNormal = 0x7f0600a2;
		public static final int mpweexColorPrimary = 0x7f0600a3;
		public static final int mpweexColorPrimaryDark = 0x7f0600a4;
		public static final int mpweexCouponBackTip = 0x7f0600a5;
		public static final int mpweexCouponBackTitle = 0x7f0600a6;
		public static final int mpweexCouponFrontTip = 0x7f0600a7;
		public static final int mpweexCouponFrontTitleColor = 0x7f0600a8;
		public static final int mpweexCouponMoney = 0x7f0600a9;
		public static final int mpweexCouponReceive = 0x7f0600aa;
		public static final int mpweexDialogAlertBtnColor = 0x7f0600ab;
		public static final int mpweexDialogBgColor = 0x7f0600ac;
		public static final int mpweexDialogBtnColor = 0x7f0600ad;
		public static final int mpweexDialogMaskColor = 0x7f0600ae;
		public static final int mpweexDialogPressedBgColor = 0x7f0600af;
		public static final int mpweexPoiSelectionBgColor = 0x7f0600b0;
		public static final int mpweexProgressDialogBgColor = 0x7f0600b1;
		public static final int mpweexSplitColor = 0x7f0600b2;
		public static final int mpweexSplitLineColor = 0x7f0600b3;
		public static final int mpweexTextColor = 0x7f0600b4;
		public static final int mpweexTextColor2 = 0x7f0600b5;
		public static final int mpweexTextColor3 = 0x7f0600b6;
		public static final int mpweex_dialog_btn_selector = 0x7f0600b7;
		public static final int possible_result_points = 0x7f0600e2;
		public static final int result_view = 0x7f0600f4;
		public static final int viewfinder_laser = 0x7f06011d;
		public static final int viewfinder_mask = 0x7f06011e;

		private ColorRes() {
		}
	}

	/**
	 * Boolean ids, type byte 0x05, read with Resources.getBoolean; the value can differ between
	 * resource configurations, so it has to be read at run time from the current Resources.
	 */
	public static final class BoolRes {
		public static final int weex_is_right_to_left = 0x7f050004;

		private BoolRes() {
		}
	}

	/**
	 * Attribute ids, type byte 0x04, and the same values that make up the StyleableRes arrays;
	 * changing one here without the matching array entry leaves obtainStyledAttributes asking for
	 * a different attribute than its position field assumes.
	 */
	public static final class AttrRes {
		public static final int indicatorColor = 0x7f040138;
		public static final int indicatorName = 0x7f040139;
		public static final int maxHeight = 0x7f0401c5;
		public static final int maxWidth = 0x7f0401c7;
		public static final int minHeight = 0x7f0401cf;
		public static final int minWidth = 0x7f0401d0;
		public static final int radius = 0x7f040227;
		public static final int radius_left_bottom = 0x7f040228;
		public static final int radius_left_top = 0x7f040229;
		public static final int radius_right_bottom = 0x7f04022a;
		public static final int radius_right_top = 0x7f04022b;

		private AttrRes() {
		}
	}

	/**
	 * Array ids, type byte 0x03; the entry is read with the Resources array getter that fits the
	 * kind of array declared in the resource, such as getStringArray or getIntArray.
	 */
	public static final class ArrayRes {
		public static final int mpweex_maintain_reason = 0x7f030000;

		private ArrayRes() {
		}
	}

	/**
	 * Animation ids, type byte 0x01, for AnimationUtils.loadAnimation or
	 * Activity.overridePendingTransition. The entries are consecutive: 0x7f010011 plus 10 is
	 * 0x7f01001b, so the block holds 11 ids.
	 */
	public static final class AnimRes {
		public static final int mpweex_bottom_in = 0x7f010011;
		public static final int mpweex_bottom_out = 0x7f010012;
		public static final int mpweex_new_scale_in = 0x7f010013;
		public static final int mpweex_pop_hide = 0x7f010014;
		public static final int mpweex_pop_show = 0x7f010015;
		public static final int mpweex_scale_in = 0x7f010016;
		public static final int mpweex_scale_out = 0x7f010017;
		public static final int mpweex_slide_left_in = 0x7f010018;
		public static final int mpweex_slide_left_out = 0x7f010019;
		public static final int mpweex_slide_right_in = 0x7f01001a;
		public static final int mpweex_slide_right_out = 0x7f01001b;

		private AnimRes() {
		}
	}
}
