/*
 * Lets script code pick a location on a map and receive the chosen address parts and coordinates.
 * pick stores the script callback and either asks for fine-location permission through
 * EasyPermissions or opens the map activity for a result. The permission answer comes back through
 * onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied, and each of these can
 * open the picker. onActivityResult answers the stored callback once and then clears it, so the
 * same callback field is shared by pick and every later callback.
 */
package com.belvabex.zq.module.mappicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.belvabex.mpweex.ResourceIds;
import com.belvabex.zq.dialog.DialogUtils;
import pub.devrel.easypermissions.EasyPermissions;
import com.belvabex.mpk.loader.NavigationHelper;
import com.belvabex.zq.ui.WXAbstractActivity;
import com.belvabex.zq.ui.WXMapActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

public class WXMapPickerModule extends WXSDKEngine.DestroyableModule implements EasyPermissions.PermissionCallbacks {

    /**
     * These names serve both as extra keys read from the picker activity's result Intent and as
     * keys in the map handed to the script callback.
     */
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    public static final String TOWN = "town";
    public static final String ADDRESS = "address";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String LOCATION_TYPE = "locationType";

    /**
     * REQUEST_MAP_PICK is the only request code that onActivityResult checks. REQUEST_SETTINGS is
     * only passed when opening the app settings screen.
     */
    private static final int REQUEST_MAP_PICK = 1;
    private static final int REQUEST_SETTINGS = 7534;
    private static final int REQUEST_LOCATION_PERMISSION = 2;

    private static final String SUCCESS = "success";
    private static final String CANCEL = "cancel";
    private static final String ERROR = "error";

    private static final String RESULT_KEY = "result";

    /**
     * Holds the one pending script callback. A second pick before the first finishes replaces it,
     * so only the latest caller gets an answer.
     */
    private JSCallback callback;

    @JSMethod
    public void pick(String params, JSCallback callback) {
        // The callback is stored before anything else because the answer arrives later, through
        // onActivityResult.
        this.callback = callback;
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // The host context must be a WXAbstractActivity for both the permission request and
        // startActivityForResult. Request code 2 routes the outcome to the permission callbacks
        // below.
        if (!EasyPermissions.hasPermissions(mWXSDKInstance.getContext(), perms)) {
            EasyPermissions.requestPermissions((WXAbstractActivity) mWXSDKInstance.getContext(), mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_map_pick_perms), REQUEST_LOCATION_PERMISSION, perms
            );
        } else {
            launchMapPicker();
        }
    }

    private void launchMapPicker() {
        Intent intent = new Intent(mWXSDKInstance.getContext(), WXMapActivity.class);
        JSONObject json = new JSONObject();
        // The localized picker title is merged with the instance's mp config into the Intent
        // extras before the map activity starts.
        json.put("title", mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_mappicker));
        NavigationHelper.mergeParams(intent, mWXSDKInstance.getMpConfig(), json);
        ((WXAbstractActivity) mWXSDKInstance.getContext()).startActivityForResult(intent, REQUEST_MAP_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Map<String, Object> result = new HashMap<>();
        // An OK result with any request code other than REQUEST_MAP_PICK does nothing and keeps
        // the callback pending.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_MAP_PICK) {
                result.put(WXMapPickerModule.PROVINCE, data.getStringExtra(WXMapPickerModule.PROVINCE));
                result.put(WXMapPickerModule.CITY, data.getStringExtra(WXMapPickerModule.CITY));
                result.put(WXMapPickerModule.DISTRICT, data.getStringExtra(WXMapPickerModule.DISTRICT));
                result.put(WXMapPickerModule.TOWN, data.getStringExtra(WXMapPickerModule.TOWN));
                result.put(WXMapPickerModule.ADDRESS, data.getStringExtra(WXMapPickerModule.ADDRESS));
                // Missing coordinates are reported as 0 rather than omitted.
                result.put(WXMapPickerModule.LAT, data.getDoubleExtra(WXMapPickerModule.LAT, 0));
                result.put(WXMapPickerModule.LNG, data.getDoubleExtra(WXMapPickerModule.LNG, 0));
                result.put(WXMapPickerModule.LOCATION_TYPE, data.getStringExtra(WXMapPickerModule.LOCATION_TYPE));
                if (callback != null) {
                    result.put(RESULT_KEY, SUCCESS);
                    callback.invoke(result);
                    callback = null;
                }
            }
        } else if (callback != null) {
            result.put(RESULT_KEY, CANCEL);
            callback.invoke(result);
            callback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the raw grant results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this module.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            launchMapPicker();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // If the permission is permanently denied, a dialog offers the settings screen (OK) or
            // carrying on (cancel, which opens the picker anyway). If it is denied only this time,
            // the picker opens without the permission.
            if (EasyPermissions.somePermissionPermanentlyDenied((WXAbstractActivity) mWXSDKInstance.getContext(), perms)) {
                DialogUtils.showEditDialog(mWXSDKInstance.getContext(), mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_title_settings_dialog),  mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_rationale_ask_again), mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_ok), mWXSDKInstance.getContext().getString(ResourceIds.StringRes.mpweex_cancel), null, null, false, new DialogUtils.DialogCallback() {
                    @Override
                    public void onSuccess(boolean showEdit, String text) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.fromParts("package", mWXSDKInstance.getContext().getPackageName(), null));
                        ((WXAbstractActivity) mWXSDKInstance.getContext()).startActivityForResult(intent, REQUEST_SETTINGS);
                    }

                    @Override
                    public void onCancel(boolean showEdit, String text) {
                        launchMapPicker();
                    }
                });
            } else {
                launchMapPicker();
            }
        }
    }

    /**
     * Nothing is released here, and a pending callback is left unanswered.
     */
    @Override
    public void destroy() {
    }
}
