package com.alronor.sanyawallet.ui.callCar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

/**
 * 电子发票查看页面: shows the issued e-invoice (extra "url") in a WebView.
 */
public class CheckInvoiceImageActivity extends BaseActivity {

    @BindView(R.id.back_imag)
    TextView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_invoice_image;
    }

    @OnClick(R.id.back_imag)
    public void onClick(View view) {
        finish();
    }
}
