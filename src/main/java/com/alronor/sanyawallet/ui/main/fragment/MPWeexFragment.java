package com.alronor.sanyawallet.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.zq.ui.WXAdsView;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseFragment;

/**
 * Hosts a WXAdsView mini program and forwards the fragment's lifecycle callbacks to it.
 */
public class MPWeexFragment extends BaseFragment {


    @BindView(R.id.mpweexAdsView)
    WXAdsView mAdsView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mpweex, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mAdsView is already bound when the mini program is loaded.
        com.alibaba.fastjson.JSONObject miniProgramOption = new com.alibaba.fastjson.JSONObject();
        miniProgramOption.put("mpid","YOUR_MPID");
        miniProgramOption.put("logo","images/AAFLlQAAAWzlpHpnAgI");
        //需要打开的页面
        miniProgramOption.put("page","/index_sanya.js");

        com.alibaba.fastjson.JSONObject openOption = new com.alibaba.fastjson.JSONObject();
        //loaderTintColor  加载框底色
        openOption.put("loaderTintColor","#FFAAAAAA");

        mAdsView.load(miniProgramOption,1,openOption);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover callbacks that arrive while the view is not bound.
        if (mAdsView != null) {
            mAdsView.onActivityResume();
        }

    }

    @Override
    public void onPause() {
        // Stop-side callbacks notify the view before super, while start-side callbacks notify it
        // after super.
        if (mAdsView != null) {
            mAdsView.onActivityPause();
        }

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mAdsView != null) {
            mAdsView.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        if (mAdsView != null) {
            mAdsView.onActivityStop();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (mAdsView != null) {
            mAdsView.onActivityDestroy();
        }

        super.onDestroy();
    }
}
