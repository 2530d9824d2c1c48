package leo.work.support.Widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

/**
 * A screen's title bar: a back icon on the left, the title (the layout's android:text) in the
 * middle and an optional right-hand text (android:hint); taps on either side go to the listener.
 */
public class TopBar extends RelativeLayout {

    public interface OnTopBarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    private OnTopBarClickListener listener;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence title = null;
        CharSequence right = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            title = a.getText(0);
            right = a.getText(1);
            a.recycle();
        }
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);
        setMinimumHeight(Math.round(48 * density));

        IconTextView left = new IconTextView(context);
        left.setText(R.string.icon_zuojiantou);
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        left.setTextColor(Color.DKGRAY);
        left.setGravity(Gravity.CENTER);
        left.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                }
            }
        });

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);

        TextView rightView = new TextView(context);
        rightView.setText(right);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(Color.DKGRAY);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(pad, 0, pad, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(rightView, lp);
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    public void setOnClickListener(OnTopBarClickListener listener) {
        this.listener = listener;
    }
}
