package com.iflytek.sdk.IFlyDocSDK.toolbar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.iflytek.sdk.IFlyDocSDK.JsRecorder;
import com.iflytek.sdk.IFlyDocSDK.js.helper.docs.JSHandler;
import com.iflytek.sdk.IFlyDocSDK.view.base.IFlyDocsBaseEditorView;

import org.robolectric.Robolectric;

import java.util.List;

import example.ToolbarHostActivity;

/** The example host, with the page's events and taps on its controls. */
final class ToolbarHost {
    final ToolbarHostActivity activity = Robolectric.buildActivity(ToolbarHostActivity.class).setup().get();

    /** What the editor page sends through its JSHandler bridge. */
    void page(IFlyDocsBaseEditorView view, String tag, String data) {
        ((JSHandler) shadowOf(view.getWebView()).getJavascriptInterface("JSHandler")).JSCall(tag, data);
        idle();
    }

    /** Taps the control and returns the scripts the tap sends. */
    List<String> tap(int id) {
        return run(() -> activity.findViewById(id).performClick());
    }

    List<String> run(Runnable action) {
        JsRecorder.take();
        action.run();
        idle();
        return JsRecorder.take();
    }

    boolean menuOpen(View toolbar, int page) {
        androidx.viewpager2.widget.ViewPager2 pager = toolbar.findViewById(com.iflytek.sdk.R.id.vp_toolbar_menu_item);
        return pager.getVisibility() == View.VISIBLE && pager.getCurrentItem() == page;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
