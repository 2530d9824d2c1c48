/*
 * Relies on BaseActivity's hooks: getLayoutId supplies the layout, and initData does the only work
 * by turning the key into a URL with OssManager and handing it, with photoView, to
 * ImageLoader2.displayAvatar, while the other hooks are empty.
 */
package com.alronor.sanyawallet.ui.app;

import android.os.Bundle;

import butterknife.BindView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;

import leo.work.support.Base.Activity.BaseActivity;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows the image stored under the intent's "key" extra in a zoomable view.
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.photoView)
    PhotoView photoView;

    private String imageKey;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the intent carries no "key" extra, and the value goes
        // on to getUrl as is.
        imageKey = getIntent().getStringExtra("key");
        ImageLoader2.displayAvatar(context, OssManager.getInstance().getUrl(imageKey), photoView);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }
}
