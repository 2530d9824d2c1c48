/*
 * Displays a fare-rule web page for one vehicle class, chosen by the "type" string extra, and
 * titles the screen to match. "1", "2", "3" and "5" each map to their own page and title. Any
 * other non-null string falls to the same page and title as "5". Links inside the page load in
 * this WebView, and both the back image and the hardware back key step back through page history
 * before closing the activity.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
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

/**
 * 估价规则
 */
public class ValuationRuleActivity extends BaseActivity {


    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.webView)
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initWebView();
    }
    private void initWebView(){
        // Returning true after loadUrl keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // The string is the int level that TripFeeDetailActivity appended to an empty string, so
        // level 3 arrives as "3".
        switch (type){
            case "1":
                webView.loadUrl("https://rides.example/car3.html");
                tvTitle.setText("豪华车");
                break;
            case "2":
                webView.loadUrl("https://rides.example/car4.html");
                tvTitle.setText("七座商务车");
                break;
            case "3":
                webView.loadUrl("https://rides.example/car2.html");
                tvTitle.setText("舒适车");
                break;
            case "5":
                webView.loadUrl("https://rides.example/car1.html");
                tvTitle.setText("快车");
                break;
            default:
                webView.loadUrl("https://rides.example/car1.html");
                tvTitle.setText("快车");
                break;
        }
        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same history-first rule as onKeyDown, so the image and the key behave alike.
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //将keyCode(点击的键位)与KeyEvent.KEYCODE_BACK(返回键)相比较
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否有上一个页面
            if (webView.canGoBack()) {
                //有就返回上一页
                webView.goBack();
                //消费事件在这里就可以返回true
                return true;
            }
        }
        //如果没有可以返回的页面或点击的不是返回键,执行父类相应的触发事件
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_valuation_rule;
    }
}
