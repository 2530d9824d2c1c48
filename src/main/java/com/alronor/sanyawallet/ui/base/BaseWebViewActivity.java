/*
 * Base for screens that show one page in an X5WebView from the activity_webview layout. onCreate
 * binds the title, progress and back views and wires a chrome client that mirrors load progress
 * and the page title. It then calls the subclass's loadPage. showTitle and layoutBelowTitle push
 * views down by a 48 dp bar and reveal the title layout.
 */
package com.alronor.sanyawallet.ui.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;
import com.alronor.sanyawallet.widget.X5WebView;

public abstract class BaseWebViewActivity extends BaseActivity
{
    protected RelativeLayout titleLayout;
    protected ProgressBar progressBar;
    protected TextView titleView;
    protected X5WebView webView;
    protected IconTextView backButton;
    /**
     * While true, the title bar changes only on onReceivedTitle; when false, each progress update
     * also copies the page's current title.
     */
    protected boolean titleFixed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews ends with loadPage, so a subclass's loadPage can already use webView and the
        // title views.
        initViews();
    }

    protected void initViews()
    {
        getLeftButton().setText(R.string.icon_zuojiantou);
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(100);
        titleLayout = findViewById(R.id.title_layout);
        titleView = findViewById(R.id.webview_title);
        backButton = findViewById(R.id.title_back);
        backButton.setText(R.string.icon_zuojiantou);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                // The UI work is posted through the activity's handler rather than run inline in
                // the callback.
                BaseWebViewActivity.this.getHandler().post(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        Log.d("czh", "progress:" + newProgress);
                        if (!titleFixed)
                        {
                            getTitleText().setText(view.getTitle());
                        }
                        // Reaching 100 hides the bar; any lower value shows it and sets progress
                        // against the max of 100 set above.
                        if (newProgress == 100)
                        {
                            progressBar.setVisibility(View.GONE);
                        } else
                        {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                });

            }

            @Override
            public void onReceivedTitle(WebView webView, String title)
            {
                super.onReceivedTitle(webView, title);
                getTitleText().setText(title);
            }
        });


        loadPage();
    }

    /**
     * Unlike showTitle, this shifts only the progress bar down and leaves the title text
     * unchanged.
     */
    protected void layoutBelowTitle()
    {
        final int TITLE_HEIGHT = 48;
        // 48 dp in pixels, for example 144 at density 3.0.
        int height = dipToPx(this, TITLE_HEIGHT);
        setViewMargins(progressBar, 0, height, 0, 0);
        titleLayout.setVisibility(View.VISIBLE);
    }

    protected void showTitle(String title)
    {
        final int TITLE_HEIGHT = 48;
        int height = dipToPx(this, TITLE_HEIGHT);
        setViewMargins(webView, 0, height, 0, 0);
        setViewMargins(progressBar, 0, height, 0, 0);
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Replaces all four margins, but does nothing when the view's layout params don't support
     * margins.
     */
    private void setViewMargins(View view, int left, int top, int right, int bottom)
    {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    protected void onDestroy()
    {
        // The web view is hidden and destroyed before super.onDestroy, then nulled so later checks
        // see it gone.
        if(webView != null)
        {
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public abstract void loadPage();

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_webview;
    }
}
