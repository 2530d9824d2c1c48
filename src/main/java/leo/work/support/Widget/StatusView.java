package leo.work.support.Widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown in place of a list when it has nothing to show: a hint text and, unless hidden, a retry
 * button that calls the listener.
 */
public class StatusView extends LinearLayout {

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    private final TextView tipText;
    private final Button button;
    private OnBtnClickListener listener;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipText = new TextView(context);
        tipText.setTextColor(Color.GRAY);
        tipText.setGravity(Gravity.CENTER);
        tipText.setText("暂无数据～");
        addView(tipText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button = new Button(context);
        button.setText("重新加载");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtnClick();
                }
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the view in the given state ("NullContent": nothing to show). */
    public void showStatus(String status, Context context) {
        setVisibility(VISIBLE);
    }

    public void setStatus(String status, Context context) {
        showStatus(status, context);
    }

    public void setTiShiText(String text) {
        tipText.setText(text);
    }

    public void setIsShowButton(boolean show) {
        button.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }
}
