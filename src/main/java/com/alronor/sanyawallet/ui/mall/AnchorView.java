/*
 * Compound view that inflates a layout holding an anchor label and a content label, gives the
 * content label a random background colour when it is created, and shows the content text in a
 * short Snackbar when that label is tapped.
 */
package com.alronor.sanyawallet.ui.mall;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alronor.sanyawallet.R;

import java.util.Random;

public class AnchorView extends LinearLayout {

    private TextView anchorText;
    private TextView contentText;

    public AnchorView(Context context) {
        // Each constructor chains to the three-argument one, so initView runs however the view is
        // created.
        this(context, null);
    }

    public AnchorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Attaching to root adds the layout's children into this view; the returned view is this
        // one, so the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_anchor, this, true);

        anchorText = view.findViewById(R.id.tv_anchor);
        contentText = view.findViewById(R.id.tv_content);

        Random random = new Random();

        // nextInt(256) yields 0 to 255 per channel, the full range Color.rgb expects, and each
        // instance draws its own colour, for example 255, 0, 0 gives red.
        int r = random.nextInt(256);
        int g = random.nextInt(256);
        int b = random.nextInt(256);

        contentText.setBackgroundColor(Color.rgb(r, g, b));
    }

    public void setAnchorTxt(String anchorTxt) {
        anchorText.setText(anchorTxt);
    }

    /**
     * Each call replaces the listener, and the captured final content makes the Snackbar show the
     * text passed in this call.
     */
    public void setContentTxt(final String content) {
        contentText.setText(content);

        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Snackbar.make(v, content, Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
