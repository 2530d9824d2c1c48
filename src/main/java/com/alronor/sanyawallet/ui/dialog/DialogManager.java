/*
 * Builds and shows the app's modal dialogs through one shared instance. Each show method inflates
 * a layout into a translucent, untitled Dialog, makes it non-cancelable, shows it, and sizes it to
 * three quarters of the screen width. Each new dialog replaces the one held in the shared field,
 * so dismiss closes only the most recently shown dialog. showConfirm and showPrivacyDialog attach
 * the caller's listeners to the sure and cancel buttons. showClearAccount hands back its view so
 * the caller can wire its own widgets.
 */
package com.alronor.sanyawallet.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.webview.CommonWebActivity;
import com.alronor.sanyawallet.util.DensityUtil;

public class DialogManager {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static DialogManager instance=new DialogManager();
    /**
     * Holds only the latest dialog; each show call overwrites it without closing the previous one.
     */
    public Dialog dialog;

    private DialogManager() {

    }

    public static DialogManager getInstance() {
        return instance;
    }

    public void showConfirm(Context context, String content, String sureText, String cancelText, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        View view=LayoutInflater.from(context).inflate(R.layout.dialog,null,false);
        dialog=new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        TextView tv_content=view.findViewById(R.id.tv_content);
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);
        TextView tv_sure=view.findViewById(R.id.tv_sure);
        tv_content.setText(content);
        tv_sure.setText(sureText);
        tv_cancel.setText(cancelText);
        tv_sure.setOnClickListener(sureListener);
        tv_cancel.setOnClickListener(cancelListener);
        // Back presses and outside touches no longer close the dialog, so closing relies on a
        // listener calling dismiss.
        dialog.setCancelable(false);
        dialog.show();
        // Integer division runs first, so a 1080-pixel-wide screen gives 1080/4*3 = 810 pixels;
        // the height wraps the content.
        dialog.getWindow().setLayout(DensityUtil.getScreenWidth(context)/4*3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showPrivacyDialog(final Activity activity, String sureText, String cancelText, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_private,null,false);
        dialog=new Dialog(activity, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        TextView tv_content=view.findViewById(R.id.tv_content);
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);
        TextView tv_sure=view.findViewById(R.id.tv_sure);
        tv_sure.setText(sureText);
        tv_cancel.setText(cancelText);
        tv_sure.setOnClickListener(sureListener);
        tv_cancel.setOnClickListener(cancelListener);
        // Without a LinkMovementMethod, the ClickableSpans below would be drawn but would never
        // receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString sp = new SpannableString("欢迎使用“天涯行APP”！我们非常重视您的个人信息和隐私保护。在您使用“天涯行APP”服务之前，请仔细阅读《天涯行APP用户协议》和《天涯行APP隐私政策》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n" +
                "如您同意此政策，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。");
        //特定文字设置可点击
        sp.setSpan(new ForegroundColorSpan( Color.parseColor("#0085fe")), 53, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Opens CommonWebActivity for the user agreement, passing the page type and the title to
        // show.
        sp.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                Intent intent=new Intent(activity, CommonWebActivity.class);
                intent.putExtra("type",CommonWebActivity.WebPageType.REGISTER_RULE);
                intent.putExtra("IS_HTML_TITLE","《天涯行APP用户协议》");
                activity.startActivity(intent);
            }
            // Overriding without calling super drops both the underline and the default link
            // color, which is why a separate ForegroundColorSpan colors the same range.
            @Override public void updateDrawState(TextPaint ds) { ds.setUnderlineText(false); }
        }, 53, 65, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets 66 to 78 cover the second bracketed title, the privacy policy, which starts one
        // character after the first title ends.
        sp.setSpan(new ForegroundColorSpan( Color.parseColor("#0085fe")), 66, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override public void onClick(View widget) {
                Intent intent=new Intent(activity, CommonWebActivity.class);
                intent.putExtra("type",CommonWebActivity.WebPageType.PRIVATE_CONTACT);
                intent.putExtra("IS_HTML_TITLE","《天涯行APP隐私政策》");
                activity.startActivity(intent);
            }
            @Override public void updateDrawState(TextPaint ds) { ds.setUnderlineText(false); }
        }, 66, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(sp);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtil.getScreenWidth(activity)/4*3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the inflated view so the caller can find its buttons and attach listeners; the
     * dialog is already on screen when this returns.
     */
    public View showClearAccount(Activity activity) {
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_clear_account,null,false);
        dialog=new Dialog(activity, R.style.Translucent_NoTitle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(DensityUtil.getScreenWidth(activity)/4*3, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    public void dismiss() {
        if (dialog!=null) {
            dialog.dismiss();
        }
    }
}
