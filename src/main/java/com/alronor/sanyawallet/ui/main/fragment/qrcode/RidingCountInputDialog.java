/*
 * Shows a dialog with a number field, prefilled from an argument, and reports the entered value as
 * an int through CountInputListener when confirm is tapped. newInstance stores the initial text in
 * the arguments. onCreateView widens the window to the screen width and computes the corner radius
 * and stroke width. It then binds the views and gives both buttons pressed-state backgrounds.
 * onStart focuses the field and asks for the soft keyboard. The dialog dismisses itself on cancel,
 * confirm, pause and stop.
 */
package com.alronor.sanyawallet.ui.main.fragment.qrcode;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.ColorDarkener;
import com.alronor.sanyawallet.util.DensityUtil;
import com.alronor.sanyawallet.util.DrawableFactory;

public class RidingCountInputDialog extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the initial count text.
     */
    private static final String ARG_COUNT = "count";

    /**
     * Set through setCountListener and may stay null, in which case confirm only dismisses.
     */
    @Nullable
    private CountInputListener countListener;

    private TextView cancelTxt;
    private TextView enterTxt;

    private EditText numberEdit;

    /**
     * Filled in onCreateView before bindViews, because createBackground reads them while styling
     * the buttons; styling any earlier would use zero for both.
     */
    private float cornerRadius;
    private int strokeWidth;

    /**
     * The count travels in the arguments so it is still there if the fragment is recreated.
     */
    public static RidingCountInputDialog newInstance(String count) {
        RidingCountInputDialog ridingCountInputDialog = new RidingCountInputDialog();
        Bundle args = new Bundle();
        args.putString(ARG_COUNT, count);
        ridingCountInputDialog.setArguments(args);

        return ridingCountInputDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied in onCreate, before the dialog is built from this style.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_riding_count_input, container, false);

        setupWindow();

        // Corner radius 16 and stroke 1 are passed through DensityUtil.dp2px with the current
        // context and stored as the pixel values used by every button background.
        cornerRadius = DensityUtil.dp2px(requireContext(), 16f);
        strokeWidth = DensityUtil.dp2px(requireContext(), 1f);

        bindViews(view);

        setClickListeners();

        return view;
    }

    private void setupWindow() {
        // System metrics give the full screen width, not the width of this window.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();

        Window window = getDialog().getWindow();

        if (null == window) {
            return;
        }

        // Stretches the dialog to the screen width while keeping the height currently in its
        // attributes.
        window.setLayout(dm.widthPixels, window.getAttributes().height);

        // A transparent window background leaves only the layout's own drawables visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void bindViews(View view) {
        numberEdit = view.findViewById(R.id.et_number);

        cancelTxt = view.findViewById(R.id.tv_cancel);
        enterTxt = view.findViewById(R.id.tv_enter);

        // The default "1" applies only when there are no arguments; if arguments exist but hold no
        // count, getString yields null and the field keeps its layout text.
        String count = "1";

        if (null != getArguments()) {
            count = getArguments().getString(ARG_COUNT);
        }

        if (false == TextUtils.isEmpty(count)) {
            numberEdit.setText(count);
            // Puts the cursor after the last character; for "12" the selection is 2.
            numberEdit.setSelection(count.length());
        }

        styleCancelButton();
        styleEnterButton();
    }

    private void styleCancelButton() {
        final int cancelButtonColor = Color.RED;

        Drawable normal = createBackground(Color.TRANSPARENT, cancelButtonColor);
        // The normal state is transparent with a red stroke and the pressed state is filled with a
        // darkened red, so the button looks outlined until it is pressed.
        Drawable pressed = createBackground(ColorDarkener.darkenColor(cancelButtonColor, 80, 0), cancelButtonColor);

        cancelTxt.setBackground(DrawableFactory.pressedStateDrawable(normal, pressed));
        cancelTxt.setTextColor(cancelButtonColor);
    }

    private void styleEnterButton() {
        // Reads the colour through the App singleton's resources rather than through this dialog's
        // context.
        final int enterButtonColor = App.getInstance().getResources().getColor(R.color.colorPrimary);
        final int pressedColor = ColorDarkener.darkenColor(enterButtonColor, 255, 80);

        // Stroke equals fill in both states, so the border blends into the filled button.
        Drawable normal = createBackground(enterButtonColor, enterButtonColor);
        Drawable pressed = createBackground(pressedColor, pressedColor);

        enterTxt.setBackground(DrawableFactory.pressedStateDrawable(normal, pressed));
        enterTxt.setTextColor(Color.WHITE);
    }

    private Drawable createBackground(@ColorInt int backgroundColor, @ColorInt int strokeColor) {
        return DrawableFactory.gradientDrawable(
                cornerRadius, Color.TRANSPARENT,
                backgroundColor, strokeWidth, strokeColor
        );
    }

    private void setClickListeners() {
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        enterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then notifies; the listener and the field are still
                // reachable because this object outlives the dismissal.
                dismissAllowingStateLoss();

                if (null != countListener) {
                    countListener.onCountEntered(
                            parseCount(numberEdit.getText().toString().trim())
                    );
                }
            }
        });
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects: empty, "abc", or an out-of-range
     * "3000000000"; a signed "-5" parses to -5.
     */
    private int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
        }

        return 0;
    }

    public void setCountListener(@Nullable CountInputListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Focus is requested on every start, so the field is active again whenever the dialog
        // becomes visible.
        numberEdit.setFocusable(true);
        numberEdit.setFocusableInTouchMode(true);
        numberEdit.requestFocus();

        Window window = getDialog().getWindow();

        if (null == window) {
            return;
        }

        // Asks for the soft keyboard to be shown whenever this window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Uses the state-loss variant because at pause or stop the host's state may already be
        // saved, and a plain dismiss would then throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStop() {
        super.onStop();

        dismissAllowingStateLoss();
    }

    /**
     * Implemented by the host; receives the parsed count, or 0 when the text does not parse.
     */
    public interface CountInputListener {
        void onCountEntered(int count);
    }
}
