/*
 * Builds an action sheet from a JS-supplied title, message and item list, and reports the user's
 * choice back through the JS callback as a map whose result key is success, cancel or error, with
 * a data value beside it. The built sheet is kept in a field so that destroy can dismiss it when
 * the module is torn down, and each create call replaces the previous reference.
 */
package com.belvabex.zq.module.actionsheet;

import com.belvabex.zq.ui.WXAbstractActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.WXSDKEngine;

public class ActionSheetModule extends WXSDKEngine.DestroyableModule {

    private WXActionSheet sheet;

    @JSMethod
    public void create(Map<String, Object> args, final JSCallback callback) {
        Object title = args.get("title");
        Object message = args.get("message");
        Object items = args.get("items");
        // The builder needs a WXAbstractActivity; with any other context nothing is built and the
        // callback is never invoked.
        if (mWXSDKInstance.getContext()instanceof WXAbstractActivity) {
            WXActionSheet.ActionSheetBuilder builder = WXActionSheet.newBuilder((WXAbstractActivity) mWXSDKInstance.getContext());
            if (title != null) {
                builder.title = String.valueOf(title);
            }
            if (message != null) {
                builder.message = String.valueOf(message);
            }
            // Only a List is taken, cast unchecked to List<String>; a value of any other type
            // leaves the builder's items unset.
            if (items != null && (items instanceof List)) {
                builder.items = (List<String>) items;
            }
            builder.listener = new WXActionSheet.ActionSheetListener() {
                @Override
                public final void onItemSelected(int position, String message) {
                    // Success nests the selected position and its text under data, alongside
                    // result: success.
                    Map<String, Object> clb = new HashMap<>(2);
                    Map<String, Object> data = new HashMap<>(2);
                    data.put("index", position);
                    data.put("message", message);
                    clb.put("result", "success");
                    clb.put("data", data);
                    callback.invoke(clb);
                }

                @Override
                public final void onCancel() {
                    Map<String, Object> clb = new HashMap<>(2);
                    clb.put("result", "cancel");
                    clb.put("data", null);
                    callback.invoke(clb);
                }

                @Override
                public final void onError(String errorMessage) {
                    Map<String, Object> clb = new HashMap<>(2);
                    clb.put("result", "error");
                    clb.put("data", errorMessage);
                    callback.invoke(clb);
                }
            };
            sheet = builder.build();
        }
    }

    @Override
    public void destroy() {
        if (sheet != null) {
            sheet.dismiss();
        }
    }
}
