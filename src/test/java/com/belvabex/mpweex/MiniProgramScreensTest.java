package com.belvabex.mpweex;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvabex.zq.ui.WXMpAboutActivity;
import com.belvabex.zq.ui.WXPageActivity;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.bridge.WXModuleManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mini-program screens as MpWeexManager opens them: the page, its options sheet, and the JS
 * modules that drive the page (action sheet, navigator).
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramScreensTest {
    private static final String MPID = "MPAAABbSanyaBus00000001";

    @Before
    public void setUp() {
        MpWeexManager.getInstance().initialize(RuntimeEnvironment.getApplication(), new org.apache.weex.a_2.a_3().b(), false);
    }

    private WXPageActivity openPage() {
        JSONObject params = new JSONObject();
        params.put("mpid", MPID);
        params.put("title", "公交查询");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPageActivity.class);
        intent.putExtra("params", (Serializable) params.getInnerMap());
        intent.putExtra("pageParams", "{}");
        intent.putExtra("isIndexPage", true);
        WXPageActivity page = Robolectric.buildActivity(WXPageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static TextView find(View root, String text) {
        for (TextView view : texts(root, new ArrayList<TextView>())) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    @Test
    public void pageShowsItsTitleAndTheRetryViewWhenTheMiniProgramCannotLoad() {
        WXPageActivity page = openPage();
        View root = page.getWindow().getDecorView();
        assertNotNull(find(root, "公交查询"));
        // The info request needs the licensed signer, so the page ends on its error view.
        assertNotNull(find(root, page.getString(ResourceIds.StringRes.mpweex_click_retry)));
    }

    @Test
    public void optionsSheetOpensTheAboutPage() {
        WXPageActivity page = openPage();
        // The option icon is the first icon of the right-hand group.
        clickOptionIcon(page.getWindow().getDecorView());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        View content = sheet.getWindow().getDecorView();
        assertNotNull(find(content, page.getString(ResourceIds.StringRes.mpweex_cancel)));
        // "About" is always the first item.
        texts(content, new ArrayList<TextView>()).get(0).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WXMpAboutActivity.class.getName(), next.getComponent().getClassName());
    }

    private static boolean clickOptionIcon(View view) {
        if (view instanceof com.belvabex.zq.widget.WXDividerPaddingLinearLayout) {
            return ((ViewGroup) view).getChildAt(0).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickOptionIcon(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    static final class Recorder implements JSCallback {
        final List<Object> results = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            results.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            results.add(data);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void actionSheetModuleReportsTheChosenItem() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject args = new JSONObject();
        args.put("title", "选择");
        args.put("items", Arrays.asList("步行", "公交"));
        Recorder recorder = new Recorder();
        JSONArray call = new JSONArray();
        call.add(args);
        call.add(recorder);
        WXModuleManager.callModuleMethod(instance.getInstanceId(), "actionSheet", "create", call);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "公交").performClick();
        ShadowLooper.idleMainLooper();
        Map<String, Object> result = (Map<String, Object>) recorder.results.get(0);
        assertEquals("success", result.get("result"));
        assertEquals(1, ((Map<String, Object>) result.get("data")).get("index"));
    }

    @Test
    public void navigatorPushOpensThePageAndCanCloseTheCaller() {
        WXPageActivity page = openPage();
        WXSDKInstance instance = new WXSDKInstance(page, MPID);
        JSONObject mpConfig = new JSONObject();
        mpConfig.put("mpid", MPID);
        instance.setMpConfig(mpConfig);
        Recorder recorder = new Recorder();
        JSONArray call = new JSONArray();
        call.add("{\"page\":\"/pages/detail.js\",\"finish\":true}");
        call.add(recorder);
        WXModuleManager.callModuleMethod(instance.getInstanceId(), "navigator", "push", call);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WXPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/pages/detail.js", ((Map<?, ?>) next.getSerializableExtra("params")).get("page"));
        assertTrue(page.isFinishing());
        assertEquals(1, recorder.results.size());
    }
}
