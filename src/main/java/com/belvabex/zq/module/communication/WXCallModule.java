/*
 * Opens the phone dialer for a JS-supplied number, first obtaining CALL_PHONE through
 * EasyPermissions. invoke stores the number and callback in fields. If the permission is already
 * held it dials at once; otherwise it asks the user, and the permission callbacks resume the flow.
 * Every finishing path reports through the stored callback and then nulls it, so destroy reports
 * an unknown error only for a request still pending. The class also exposes the phone-number check
 * that SmsModule reuses.
 */
package com.belvabex.zq.module.communication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.belvabex.mpweex.ResourceIds;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

/**
 * 拨打电话
 */
public class WXCallModule extends WXSDKEngine.DestroyableModule implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code attached to the permission request and checked again in onPermissionsGranted to
     * ignore unrelated grants.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 259;

    private JSCallback callback;
    private String[] permissions = { Manifest.permission.CALL_PHONE };
    private String phoneNumber;

    @JSMethod(uiThread = true)
    public void invoke(String phoneNumber, JSCallback callback) {
        this.phoneNumber = phoneNumber;
        this.callback = callback;
        Context context = mWXSDKInstance.getContext();
        if (EasyPermissions.hasPermissions(context, permissions)) {
            makeCall();
        } else {
            String msg = context.getResources().getString(ResourceIds.StringRes.mpweex_geo_perms);
            // Casts the context to AppCompatActivity, so when the permission is missing the
            // instance must be running inside one.
            EasyPermissions.requestPermissions((AppCompatActivity) context, msg, REQUEST_CODE_CALL_PHONE, permissions);
        }
    }

    @Override
    public void destroy() {
        if (callback != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("result", "error");
            params.put("message", "unknown");
            callback.invoke(params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the raw result to EasyPermissions, which calls back into onPermissionsGranted
        // or onPermissionsDenied on this object.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Dials only if the permission is now actually held and the grant belongs to this module's
        // request code.
        if (EasyPermissions.hasPermissions(mWXSDKInstance.getContext(), permissions) && requestCode == REQUEST_CODE_CALL_PHONE) {
            makeCall();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (callback != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("result", "error");
            callback.invoke(params);
            callback = null;
        }
    }

    @SuppressLint("MissingPermission")
    private void makeCall() {
        // The number is checked here because both the direct path and the post-permission path end
        // in makeCall.
        if (TextUtils.isEmpty(phoneNumber) || !isValidPhoneNumber(phoneNumber)) {
            if (callback != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("result", "error");
                params.put("message", "illegal number");
                callback.invoke(params);
                callback = null;
            }
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mWXSDKInstance.getContext().startActivity(intent);
            if (callback != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("result", "success");
                callback.invoke(params);
                callback = null;
            }
        } catch (Exception e) {
            if (callback != null) {
                Map<String, Object> params = new HashMap<>();
                params.put("result", "error");
                params.put("message", e.getMessage());
                callback.invoke(params);
                callback = null;
            }
        }
    }


    /**
     * 检查字符串是否为电话号码
     */
    public static boolean isValidPhoneNumber(String number) {
        // Allows an optional leading '+', then one or more digits, '-', '#', '*', '.', or
        // parentheses, with no spaces: +1(555)123-4567 passes but 555 1234 fails.
        final String regEx = "^\\+?[\\d\\-\\#\\*\\.\\(\\)]+$";
        final Pattern p = Pattern.compile(regEx);
        final Matcher matcher = p.matcher(number);
        return matcher.matches();
    }


}
