/*
 * Shows a full-width coupon card anchored at the bottom of the screen and turns it from its front
 * face to its back face when the receive button is tapped. newInstance stores the activity JSON as
 * a string argument, onCreate parses it back, and onCreateView chooses texts from its
 * "activitytype" and "isfollow" flags. A tap runs flipCard. Its first half-turn ends by swapping
 * the visible face, starting the second half-turn and starting an endless coin spin, which
 * startBackTopSlideOut later stops. The listener receives the "activityid" on each tap and is told
 * about every dismissal.
 */
package com.belvabex.zq.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.helper.anim.Rotate3dAnimation;
import com.belvabex.zq.helper.anim.SpinAnimation;

import java.math.BigDecimal;

public class WXCouponDialog extends DialogFragment {

    private static final String ACTIVITY_INFO_KEY = "activityInfoJSONString";
    RelativeLayout contentLayout;
    RelativeLayout frontContainer;
    TextView receiveButton;
    RelativeLayout backContainer;
    ImageView coinImage;
    /**
     * Pivot of the 3D turns, set to half the content layout's width and height on each flipCard
     * call.
     */
    int centerX;
    int centerY;
    /**
     * Length in milliseconds of each half-turn, so a full change of face takes about 1000 ms.
     */
    int animDuration = 500;
    private TextView moneyText;
    private TextView backTip;
    private FrameLayout backTop;
    private JSONObject activityInfo;
    private TextView frontTitle;
    private TextView frontTip;
    private Rotate3dAnimation frontFlipAnimation;
    private Rotate3dAnimation backFlipAnimation;
    /**
     * True once a turn to the back face has been started; it toggles when a turn starts, not when
     * it ends.
     */
    private boolean flipped = false;
    private OnCouponActionListener listener;

    /**
     * The JSON is kept as a string in the fragment arguments so onCreate can parse it again when
     * the fragment is recreated; a null activityInfo throws here.
     */
    public static WXCouponDialog newInstance(JSONObject activityInfo) {
        WXCouponDialog dialog = new WXCouponDialog();
        Bundle arguments = new Bundle();
        arguments.putString(ACTIVITY_INFO_KEY, activityInfo.toJSONString());
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String json = arguments.getString(ACTIVITY_INFO_KEY);
            // activityInfo stays null when there are no arguments, and onCreateView reads it
            // without a check, so the dialog has to be created through newInstance.
            activityInfo = JSONObject.parseObject(json);
        }
        setStyle(STYLE_NORMAL, ResourceIds.StyleRes.mpweexCouponDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.LayoutRes.mpweex_dialog_coupon,
                container, false);
        contentLayout = root.findViewById(ResourceIds.IdRes.rl_content);
        frontContainer = root.findViewById(ResourceIds.IdRes.card_front_container);
        frontTitle = root.findViewById(ResourceIds.IdRes.tv_front_title);
        frontTip = root.findViewById(ResourceIds.IdRes.tv_coupon_front_tip);
        receiveButton = root.findViewById(ResourceIds.IdRes.tv_receive);
        backContainer = root.findViewById(ResourceIds.IdRes.card_back_container);
        moneyText = root.findViewById(ResourceIds.IdRes.tv_money);
        backTip = root.findViewById(ResourceIds.IdRes.tv_coupon_back_tip);
        backTop = root.findViewById(ResourceIds.IdRes.mBackTop);
        coinImage = root.findViewById(ResourceIds.IdRes.iv_coin);
        ImageView closeButton = root.findViewById(ResourceIds.IdRes.iv_close);

        // fastjson's getIntValue gives 0 for a missing key, so a missing "activitytype" or
        // "isfollow" keeps the default texts.
        boolean couponByBus = 1 == activityInfo.getIntValue("activitytype");
        if (couponByBus) {
            frontTip.setText(ResourceIds.StringRes.mpweex_coupon_front_tip_by_bus);
            backTip.setText(ResourceIds.StringRes.mpweex_coupon_back_tip_by_bus);
        }

        boolean followButton = 1 == activityInfo.getIntValue("isfollow");
        if (followButton) {
            frontTitle.setText(ResourceIds.StringRes.mpweex_coupon_front_title_with_follow);
            receiveButton.setText(ResourceIds.StringRes.mpweex_receive_coupon_with_follow);
        } else {
            frontTitle.setText(ResourceIds.StringRes.mpweex_coupon_front_title);
            receiveButton.setText(ResourceIds.StringRes.mpweex_receive_coupon);
        }

        // The card turns before the listener is told, so the flip runs even when no listener has
        // been set.
        receiveButton.setOnClickListener((v) -> {
            flipCard();
            if (listener != null) {
                listener.onCouponReceive(activityInfo.getIntValue("activityid"));
            }
        });
        // dismissAllowingStateLoss still ends in onDismiss, so the close button also triggers
        // onCouponDismissed.
        closeButton.setOnClickListener((v) -> dismissAllowingStateLoss());
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onCouponDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // The transparent background lets the layout's own shapes show. The window then spans the
        // screen width and the full height, anchored at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(android.R.color.transparent)));
        window.setWindowAnimations(ResourceIds.StyleRes.mpweexCouponDialogAnimation);
        // These layout and immersive flags are applied only on API 19 and later; older devices
        // keep the normal system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        final WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = dm.widthPixels;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
    }

    public void flipCard() {
        // Example: a 600 by 800 px content layout puts the pivot at (300, 400).
        centerX = contentLayout.getWidth() / 2;
        centerY = contentLayout.getHeight() / 2;
        // Both first-half animations are built once, on the first call, using that call's pivot;
        // the second halves are built when a first half ends and read centerX and centerY at that
        // moment.
        if (frontFlipAnimation == null) {
            initFrontAnimation();
            initBackAnimation();
        }
        // A tap while either first half-turn is still running is ignored, so the faces are not
        // swapped out of order.
        if (frontFlipAnimation.hasStarted() && !frontFlipAnimation.hasEnded()) {
            return;
        }
        if (backFlipAnimation.hasStarted() && !backFlipAnimation.hasEnded()) {
            return;
        }
        if (flipped) {
            contentLayout.startAnimation(backFlipAnimation);
        } else {
            contentLayout.startAnimation(frontFlipAnimation);
        }
        // Toggled right after the turn starts, so the next call plays the opposite turn.
        flipped = !flipped;
    }

    private void initFrontAnimation() {
        // First half of the forward turn, from 0 to 90, leaving the card edge-on when its end
        // listener swaps the faces.
        frontFlipAnimation = new Rotate3dAnimation(0, 90, centerX, centerY);
        frontFlipAnimation.setDuration(animDuration);
        frontFlipAnimation.setFillEnabled(true);
        frontFlipAnimation.setFillAfter(true);
        frontFlipAnimation.setInterpolator(new AccelerateInterpolator());
        frontFlipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The faces are swapped at 90, where neither face is visible. The receive button
                // is made unclickable so it cannot start another turn while the back face is up.
                frontContainer.setVisibility(View.GONE);
                receiveButton.setClickable(false);
                backContainer.setVisibility(View.VISIBLE);
                // The second half runs from 270 to 360, so it looks like the rest of the same turn
                // with the back face now showing.
                Rotate3dAnimation secondHalf = new Rotate3dAnimation(270, 360, centerX, centerY);
                secondHalf.setDuration(animDuration);
                secondHalf.setFillEnabled(true);
                secondHalf.setFillAfter(true);
                secondHalf.setInterpolator(new DecelerateInterpolator());
                contentLayout.startAnimation(secondHalf);
                SpinAnimation coinSpin =
                        new SpinAnimation();
                // The coin starts spinning 200 ms into the second half-turn and completes one
                // cycle every 1600 ms.
                coinSpin.setStartOffset(200L);
                coinSpin.setDuration(1600L);
                // It repeats until startBackTopSlideOut stops it.
                coinSpin.setRepeatCount(Animation.INFINITE);
                coinSpin.setInterpolator(new LinearInterpolator());
                coinImage.startAnimation(coinSpin);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initBackAnimation() {
        // The reverse turn runs from 360 to 270. Its end listener shows the front face again and
        // finishes with a turn from 90 to 0, mirroring the forward flip without the coin spin.
        backFlipAnimation = new Rotate3dAnimation(360, 270, centerX, centerY);
        backFlipAnimation.setDuration(animDuration);
        backFlipAnimation.setFillEnabled(true);
        backFlipAnimation.setFillAfter(true);
        backFlipAnimation.setInterpolator(new AccelerateInterpolator());
        backFlipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                frontContainer.setVisibility(View.VISIBLE);
                // Restores the click that the forward flip turned off.
                receiveButton.setClickable(true);
                backContainer.setVisibility(View.GONE);
                Rotate3dAnimation secondHalf = new Rotate3dAnimation(90, 0, centerX, centerY);
                secondHalf.setDuration(animDuration);
                secondHalf.setFillEnabled(true);
                secondHalf.setFillAfter(true);
                secondHalf.setInterpolator(new DecelerateInterpolator());
                contentLayout.startAnimation(secondHalf);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void startBackTopSlideOut() {
        // Moves the top area of the back face 1000 px upward over 420 ms; fill-after keeps it in
        // that end position.
        Animation anim = new TranslateAnimation(0, 0, 0, -1000);
        anim.setDuration(420);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        backTop.setAnimation(anim);
        anim.start();
        // Stops the endless coin spin started by the forward flip and hides the coin.
        coinImage.clearAnimation();
        coinImage.setVisibility(View.GONE);
    }

    /**
     * Fills the format string resource with formatMoney's result and draws its first four
     * characters at 30 dp. setSpan throws if the formatted text is shorter than four characters.
     */
    public void setCouponValue(int couponValueYuan) {
        String format = String.format(getActivity().getString(ResourceIds.StringRes
                .mpweex_coupon_value), formatMoney(couponValueYuan));
        SpannableString span = new SpannableString(format);
        span.setSpan(new AbsoluteSizeSpan(30, true), 0, 4, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyText.setText(span);
    }

    /**
     * Divides by 100 to two decimal places, so 1234 gives "12.34" and 5 gives "0.05". An integer
     * divided by 100 never has more than two decimals, so the floor rounding never drops digits. A
     * null argument fails when it is unboxed.
     */
    public String formatMoney(Integer fen) {
        return new BigDecimal(fen).divide(new BigDecimal("100"), 2, BigDecimal
                .ROUND_FLOOR).toString();
    }

    public void setListener(OnCouponActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the host: the activity id when the receive button is tapped, and each
     * dismissal of the dialog.
     */
    public interface OnCouponActionListener {
        void onCouponReceive(int activityId);

        void onCouponDismissed();
    }
}
