/*
 * Parking landing screen with a two-image banner and four ripple buttons. onCreateView binds the
 * layout and initViews attaches the listeners. Every button reports to onComplete, which picks the
 * action by view id, while banner taps pick a screen by slide position. The lifecycle callbacks
 * start and stop the banner's auto-play, and onDestroyView releases the bindings.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.parking.ChooseCarPlateActivity;
import com.alronor.sanyawallet.ui.parking.OpenCardActivity;
import com.alronor.sanyawallet.ui.parking.RoadSideActivity;
import com.alronor.sanyawallet.ui.purse.PurseActivity;
import com.alronor.sanyawallet.widget.RippleView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the shared ripple listener for all four buttons wired in initViews.
 */
public class TabParkingFragment extends BaseFragment implements RippleView.OnRippleCompleteListener {
    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.iv_icon_3)
    ImageView ivIcon3;
    @BindView(R.id.iv_icon_4)
    ImageView ivIcon4;
    @BindView(R.id.btn_parking_roadSide)
    RippleView btnParkingRoadSide;

    @BindView(R.id.iv_icon_1)
    ImageView ivIcon1;
    @BindView(R.id.iv_icon_2)
    ImageView ivIcon2;
    @BindView(R.id.btn_parking_lot)
    RippleView btnParkingLot;
    @BindView(R.id.btn_fast_search_car)
    RippleView btnFastSearchCar;
    @BindView(R.id.center_view)
    View centerView;
    @BindView(R.id.btn_order_parking_lot)
    RippleView btnOrderParkingLot;
    @BindView(R.id.home_banner)
    Banner homeBanner;
    Unbinder unbinder;

    /**
     * Takes no arguments, so nothing has to survive in a Bundle.
     */
    public static TabParkingFragment newInstance() {
        return new TabParkingFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_parking, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * The banner gets its images, loader, auto-play and a 3000 ms delay before start is called;
     * the click listener is attached afterwards.
     */
    private void initViews() {
        btnParkingRoadSide.setOnRippleCompleteListener(this);
        btnParkingLot.setOnRippleCompleteListener(this);
        btnOrderParkingLot.setOnRippleCompleteListener(this);
        btnFastSearchCar.setOnRippleCompleteListener(this);
        // The back image closes the whole host activity, not just this fragment.
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        homeBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

            }
        });
        //设置图片集合
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.park_banner);
        list.add(R.drawable.month_card_banner);
        // The last loader set passes each list entry to Glide, so the drawable ids in the list are
        // what reach Glide's load call.
        homeBanner.setImages(list)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context)
                                .load(path)
                                .into(imageView);
                    }
                });
        //设置自动轮播
        homeBanner.isAutoPlay(true);
        //设置轮播时间
        homeBanner.setDelayTime(3000);
        homeBanner.start();
        // Positions follow the image list order: slide 0 opens the purse screen and slide 1 the
        // card screen.
        homeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent = new Intent(getActivity(), PurseActivity.class);
                        break;
                    case 1:
                        intent = new Intent(getActivity(), OpenCardActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Releases the bound views; the banner's auto-play was already stopped in onPause, which runs
     * before this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Auto-play stops while the fragment is paused. onResume turns it back on.
     */
    @Override
    public void onPause() {
        super.onPause();
        homeBanner.stopAutoPlay();
    }

    /**
     * Auto-play is requested in both onStart and onResume, and onPause stops it.
     */
    @Override
    public void onStart() {
        super.onStart();
        homeBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        homeBanner.startAutoPlay();
    }

    /**
     * Dispatches on the id of the finished ripple: the road-side and parking-lot buttons open
     * their activities, while the ordering and fast car search buttons only show a not-yet-open
     * toast. An id with no case does nothing.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.btn_parking_roadSide:
                Intent intent = new Intent();
                intent.setClass(getActivity(), RoadSideActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_parking_lot:
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), ChooseCarPlateActivity.class);
                startActivity(intent2);
                break;
            case R.id.btn_order_parking_lot:
                ToastUtil.show(getActivity(), "暂未开放,敬请期待");
                break;
            case R.id.btn_fast_search_car:
                ToastUtil.show(getActivity(), "暂未开放,敬请期待");
                break;
        }
    }
}
