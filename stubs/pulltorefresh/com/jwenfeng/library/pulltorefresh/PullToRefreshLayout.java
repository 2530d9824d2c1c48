// Stand-in for jwenfeng's PullToRefreshLayout: wraps one content view; pulling it down past the header calls refresh(),
// pulling it up past the footer at its end calls loadMore(); finishRefresh/finishLoadMore put it back.
package com.jwenfeng.library.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private BaseRefreshListener listener;
    private int state = IDLE;
    private float offset;
    private float downY;
    private ValueAnimator animator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeLabel(context, Gravity.TOP);
        footer = makeLabel(context, Gravity.BOTTOM);
    }

    private TextView makeLabel(Context context, int gravity) {
        TextView label = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        label.setPadding(pad, pad, pad, pad);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFF888888);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            animateTo(0);
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateTo(0);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The labels wait just outside the edges until the content is pulled away from them.
        header.offsetTopAndBottom(-header.getBottom());
        footer.offsetTopAndBottom(bottom - top - footer.getTop());
        applyOffset(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (listener == null || content == null || state != IDLE) return state == PULL_DOWN || state == PULL_UP;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                state = PULL_DOWN;
                header.setText("下拉刷新");
                return true;
            }
            if (dy < -touchSlop && !content.canScrollVertically(1)) {
                state = PULL_UP;
                footer.setText("上拉加载更多");
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == IDLE) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                return listener != null;
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE && onInterceptTouchEvent(ev);
        }
        if (state != PULL_DOWN && state != PULL_UP) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = (ev.getY() - downY) / 2f;
            applyOffset(state == PULL_DOWN ? Math.max(0f, dy) : Math.min(0f, dy));
            if (state == PULL_DOWN) header.setText(offset >= header.getHeight() ? "释放刷新" : "下拉刷新");
            else footer.setText(-offset >= footer.getHeight() ? "释放加载" : "上拉加载更多");
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (state == PULL_DOWN && offset >= header.getHeight()) {
                state = REFRESHING;
                header.setText("正在刷新...");
                animateTo(header.getHeight());
                listener.refresh();
            } else if (state == PULL_UP && -offset >= footer.getHeight()) {
                state = LOADING;
                footer.setText("正在加载...");
                animateTo(-footer.getHeight());
                listener.loadMore();
            } else {
                state = IDLE;
                animateTo(0);
            }
        }
        return true;
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }
}
