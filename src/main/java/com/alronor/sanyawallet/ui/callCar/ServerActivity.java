/*
 * Shows the terms-of-service page in a WebView under a title bar, and its back button closes the
 * activity. Links tapped inside the page load in the same WebView.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;

/**
 * 服务条款页面
 */

public class ServerActivity extends BaseActivity {

  @BindView(R.id.back_imag)
  ImageView backImag;
  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;
  @BindView(R.id.webView)
  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views are bound before initViews, which uses backImag and webView.
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  public boolean isLeftVisible() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_server;
  }

  /**
   * 初始化视图
   */
  private void initViews(){
    backImag.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
      finish();
    }});
    webView.loadUrl("https://rides.example/tiaokuan.html");
    // The client is set after the first load is requested, and every later link tap goes through
    // shouldOverrideUrlLoading, which reloads the URL in this view.
    webView.setWebViewClient(new WebViewClient(){
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
        view.loadUrl(url);
        return true;
      }
    });
  }
}
