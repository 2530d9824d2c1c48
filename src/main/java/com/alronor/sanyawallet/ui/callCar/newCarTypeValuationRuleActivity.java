/*
 * Shows a remote web page in a WebView and keeps link navigation inside that WebView. Both the
 * back image in the title bar and the hardware back key step back through the WebView's history
 * first. The back image closes the activity when there is no earlier page, and the back key then
 * falls through to the default behaviour.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

public class newCarTypeValuationRuleActivity extends BaseActivity {
    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_car_type_valuation_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are null until this runs, so it has to come before the listener and
        // loadUrl calls below. It follows super.onCreate so that the views exist to be found.
        ButterKnife.bind(this);

        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With history, each tap goes back one page. On the first page canGoBack is false,
                // so the activity finishes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });


        webView.loadUrl("https://valuation.example/detail.html");

        //点击HTML界面上的一个超链接，WebView不使用系统默认的浏览器去加载，而是在当前的WebView中加载新的链接
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key, and only while history exists. Every other key, and back on
        // the first page, goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
