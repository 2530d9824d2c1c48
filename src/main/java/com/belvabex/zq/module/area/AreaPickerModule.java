/*
 * Exposes a cascading area picker to Weex JavaScript. Each of the four pick methods reads
 * preselected names and a title from the JS params map, builds a fresh AreaPickerPopup at a fixed
 * depth (0 for province up to 3 for town), and shows it. When the user picks an area, the popup's
 * callback packs the chosen names into a result map and invokes the JS callback. The last popup is
 * stored in a field so that destroy can dismiss it and release its references when the module is
 * torn down.
 */
package com.belvabex.zq.module.area;

import java.util.HashMap;
import java.util.Map;

import com.belvabex.zq.widget.area.AreaPickerPopup;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

/**
 * 地区选择器组件
 * 支持省、市、区/县、镇级联选择
 */
public class AreaPickerModule extends WXSDKEngine.DestroyableModule {

    /**
     * Every result map carries result=success plus one dataN key per level: data1 for the
     * province, data2 for the city, data3 for the district and data4 for the town.
     */
    private static final String successValue = "success";
    private static final String resultKey = "result";
    private static final String data1Key = "data1";
    private static final String data2Key = "data2";
    private static final String data3Key = "data3";
    private static final String data4Key = "data4";

    /**
     * Keys read from the JS params map; readParam turns a missing or null entry into "".
     */
    private static final String provinceKey = "province";
    private static final String cityKey = "city";
    private static final String districtKey = "district";
    private static final String townKey = "town";
    private static final String titleKey = "title";

    /**
     * Holds only the most recently created picker. Each pick call overwrites it, so destroy
     * reaches only the last one shown.
     */
    private AreaPickerPopup areaPicker;

    @JSMethod
    public void pickProvince(Map<String, Object> params, final JSCallback callback) {
        String province = readParam(params, provinceKey, "");
        String title = readParam(params, titleKey, "");

        areaPicker = new AreaPickerPopup(mWXSDKInstance.getContext());
        // At level 0 only the province is chosen, and the callback reads just areaData[0].
        areaPicker.currentLevel = 0;
        areaPicker.selectedProvince = province;
        areaPicker.setTitle(title);
        // Runs when the user makes a selection. The map reaches JS only through callback.invoke,
        // so the caller sees nothing if the popup never fires this.
        areaPicker.areaSelectCallback = new AreaPickerPopup.AreaSelectCallback() {
            @Override
            public void onAreaSelected(String[] areaData) {
                Map<String, Object> result = new HashMap<>();
                result.put(resultKey, successValue);
                result.put(data1Key, areaData[0]); // 省
                callback.invoke(result);
            }
        };
        areaPicker.show();
    }

    @JSMethod
    public void pickCity(Map<String, Object> params, final JSCallback callback) {
        String province = readParam(params, provinceKey, "");
        String city = readParam(params, cityKey, "");
        String title = readParam(params, titleKey, "");

        areaPicker = new AreaPickerPopup(mWXSDKInstance.getContext());
        // Level 1 preselects the province and city. The callback reads indexes 0 and 1, so the
        // array it receives needs at least two entries.
        areaPicker.currentLevel = 1;
        areaPicker.selectedProvince = province;
        areaPicker.selectedCity = city;
        areaPicker.setTitle(title);
        areaPicker.areaSelectCallback = new AreaPickerPopup.AreaSelectCallback() {
            @Override
            public void onAreaSelected(String[] areaData) {
                Map<String, Object> result = new HashMap<>();
                result.put(resultKey, successValue);
                result.put(data1Key, areaData[0]); // 省
                result.put(data2Key, areaData[1]); // 市
                callback.invoke(result);
            }
        };
        areaPicker.show();
    }

    @JSMethod
    public void pickDistrict(Map<String, Object> params, final JSCallback callback) {
        String province = readParam(params, provinceKey, "");
        String city = readParam(params, cityKey, "");
        String district = readParam(params, districtKey, "");
        String title = readParam(params, titleKey, "");

        areaPicker = new AreaPickerPopup(mWXSDKInstance.getContext());
        // Level 2 adds the district (selectedCounty). The callback reads indexes 0 to 2.
        areaPicker.currentLevel = 2;
        areaPicker.selectedProvince = province;
        areaPicker.selectedCity = city;
        areaPicker.selectedCounty = district;
        areaPicker.setTitle(title);
        areaPicker.areaSelectCallback = new AreaPickerPopup.AreaSelectCallback() {
            @Override
            public void onAreaSelected(String[] areaData) {
                Map<String, Object> result = new HashMap<>();
                result.put(resultKey, successValue);
                result.put(data1Key, areaData[0]); // 省
                result.put(data2Key, areaData[1]); // 市
                result.put(data3Key, areaData[2]); // 区
                callback.invoke(result);
            }
        };
        areaPicker.show();
    }

    @JSMethod
    public void pickTown(Map<String, Object> params, final JSCallback callback) {
        String province = readParam(params, provinceKey, "");
        String city = readParam(params, cityKey, "");
        String district = readParam(params, districtKey, "");
        String town = readParam(params, townKey, "");
        String title = readParam(params, titleKey, "");

        areaPicker = new AreaPickerPopup(mWXSDKInstance.getContext());
        // Level 3 preselects all four names, and the callback reads indexes 0 to 3. Level n always
        // reads n+1 entries.
        areaPicker.currentLevel = 3;
        areaPicker.selectedProvince = province;
        areaPicker.selectedCity = city;
        areaPicker.selectedCounty = district;
        areaPicker.selectedTown = town;
        areaPicker.setTitle(title);
        areaPicker.areaSelectCallback = new AreaPickerPopup.AreaSelectCallback() {
            @Override
            public void onAreaSelected(String[] areaData) {
                Map<String, Object> result = new HashMap<>();
                result.put(resultKey, successValue);
                result.put(data1Key, areaData[0]); // 省
                result.put(data2Key, areaData[1]); // 市
                result.put(data3Key, areaData[2]); // 区
                result.put(data4Key, areaData[3]); // 镇
                callback.invoke(result);
            }
        };
        areaPicker.show();
    }

    /**
     * Returns the stored value cast to T, or defaultValue when the key is absent or mapped to
     * null. For example, {"title":"选择地区"} with key "province" gives "". The cast is unchecked, so
     * a non-String value fails with ClassCastException only where the result is assigned to a
     * String.
     */
    private static <T> T readParam(Map<String, Object> params, String key, T defaultValue) {
        Object value = params.get(key);
        if (value == null) return defaultValue;
        return (T) value;
    }

    @Override
    public void destroy() {
        // Stays null if no pick method was ever called on this module.
        if (areaPicker != null) {
            // Dismiss a visible dialog and release the picker's references
            if (areaPicker.popupWindow != null && areaPicker.popupWindow.isShowing()) {
                // The dismiss happens before context and decorView are cleared, while the popup
                // still has everything it needs.
                areaPicker.popupWindow.dismiss();
            }
            areaPicker.decorView = null;
            areaPicker.context = null;
            // Passing null to removeCallbacksAndMessages removes every pending callback and
            // message, so none of them runs after the context has been cleared.
            areaPicker.handler.removeCallbacksAndMessages(null);
        }
    }
}
