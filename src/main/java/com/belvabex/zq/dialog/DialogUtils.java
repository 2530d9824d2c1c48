/*
 * Builds this module's dialogs and toasts in code: a confirm dialog with optional text input, a
 * progress dialog, a bottom-anchored login or phone-number sheet, and one shared toast. All three
 * dialogs get their rounded backgrounds from createButtonBackground, which wraps
 * createCornerDrawable so that a bitmask of corner flags chooses which corners take the
 * dimension-resource radius. requestUserInfo fetches user data through MpweexApi, normalises
 * nickname, avatar and gender, then moves to the UI thread to open showLoginDialog. Confirm and
 * login events report through DialogCallback, and those handlers dismiss their dialog after
 * calling back. The static synchronized entry points serialise on the class, which also guards the
 * shared Toast.
 */
package com.belvabex.zq.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.mpweex.R;
import com.belvabex.mpk.loader.MpweexApi;
import com.belvabex.mpk.loader.NavigationHelper;
import com.belvabex.zq.widget.clipview.RadiusImageView;

import java.util.Map;

import org.apache.weex.adapter.IWXImgLoaderAdapter;
import org.apache.weex.common.WXImageStrategy;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.dom.WXImageQuality;
import org.apache.weex.WXSDKManager;

/**
 * 对话框对外接口
 */
public class DialogUtils {
    //左上角圆角
    public static final int CORNER_TOP_LEFT = 1;

    //左下角圆角
    public static final int CORNER_BOTTOM_RIGHT = 2;

    //右上角圆角
    public static final int CORNER_TOP_RIGHT = 4;

    //右下角圆角,
    public static final int CORNER_BOTTOM_LEFT = 8;

    /**
     * Null until the first showToast call. After that it is kept in this static field and reused,
     * so later calls update it instead of making a new one.
     */
    private static Toast toast;

    /**
     * 显示支持编辑的确认对话框
     *
     * @param context    上下文环境
     * @param title      标题
     * @param message    消息内容
     * @param positive   确认按钮
     * @param cancel     取消按钮
     * @param text       文本内容
     * @param hint       提示内容
     * @param showEdit   是否显示文本框
     * @param dialogCallback 回调
     */
    public static synchronized Dialog showEditDialog(final Context context, String title, String message,
                                                     String positive, String cancel, final String text,
                                                     String hint, final boolean showEdit, final DialogCallback dialogCallback) {
        // The inflated layout is attached with a null parent, so any root layout params in the XML
        // are not applied. The window width is set by hand after show() instead.
        final Dialog dialog = new Dialog(context, R.style.mpweexDialogTheme);
        View viewLayout = LayoutInflater.from(context).inflate(R.layout.mpweex_dialog, null);
        dialog.setContentView(viewLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Mask 1|4|2|8 = 15 rounds all four corners of the whole card. The false flag gives a
            // plain drawable with no pressed state.
            viewLayout.setBackground(createButtonBackground(context, CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT, false));
        } else {
            viewLayout.setBackgroundDrawable(createButtonBackground(context, CORNER_TOP_LEFT | CORNER_TOP_RIGHT
                            | CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT, false));
        }
        TextView lblTitle = viewLayout.findViewById(R.id.mpweexDialogTitle);
        TextView lblMessage = viewLayout.findViewById(R.id.mpweexDialogMessage);
        Button btnCancel = viewLayout.findViewById(R.id.mpweexDialogCancelBtn);
        Button btnOK = viewLayout.findViewById(R.id.mpweexDialogOKBtn);
        // The edit box is looked up and given its listener even when showEdit is false. The
        // success and cancel callbacks always read its text, so it must exist.
        final EditText editGroup = viewLayout.findViewById(R.id.mpweexDialogEdit);
        editGroup.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Pressing the keyboard's Done key acts like the OK button. It reports success
                // with the current text and closes the dialog. Returning false lets the editor
                // carry on with its default handling for that action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (dialogCallback != null) {
                        dialogCallback.onSuccess(showEdit, editGroup.getText().toString());
                    }
                    // dismiss() does not fire the OnCancelListener set below, so this path reports
                    // onSuccess only, never onCancel as well.
                    dialog.dismiss();
                }
                return false;
            }
        });
        // A null or empty title hides the view with GONE, so it takes no space and the message
        // moves up. The message, OK and Cancel blocks below follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            lblTitle.setText(title);
            lblTitle.setVisibility(View.VISIBLE);
        } else {
            lblTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            lblMessage.setText(message);
            lblMessage.setVisibility(View.VISIBLE);
        } else {
            lblMessage.setVisibility(View.GONE);
        }
        // The OK button is shown only when a positive label is given. With both labels empty, no
        // button is visible, and only the back key can close the dialog through the cancel
        // listener.
        if (!TextUtils.isEmpty(positive)) {
            btnOK.setText(positive);
            btnOK.setVisibility(View.VISIBLE);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogCallback != null) {
                        dialogCallback.onSuccess(showEdit, editGroup.getText().toString());
                    }
                    dialog.dismiss();
                }
            });
        } else {
            btnOK.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel button reports onCancel and then dismisses. Since dismiss() skips
                    // the OnCancelListener, onCancel is not called a second time.
                    if (dialogCallback != null) {
                        dialogCallback.onCancel(showEdit, editGroup.getText().toString());
                    }
                    dialog.dismiss();
                }
            });
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        //设置按钮背景
        if (btnOK.getVisibility() == View.VISIBLE) {
            if (btnCancel.getVisibility() == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The CORNER_BOTTOM_LEFT flag sets radii indices 4 and 5. GradientDrawable
                    // uses those for the bottom-right corner, so OK is drawn with its bottom-right
                    // corner rounded. Cancel, with CORNER_BOTTOM_RIGHT, gets indices 6 and 7, its
                    // bottom-left corner.
                    btnOK.setBackground(createButtonBackground(context, CORNER_BOTTOM_LEFT, true));
                    btnCancel.setBackground(createButtonBackground(context, CORNER_BOTTOM_RIGHT, true));
                } else {
                    btnOK.setBackgroundDrawable(createButtonBackground(context, CORNER_BOTTOM_LEFT, true));
                    btnCancel.setBackgroundDrawable(createButtonBackground(context, CORNER_BOTTOM_RIGHT, true));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnOK.setBackground(createButtonBackground(context, CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT, true));
                } else {
                    btnOK.setBackgroundDrawable(createButtonBackground(context, CORNER_BOTTOM_RIGHT
                            | CORNER_BOTTOM_LEFT, true));
                }
            }
        } else {
            if (btnCancel.getVisibility() == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnCancel.setBackground(createButtonBackground(context, CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT, true));
                } else {
                    btnCancel.setBackgroundDrawable(createButtonBackground(context, CORNER_BOTTOM_RIGHT
                            | CORNER_BOTTOM_LEFT, true));
                }
            }
        }
        // Existing text and the hint are set only when they are non-empty. When showEdit is false,
        // the hidden box keeps its layout default text, and that is still what the callbacks
        // report.
        if (showEdit) {
            if (!TextUtils.isEmpty(text)) {
                editGroup.setText(text);
            }
            if (!TextUtils.isEmpty(hint)) {
                editGroup.setHint(hint);
            }
            editGroup.setVisibility(View.VISIBLE);
        }else{
            editGroup.setVisibility(View.GONE);
        }
        // This fires on a real cancel, such as the back key. Outside touches are turned off on the
        // next line, so they never reach it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dialogCallback != null) {
                    dialogCallback.onCancel(showEdit, editGroup.getText().toString());
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // The width is changed after show(), because the window attributes are read and written on
        // the live window. For example, a 1080 px wide screen gives 1080 × 0.85 = 918 px.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.85f);
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * 显示进度对话框
     *
     * @param context         上下文环境
     * @param message         消息内容
     * @param isCancelable    是否可以取消
     * @param cancelListener  回调
     */
    public static synchronized Dialog showProgressDialog(final Context context, String message, final boolean isCancelable,
                                                         final DialogInterface.OnCancelListener cancelListener) {
        // Unlike the confirm dialog, this one has no buttons. It can only be closed by the caller
        // through the returned Dialog, or by the back key when isCancelable is true.
        final Dialog dialog = new Dialog(context, R.style.mpweexProgressDialogTheme);
        final View viewLayout = LayoutInflater.from(context).inflate(R.layout.mpweex_progress_dialog, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewLayout.setBackground(createButtonBackground(context, CORNER_TOP_LEFT | CORNER_TOP_RIGHT | CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT, false));
        } else {
            viewLayout.setBackgroundDrawable(createButtonBackground(context, CORNER_TOP_LEFT | CORNER_TOP_RIGHT
                    | CORNER_BOTTOM_RIGHT | CORNER_BOTTOM_LEFT, false));
        }
        final TextView txtMessage = viewLayout.findViewById(R.id.mpweexDialogMessage);
        if (!TextUtils.isEmpty(message)) {
            txtMessage.setText(message);
        }
        dialog.setCanceledOnTouchOutside(false);
        // When isCancelable is false, the back key does nothing. The cancel listener then runs
        // only if the caller cancels the dialog in code.
        dialog.setCancelable(isCancelable);
        dialog.setContentView(viewLayout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelListener != null) {
                    cancelListener.onCancel(dialog);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 获取用户信息
     *
     * @param instance       组件对象
     */
    public static synchronized void requestUserInfo(final WXSDKInstance instance, final boolean isPhone, final DialogCallback dialogCallback) {
        // The instance context is cast to Activity because runOnUiThread is needed below. A
        // context that is not an Activity makes this throw ClassCastException before any request
        // is sent.
        final Activity activity = (Activity) instance.getContext();
        MpweexApi.getInstance().getUserInfo(new MpWeexManager.MpResultCallback() {
            @Override
            public void onResult(boolean success, int returnCode, Object data, Map<String, String> extras) {
                // Any failure, or data that is not a JSONObject, shows a short bottom toast and no
                // dialog.
                if (success && data instanceof JSONObject) {
                    final JSONObject userInfo = (JSONObject) data;
                    // A missing nickname is replaced with the string resource hint, so the login
                    // sheet always has a name to show.
                    userInfo.put("nickname", NavigationHelper.getStringOrDefault(userInfo, "nickname",
                            activity.getResources().getString(R.string.mpweex_nickname_hint)));
                    String avatar = NavigationHelper.getStringOrDefault(userInfo, "avatar", null);
                    if(!TextUtils.isEmpty(avatar)) {
                        if (!avatar.startsWith("mposs://")) {
                            avatar = "mposs://".concat(String.valueOf(avatar));
                        }
                        Uri uri = Uri.parse(avatar);
                        uri = WXSDKManager.getInstance().getURIAdapter().rewrite(null, null, "image", uri);
                        userInfo.put("avatar", uri.toString());
                    }
                    // Gender defaults to 2 when missing, and any value outside 0 to 2 is forced to
                    // 2. For example, 5 or -1 becomes 2, while 0 and 1 are kept.
                    int gender = NavigationHelper.getIntOrDefault(userInfo, "gender", 2);
                    if(gender<0||gender>2) {
                        gender = 2;
                    }
                    userInfo.put("gender", gender);
                    // The dialog is built through runOnUiThread, so views are created on the UI
                    // thread whatever thread delivers the result.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoginDialog(instance, userInfo, isPhone, dialogCallback);
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast goes through showToast, so it replaces any toast already
                            // using the shared instance.
                            showToast(activity, Toast.LENGTH_SHORT, "bottom", activity.getResources().getString(R.string.mpweex_get_userinfo_failed));
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示登录对话框
     * @param instance          组件对象
     * @param userInfo          用户信息
     * @param dialogCallback    回调
     */
    private static synchronized Dialog showLoginDialog(WXSDKInstance instance, final JSONObject userInfo, final boolean isPhone, final DialogCallback dialogCallback) {
        Context context = instance.getContext();
        final Dialog dialog = new Dialog(context, R.style.mpweexLoginDialogTheme);
        // isPhone picks the phone-number layout over the login layout. Both must contain the icon,
        // name, user-info, OK and Cancel views looked up below, and each must have the view its
        // own branch reads.
        View viewLayout = isPhone?LayoutInflater.from(context).inflate(R.layout.mpweex_getphonenumber_dialog, null):
                LayoutInflater.from(context).inflate(R.layout.mpweex_login_dialog, null);
        dialog.setContentView(viewLayout);
        dialog.setCanceledOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Only the top corners are rounded (1|4 = 5, giving radii [r,r,r,r,0,0,0,0]), because
            // the sheet sits at the bottom of the screen.
            viewLayout.setBackground(createButtonBackground(context, CORNER_TOP_LEFT | CORNER_TOP_RIGHT, false));
        } else {
            viewLayout.setBackgroundDrawable(createButtonBackground(context, CORNER_TOP_LEFT | CORNER_TOP_RIGHT, false));
        }
        final IWXImgLoaderAdapter factory = WXSDKManager.getInstance().getIWXImgLoaderAdapter();
        final RadiusImageView mpIconImg = viewLayout.findViewById(R.id.mpweexDialogMPIcon);
        final AppCompatTextView mpNameTxt = viewLayout.findViewById(R.id.mpweexDialogMPName);
        JSONObject miniJson = instance.getMpConfig();
        if (miniJson != null) {
            mpNameTxt.setText(NavigationHelper.getStringOrDefault(miniJson, "mininame", ""));
            String logo = NavigationHelper.getStringOrDefault(miniJson, "logo", null);
            if (logo != null) {
                if (!logo.startsWith("mposs://")) {
                    logo = "mposs://".concat(String.valueOf(logo));
                }
                Uri uri = Uri.parse(logo);
                uri = WXSDKManager.getInstance().getURIAdapter().rewrite(null, null, "image", uri);
                if (factory != null) {
                    WXImageStrategy strategy = new WXImageStrategy();
                    factory.setImage(context, uri.toString(), mpIconImg, WXImageQuality.AUTO, strategy);
                }
            }
        }
        View userInfoLayout = viewLayout.findViewById(R.id.mpweexDialogUserInfo);
        //根据是否有用户信息，判断是否显示用户信息控件
        if (userInfo != null) {
            if(isPhone) {
                final AppCompatTextView phoneText = viewLayout.findViewById(R.id.mpweexDialogPhoneNumber);
                if (!TextUtils.isEmpty(userInfo.getString("phoneno"))) {
                    phoneText.setText(userInfo.getString("phoneno"));
                }
            } else {
                final RadiusImageView avatarImg = viewLayout.findViewById(R.id.mpweexDialogAvatar);
                final AppCompatTextView nickNameTxt = viewLayout.findViewById(R.id.mpweexDialogNickName);
                // A missing avatar, or no image loader, falls back to the bundled placeholder
                // drawable. The avatar value was already rewritten to a full URI in
                // requestUserInfo.
                if (!TextUtils.isEmpty(userInfo.getString("avatar")) && factory != null) {
                    WXImageStrategy strategy = new WXImageStrategy();
                    factory.setImage(context, userInfo.getString("avatar"), avatarImg, WXImageQuality.AUTO, strategy);
                } else {
                    avatarImg.setImageResource(R.drawable.mpweex_ic_noimage);
                }
                if (!TextUtils.isEmpty(userInfo.getString("nickname"))) {
                    nickNameTxt.setText(userInfo.getString("nickname"));
                }
            }
            userInfoLayout.setVisibility(View.VISIBLE);
        } else {
            userInfoLayout.setVisibility(View.GONE);
        }
        Button btnCancel = viewLayout.findViewById(R.id.mpweexDialogCancelBtn);
        Button btnOK = viewLayout.findViewById(R.id.mpweexDialogOKBtn);
        // Both buttons report with showEdit false and null text. This sheet has no edit box, so
        // callers must not read the text argument.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogCallback != null) {
                    dialogCallback.onSuccess(false, null);
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogCallback != null) {
                    dialogCallback.onCancel(false, null);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dialogCallback != null) {
                    dialogCallback.onCancel(false, null);
                }
                dialog.dismiss();
            }
        });
        // Attributes are set before show() here. Gravity BOTTOM with y = 0 keeps the sheet on the
        // bottom edge, and the 1.0 factor makes it the full screen width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 1.0f);
        layoutParams.y = 0;
        window.setAttributes(layoutParams);
        dialog.show();
        return dialog;
    }

    /**
     * 显示Toast
     *
     * @param context       上下文对象
     * @param duration      显示时长
     * @param gravity       显示位置
     * @param message       文本内容
     */
    public static synchronized void showToast(Context context, int duration, String gravity, String message) {
        // A single Toast is shared across all calls. It is built from the first caller's application context,
        // and later calls only replace its duration and text. This lets a new message take over
        // the one already showing.
        if(toast ==null)  toast = Toast.makeText(context.getApplicationContext(), message, duration);
        else {
            toast.setDuration(duration);
            toast.setText(message);
        }
        // Any gravity value other than "center" or "top", including null, places the toast at the
        // bottom, 32 dp up.
        if("center".equals(gravity)) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else if("top".equals(gravity)) {
            // The top position reads the theme's actionBarSize from the caller's context, not from
            // the application context, so the toast sits 32 dp below an action bar of the caller's
            // theme height. When the attribute is missing, the offset falls back to 0 plus 32 dp.
            TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            float actionBarSize = typedArray.getDimension(0, 0);
            typedArray.recycle();
            toast.setGravity(Gravity.TOP, 0, (int) actionBarSize + dpToPx(context, 32));
        } else {
            toast.setGravity(Gravity.BOTTOM, 0,  dpToPx(context, 32));
        }
        toast.show();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * @param dpValue               dp数值
     * @return                      返回数值
     */
    public static int dpToPx(Context context, float dpValue) {
        // The result is truncated toward zero by the int cast. For example, 32 dp at density 3.0
        // gives 96 px, and 0.5 dp at density 1.5 gives 0.75, which becomes 0 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 创建圆角背景图
     *
     * @param context           上下对象
     * @param corners           圆角方式
     * @param bgColor           背景颜色
     * @return                  背景对象
     */
    private static GradientDrawable createCornerDrawable(Context context, int corners, int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        float radius = context.getResources().getDimension(R.dimen.mpweex_dialog_radius);
        // GradientDrawable reads this array as x/y radius pairs in order: top-left, top-right,
        // bottom-right, bottom-left. Flags not set in the mask leave their pair at 0, which gives
        // a square corner.
        float[] borderRadius = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        if ((corners & CORNER_TOP_LEFT) > 0) {
            borderRadius[0] = radius;
            borderRadius[1] = radius;
        }
        if ((corners & CORNER_TOP_RIGHT) > 0) {
            borderRadius[2] = radius;
            borderRadius[3] = radius;
        }
        if ((corners & CORNER_BOTTOM_RIGHT) > 0) {
            // The CORNER_BOTTOM_RIGHT flag fills indices 6 and 7, which is the bottom-left pair in
            // that order. CORNER_BOTTOM_LEFT below fills 4 and 5, the bottom-right pair.
            borderRadius[6] = radius;
            borderRadius[7] = radius;
        }
        if ((corners & CORNER_BOTTOM_LEFT) > 0) {
            borderRadius[4] = radius;
            borderRadius[5] = radius;
        }
        gradientDrawable.setCornerRadii(borderRadius);
        return gradientDrawable;
    }

    /**
     * 创建按钮背景
     *
     * @param context           上下文对象
     * @param corners           圆角方式
     * @param hasPressed        是否有按下效果
     * @return                  背景对象
     */
    public static Drawable createButtonBackground(Context context, int corners, boolean hasPressed) {
        if(hasPressed) {
            //创建状态列表图片
            StateListDrawable stateDrawable = new StateListDrawable();
            // StateListDrawable uses the first state set that matches, so the pressed entry must
            // be added before the plain enabled entry, or it would never be chosen. A disabled
            // view matches neither entry.
            stateDrawable.addState(new int[]{ android.R.attr.state_pressed, android.R.attr.state_enabled },
                    createCornerDrawable(context, corners, context.getResources().getColor(R.color.mpweexDialogPressedBgColor)));
            stateDrawable.addState(new int[]{ android.R.attr.state_enabled },
                    createCornerDrawable(context, corners, context.getResources().getColor(R.color.mpweexDialogBgColor)));
            return stateDrawable;
        }
        // Without the pressed effect, a single corner drawable in the normal background colour is
        // returned.
        return createCornerDrawable(context, corners, context.getResources().getColor(R.color.mpweexDialogBgColor));
    }

    /**
     * The showEdit argument echoes the flag the dialog was opened with. text is the edit box
     * content from showEditDialog and null from the login sheet.
     */
    public interface DialogCallback {
        void onCancel(boolean showEdit, String text);
        void onSuccess(boolean showEdit, String text);
    }
}
