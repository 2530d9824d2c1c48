/*
 * Builds the home tab: a banner carousel, a four-entry top tab grid, a paged menu and a notice
 * button, then starts requests for banners, the app version, service organization info, notices
 * and, when logged in, user info. Each request goes through createTask with a TaskCallable whose
 * doInBackground returns either the result or the caught ApiException, and onPostExecute branches
 * on its type. Shared fields tie these steps together: bannerLoaded and bannerList decide what a
 * banner click does, and userRepository is what loadUserInfo writes to. Showing the tab again
 * through onHiddenChanged reloads user info.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.alronor.sanyawallet.ui.bus.transfer.adapter.BusPathPagerAdapter;
import com.lms.support.core.EventDispatcher;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.NetworkUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.belvabex.mpweex.MpWeexManager;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.NoticeStore;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.ChangeTabEvent;
import com.alronor.sanyawallet.model.LoginConflictEvent;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.model.OrganizationModel_;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.home.NoticeActivity;
import com.alronor.sanyawallet.ui.home.fragment.FixMenuFragment;
import com.alronor.sanyawallet.ui.life.AMapTrafficActivity;
import com.alronor.sanyawallet.ui.login.LoginActivity;
import com.alronor.sanyawallet.ui.main.BannerImageLoader;
import com.alronor.sanyawallet.ui.main.adapter.TopTabAdapter;
import com.alronor.sanyawallet.ui.purse.PurseActivity;
import com.alronor.sanyawallet.ui.recharge.RechargeActivity;
import com.alronor.sanyawallet.ui.routeplan.RoutePlanActivity;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.ObjectBoxHelper;
import com.alronor.sanyawallet.util.DensityUtil;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.AppUpdater;
import com.alronor.sanyawallet.util.ApkInstaller;
import com.alronor.sanyawallet.util.ModelConverter;
import com.alronor.sanyawallet.util.NotificationAlerter;
import com.alronor.sanyawallet.util.AppNavigator;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.swagger.client.ApiException;
import io.swagger.client.api.SysApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.AdvertisementModel;
import io.swagger.client.model.AppVersionModel;
import io.swagger.client.model.ServiceModel;
import io.swagger.client.model.UsersModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要包含 首页部分的Tab
 */

public class HomeFragment extends BaseFragment {
	private static final String TAG = HomeFragment.class.getSimpleName() ;
	@BindView(R.id.home_banner) Banner mBanner;
	@BindView(R.id.mTopTabRecyclerView) RecyclerView mTopTabRecyclerView;
	@BindView(R.id.iv_notice) BGABadgeImageView iv_notice;
	@BindView(R.id.menuViewPager) ViewPager menuViewPager;
	@BindView(R.id.menuPointLinear) LinearLayout menuPointLinear;

	/**
	 * Measured once in setupBannerLayout; the height is derived from the width, not taken from the
	 * layout.
	 */
	private int bannerWidth, bannerHeight;
	/**
	 * True once the banner shows the ads in bannerList; while false, clicks fall back to the
	 * placeholder handling in setupBanner.
	 */
	private boolean bannerLoaded = false;
	/**
	 * A field that setupBanner does not clear, so it keeps its ads when the view is recreated.
	 */
	private List<AdvertisementModel> bannerList = new ArrayList<>();
	/**
	 * Placeholder drawables shown until the ad list arrives.
	 */
	private List<Integer> bannerImages = new ArrayList<>();

	/**
	 * Holds the last version answer from checkAppVersion.
	 */
	AppVersionModel appVersion = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home, container, false);
		// Binding must come before setupBannerLayout and loadHomeData, since both use the bound
		// views.
		ButterKnife.bind(this, rootView);
		setupBannerLayout();
		loadHomeData();
		return rootView;
	}

	private void setupBannerLayout() {
		// 在此期间布局刚渲染完成，可以获取到准确的加载完成图片大小
		mBanner.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					// 获取控件宽度与高度
					@Override
					public void onGlobalLayout() {

						mBanner.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);// 防止重复调用这个函数

						bannerWidth = mBanner.getWidth();
						// Integer math gives a 9:4 ratio with the division done first: width 1080
						// gives 1080 / 9 = 120, times 4 = 480, while width 100 gives 11 * 4 = 44.
						bannerHeight = bannerWidth / 9 * 4;

						// The new params carry no margins or rules from the layout file, so the 10
						// dp side margins are set on them here.
						RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
								bannerWidth, bannerHeight);
						bannerParams.setMarginStart(DensityUtil.dp2px(getContext(),10));
						bannerParams.setMarginEnd(DensityUtil.dp2px(getContext(),10));
						mBanner.setLayoutParams(bannerParams);
					}

				});
	}

	/**
	 * 加载服务器数据
	 */
	private void loadHomeData() {
		// In this class, userRepository is assigned inside syncUser, when logged in, and by
		// onCarCodeClick when still unset. loadUserInfo reads it, so syncUser must run before it.
		syncUser();
		setupBanner();
		setupTopTab();
		setupMenuPager();
		// 检查新版本
		checkAppVersion();
		// 服务组织
		loadServiceInfo();
		boolean isLogined =	UserSession.get().isLoggedIn();
		if (isLogined) {
			loadUserInfo();

			// setupBanner has just reset bannerLoaded, so this pushes whatever bannerList already
			// holds; on the first view it is empty, but after a view is recreated the earlier ads
			// are shown without waiting for loadBanners.
			if (!bannerLoaded && bannerList.size() > 0) {
				mBanner.update(bannerList);
				bannerLoaded = true;
			}
		}
		// Runs whether or not the user is logged in.
		checkNotice();
	}

	private void loadServiceInfo() {
		// The service info request hands an ApiException back as its result instead of throwing
		// it, and that error is ignored.
		createTask().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				SysApi sysApi = new SysApi();
				try {
					return (T) sysApi.getServiceInfo();
				} catch (ApiException e) {
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T resp) {
				if (resp instanceof ServiceModel) {
					OrganizationModel data = ModelConverter.toOrganizationModel((ServiceModel) resp);
					// Stored organization entries matched by removeByPrefix on the leo property
					// are removed first, then the converted service model is inserted.
					ObjectBoxHelper.removeByPrefix(OrganizationModel.class, OrganizationModel_.leo,"leo");
					ObjectBoxHelper.insert(data);
				} else if (resp instanceof ApiException) {
				}
			}
		}));
	}
	/**
	 * Acts only when logged in: it creates userRepository, reports the user number to
	 * MobclickAgent as the signed-in profile, and opens the MpWeex account with the stored user's
	 * details if MpWeex is not logged in yet.
	 */
	public void syncUser() {
		//判断用户是否登录
		boolean isLogin = UserSession.get().isLoggedIn();
		if (isLogin) {
			userRepository = new UserManager();
			UserModel user = userRepository.getUser();
			MobclickAgent.onProfileSignIn(String.valueOf(user.getUno()));
			if(!MpWeexManager.getInstance().isLoggedIn()) {
				MpWeexManager.getInstance().openAccountFull(user.getUno(), user.getPhoneno(), null, user.getGender(), null, null, user.getNickname(false), null, null, null);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 配置banner
	 */
	private void setupBanner() {
		mBanner.setImageLoader(new BannerImageLoader(TAG));
		mBanner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
				// Chooses between server ads and the placeholder: position indexes bannerList only
				// while bannerLoaded is true.
				if(bannerLoaded) {
					AdvertisementModel advertisementModel = bannerList.get(position);
					// Ads whose isjump is not 1 do nothing on click.
					if (advertisementModel.getIsjump() == 1) {
						// 内部跳转
						String advUrl;
						// 判断是否支持免登录
						if (advertisementModel.getIsvalidate() == 1 && !UserSession.get().isLoggedIn()) {
							// An ad that requires validation sends a logged-out user to login
							// instead of opening its page.
							Intent intent = new Intent(getActivity(), LoginActivity.class);
							startActivity(intent);
						} else {
							if (UserSession.get().isLoggedIn()) {
								// The phone number is added as a query parameter, joined with &
								// when weburl already has a query, so page?x=1 becomes
								// page?x=1&phone=N and page becomes page?phone=N.
								advUrl = advertisementModel.getWeburl()
										+ (advertisementModel.getWeburl().contains("?") ? "&" : "?")
										+ "phone=" + UserSession.get().getPhone();
							} else {
								advUrl = advertisementModel.getWeburl();
							}
							Intent intent = new Intent(getActivity(), CommonWebActivity.class);
							intent.putExtra("type", CommonWebActivity.WebPageType.ACTIVITY);
							intent.putExtra("IS_SHOW_TITLE", true);
							intent.putExtra("URL", advUrl);
							startActivity(intent);
						}
					}
				} else {
					// Before ads arrive, only the first placeholder slide opens a page.
					if (position == 0) {
						//业务规范
						Intent intent = new Intent(getActivity(),CommonWebActivity.class);
						intent.putExtra("type", CommonWebActivity.WebPageType.DY_MENU);
						intent.putExtra("IS_HTML_TITLE", "业务规范");
						intent.putExtra("url","http://docs.example/businessspecifications/businessspecifications.html");
						startActivity(intent);
					}
				}
			}
		});
		// Each call resets the carousel to the single placeholder and marks banners as not loaded
		// until loadBanners succeeds.
		bannerImages.clear();
		bannerLoaded = false;
		bannerImages.add(R.drawable.adv_00);

		mBanner.setDelayTime(4000);                                 // 设置轮播时间
		mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);      // 设置风格
		mBanner.setIndicatorGravity(BannerConfig.RIGHT);            // 设置指示器显示位置
		mBanner.setBannerAnimation(Transformer.Default);            // 设置动画效果
		mBanner.setImages(bannerImages);                            // 设置图片集合
		mBanner.start();

		loadBanners();
	}

	private void loadBanners() {
		createTask().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				try {
					// Requests the ad list with the arguments 0, 0 and 20.
					return (T) new SysApi().getAdList(0, 0, 20);
				} catch (ApiException e) {
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T resp) {
				// Only a List response replaces the banner; an ApiException leaves the banner and
				// bannerLoaded as they were.
				if (resp instanceof List) {
					List<AdvertisementModel> list = (List)resp;
					bannerList.clear();
					bannerList.addAll(list);
					mBanner.update(bannerList);
					bannerLoaded = true;
				}
			}
		}));
	}

	UserManager userRepository;

	/**
	 * Fetches the server profile: on success the converted model is written through
	 * userRepository, on error code 1006 the session ends, and any other error is ignored.
	 */
	public void loadUserInfo() {
		createTask().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				UserApi2 userApi = new UserApi2();
				try {
					return (T) userApi.getUserinfo();
				} catch (ApiException e) {
					e.printStackTrace();
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T resp) {
				if (resp instanceof UsersModel) {
					UsersModel data = (UsersModel) resp;
					userRepository.updateUser(ModelConverter.toUserModel(data));
				} else if (resp instanceof ApiException) {
					int code = ((ApiException) resp).getCode();
					// Error code 1006 clears the session and stored user, saves the change and tells the
					// main screen, before opening the login screen in its conflict mode.
					if (code == 1006) {
						ToastUtil.showMessage(getContext(), "您的账号已在其他设备登录.\n请重新登录!");
						UserSession.get().setLoggedIn(false);
						new UserManager().clearUser();
						EventDispatcher.save(getContext(), UserSession.get());
						org.greenrobot.eventbus.EventBus.getDefault().post(new LoginConflictEvent());
						Intent intent = new Intent(getContext(), LoginActivity.class);
						intent.putExtra("type", LoginActivity.LoginMode.CONFLICT);
						intent.putExtra("tipmsg", ((ApiException) resp).getMessage());
						startActivity(intent);
					}
				}
			}
		}));
	}

	private void setupTopTab() {
		// Positions follow TopTabAdapter's list: 0 is the car code, 1 the wallet, 2 the traffic
		// map, and any other position, here 3, route planning.
		TopTabAdapter topTabAdapter = new TopTabAdapter(new TopTabAdapter.OnTabClickListener() {
			@Override
			public void onClick(int position) {
				switch (position) {
					case 0:
						onCarCodeClick();
						break;
					case 1:
						// ensureLoggedIn returns true after it has opened the login screen, so the
						// wallet opens only for a logged-in user.
						if (!ensureLoggedIn()) {
							// 虚拟钱包
							startActivity(new Intent(getActivity(), PurseActivity.class));
						}
						break;
					case 2:
						openTrafficMap();
						break;
					default:
						openRoutePlan();
						break;
				}
			}
		});

		// Four columns fit the four tabs in one row.
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false);
		mTopTabRecyclerView.setLayoutManager(layoutManager);
		mTopTabRecyclerView.setAdapter(topTabAdapter);
	}

	private void setupMenuPager() {
		// menuPointLinear must hold one dot per page, since onPageSelected indexes its children by
		// page position.
		List<Fragment> menuFragments = new ArrayList<>();
		menuFragments.add(new FixMenuFragment());
		BusPathPagerAdapter adapter = new BusPathPagerAdapter(getChildFragmentManager(), menuFragments);
		menuViewPager.setAdapter(adapter);
		menuViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Highlights the selected dot and resets every other dot to normal.
				menuPointLinear.getChildAt(position).setBackgroundResource(R.drawable.shape_main_menu_select);
				for (int i = 0; i < menuPointLinear.getChildCount(); i++) {
					if (i != position) {
						menuPointLinear.getChildAt(i).setBackgroundResource(R.drawable.shape_main_menu_normal);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Runs a login check, an analytics event and a network check, then a balance check decides
	 * between opening the QR code and offering a recharge.
	 */
	private void onCarCodeClick() {
		if (ensureLoggedIn()) {
			return;
		}
		MobclickAgent.onEvent(getActivity(), "car_code");
		if (userRepository == null) {
			userRepository = new UserManager();
		}
		UserModel userModel = userRepository.getUser();
		if (!NetworkUtil.isNetworkAvailable(getActivity())) {
			ToastUtil.showToast(getActivity(), R.string.no_network);
		} else {
			// With balance 500 and limit 1000 the check fails and the recharge dialog shows; a
			// balance of 1000 passes, because equality counts as enough.
			if (userModel.getBalance() >= userModel.getLimitbalance()) {
				AppNavigator navigator = new AppNavigator();
				boolean success = navigator.requireFingerOrGesture((BaseActivity) getActivity());
				// A false result from requireFingerOrGesture switches to the QR code tab through
				// ChangeTabEvent; on true nothing more happens here.
				if (!success) {
					org.greenrobot.eventbus.EventBus.getDefault().post(new ChangeTabEvent(ChangeTabEvent.QRCODE));
				}
			} else {
				// 弹出充值对话框
				CharSequence[] items = {getString(R.string.recharge)};
				// The message shows the limit as converted by TextFormatter.centsToYuan.
				ChoiceDialog.show(getActivity(),
						getString(R.string.money_less, TextFormatter.centsToYuan(userModel.getLimitbalance())),
						items, new ChoiceDialog.ChoiceListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					Intent intent = null;
					// Recharge is the only choice, index 0, so any other index leaves intent null
					// and nothing opens.
					switch (which) {
						case 0:
							intent = new Intent(getActivity(), RechargeActivity.class);
							break;
					}
					if (intent != null) {
						startActivity(intent);
					}
				}
				});
			}
		}
	}

	/**
	 * Returns true when the user is not logged in, after opening the login screen; callers go on
	 * only when it returns false.
	 */
	private boolean ensureLoggedIn() {
		if (!UserSession.get().isLoggedIn()) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			return true;
		}
		return false;
	}

	private void openTrafficMap() {
		Intent intent = new Intent(getActivity(), AMapTrafficActivity.class);
		intent.putExtra("type", 6);
		MobclickAgent.onEvent(getActivity(), "traffic");
		startActivity(intent);
	}

	/**
	 * Unlike the other openers, this one starts the activity through the host activity.
	 */
	private void openRoutePlan() {
		Intent trafficIntent = new Intent(getActivity(), RoutePlanActivity.class);
		MobclickAgent.onEvent(getActivity(), "plan");
		getActivity().startActivity(trafficIntent);
	}

	/**
	 * Opening the notices also hides the badge that checkNotice set.
	 */
	@OnClick(R.id.iv_notice)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_notice:
				startActivity(new Intent(getActivity(), NoticeActivity.class));
				if (iv_notice.isShowBadge()) {
					iv_notice.hiddenBadge();
				}
				break;
		}
	}

	/**
	 *  检查是否有新版本
	 */
	public void checkAppVersion() {
		createTask().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				try {
					// Sends the platform, the package name and the local version code, and returns
					// an ApiException instead of throwing it.
					return (T) new SysApi().checkAppUpdate("android", getActivity().getPackageName(), ApkInstaller.getVersionCode(getActivity()));
				} catch (ApiException e) {
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T resp) {

				if (resp instanceof AppVersionModel) {
					// The answer is kept in the field, and a prompt appears only when the server's
					// version code is greater than the local one: server 12 against local 11
					// prompts, 11 against 11 does not.
					appVersion = (AppVersionModel)resp;
					//如果服务器端的版本号大于本地的版本号
					if (appVersion.getVersioncode() <= ApkInstaller.getVersionCode(getContext())) {
					} else { // 需要检查新版本
						AppUpdater updater = new AppUpdater(getContext(), getActivity(), appVersion);
						updater.showUpdatePrompt();
					}
				}
			}
		}));
	}

	private void checkNotice() {
		createTask().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				try {
					SysApi apiController = new SysApi();
					NoticeStore store = new NoticeStore();
					// Passes the arguments 0 and 10 and NoticeStore's latestCreateTime.
					return (T) apiController.getNoticeList(0, 10, store.latestCreateTime());
				} catch (ApiException e) {
					e.printStackTrace();
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T resp) {
				if (resp instanceof List) {
					List noticeList = (List) resp;
					// Any non-empty list counts as news; its contents are not read here.
					if (noticeList.size() > 0) {
						// The badge is set and the alert played only while iv_notice.isShowBadge() is false,
						// so repeated checks don't replay the alert.
						if(!iv_notice.isShowBadge()){
							iv_notice.showCirclePointBadge();
							NotificationAlerter.getInstance().playAlert();
						}
					}
				} else if (resp instanceof ApiException) {
				}
			}
		}));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// On becoming visible, this runs onResume, which here only calls the superclass, and
		// refreshes user info when logged in; hiding the tab does neither.
		if(!hidden){
			onResume();
			boolean isLogined =	UserSession.get().isLoggedIn();
			if (isLogined) {
				loadUserInfo();
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
