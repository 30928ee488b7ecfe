/*
 * Starts the host activity, then pushes one format event into each editor through its JSHandler
 * bridge, the way the page would, so the toolbars hold a current format before any tap. Each tap
 * empties the JS recorder, runs one control action, idles the main looper, and prints only the JS
 * that action produced.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.iflytek.sdk.IFlyDocSDK.JsRecorder;
import com.iflytek.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Taps a few toolbar controls in ToolbarHostActivity and prints the JavaScript each one sends. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsRecorder.class)
public class ToolbarExample {
    private ToolbarHostActivity host;

    @Test
    public void run() {
        host = Robolectric.buildActivity(ToolbarHostActivity.class).setup().get();
        // The note format gives size 12 and colour gray7. The host passes it to the note toolbar
        // and to the "event_format" bus key.
        page(host.noteView, "iflydocs-editor-format", "{\"size\":\"12\",\"color\":\"gray7\"}");
        page(host.sheetView, "iflydocs-sheet-cell-style", "{\"fontSize\":\"12\",\"foreColor\":\"#000000\",\"backColor\":\"#ffffff\"}");
        // Tab indexes are positions in the toolbar's menu; the labels give 0 as text format and 3
        // as undo.
        tap("note tab: text format", () -> host.noteToolbar.getToolbarMenu().getTabAt(0).select());
        tap("bold", () -> click(host.noteToolbar, R.id.rbnt_note_text_bold));
        tap("title 2", () -> click(host.noteToolbar, R.id.rbnt_note_text_title2));
        tap("note tab: undo", () -> host.noteToolbar.getToolbarMenu().getTabAt(3).select());
        tap("sheet tab: text", () -> host.sheetToolbar.selectTab(0));
        tap("sheet size 14", () -> click(host.sheetToolbar, R.id.cb_sheet_text_14));
    }

    /** What the editor page would send through its JSHandler bridge. */
    private static void page(com.iflytek.sdk.IFlyDocSDK.view.base.IFlyDocsBaseEditorView view, String tag, String data) {
        ((com.iflytek.sdk.IFlyDocSDK.js.helper.docs.JSHandler) shadowOf(view.getWebView())
                .getJavascriptInterface("JSHandler")).JSCall(tag, data);
        // Idling runs the callbacks the bridge posted, such as the host's runOnUiThread
        // forwarding, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View toolbar, int id) {
        toolbar.findViewById(id).performClick();
    }

    private void tap(String what, Runnable action) {
        // This first take clears JS left by earlier steps, so the list printed below holds only
        // what this action sent.
        JsRecorder.take();
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(what + ":");
        for (String js : JsRecorder.take()) {
            System.out.println("  " + js);
        }
    }
}
