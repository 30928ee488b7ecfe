/*
 * Drives the note toolbar hosted in the example activity: tab selection, the text and paragraph
 * format pages, the preview and keyboard buttons, and soft-keyboard height reports. Each test
 * first posts an editor-format event the way the page would, because the toolbar's icons and
 * checked states follow the last format it received. ToolbarHost.run and tap clear JsRecorder,
 * perform the action, idle the main looper and return the scripts sent. Each assertion therefore
 * sees only what that one action produced.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.sdk.IFlyDocSDK.JsRecorder;
import com.iflytek.sdk.IFlyDocSDK.toolbar.baseToolbar.JSViewModel;
import com.iflytek.sdk.IFlyDocSDK.toolbar.noteToolbar.NoteToolbar;
import com.iflytek.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsRecorder.class)
public class NoteToolbarTest {
    /**
     * Creates a new host activity for each test instance, so toolbar state does not carry between
     * tests.
     */
    private final ToolbarHost host = new ToolbarHost();
    private final NoteToolbar toolbar = host.activity.noteToolbar;
    private final TabLayout tabs = toolbar.getToolbarMenu();

    /**
     * Posts the JSON as the page's current format through the JSHandler bridge.
     */
    private void format(String json) {
        host.page(host.activity.noteView, "iflydocs-editor-format", json);
    }

    private boolean checked(int id) {
        return ((CompoundButton) host.activity.findViewById(id)).isChecked();
    }

    @Test
    public void tabsOpenPagesUndoRedoAndCodeBlockTabs() {
        format("{}");
        host.run(() -> tabs.getTabAt(1).select());
        // Tabs 1 and 2 open the menu pager on the matching page, while tabs 3 and 4 send undo and
        // redo instead of opening a page.
        assertTrue(host.menuOpen(toolbar, 1));
        host.run(() -> tabs.getTabAt(2).select());
        assertTrue(host.menuOpen(toolbar, 2));
        assertEquals(Collections.singletonList("handler.editor.historyUndo()"), host.run(() -> tabs.getTabAt(3).select()));
        assertEquals(Collections.singletonList("handler.editor.historyRedo()"), host.run(() -> tabs.getTabAt(4).select()));

        Drawable textIcon = ((ImageView) tabs.getTabAt(2).getCustomView()).getDrawable();
        // A format with code-block swaps the tab 2 icon and turns tab 2 into a single setCodeBlock
        // call.
        format("{\"code-block\":\"plain\"}");
        assertFalse(textIcon == ((ImageView) tabs.getTabAt(2).getCustomView()).getDrawable());
        assertEquals(Collections.singletonList("javascript:handler.setCodeBlock()"), host.run(() -> tabs.getTabAt(2).select()));
        format("{}");
        // Selecting tab 0 first makes the next tab 2 selection a change rather than a reselection,
        // so it opens page 2 again.
        host.run(() -> tabs.getTabAt(0).select());
        host.run(() -> tabs.getTabAt(2).select());
        assertTrue(host.menuOpen(toolbar, 2));
    }

    @Test
    public void textFormatPageSendsFormatsAndFollowsTheCurrentOne() {
        format("{\"size\":\"12\",\"color\":\"gray7\"}");
        host.run(() -> tabs.getTabAt(0).select());
        // A bold tap is followed by getFormat so the page reports the new state. The header and
        // size taps below send the format call alone.
        assertEquals(Arrays.asList("handler.format('bold',true);", "handler.editor.getFormat()"), host.tap(R.id.rbnt_note_text_bold));
        assertEquals("handler.format('strike',true);", host.tap(R.id.rbnt_note_text_strike).get(0));
        assertEquals("handler.format('background','yellow4');", host.tap(R.id.rbnt_note_text_hightlight).get(0));
        assertEquals("handler.format('script','super');", host.tap(R.id.rbnt_note_text_super).get(0));
        assertEquals(Collections.singletonList("handler.format('header',3);"), host.tap(R.id.rbnt_note_text_title3));
        assertEquals(Collections.singletonList("handler.format('size','16');"), host.tap(R.id.rbnt_note_text_size16));
        RadioGroup colors = host.activity.findViewById(R.id.rg_font_color);
        // The second color button sends red5 through the javascript: form rather than the plain
        // one.
        assertEquals(Collections.singletonList("javascript:handler.format('color',\"red5\")"),
                host.run(() -> colors.getChildAt(1).performClick()));

        format("{\"bold\":true,\"italic\":true,\"script\":\"sub\",\"header\":2,\"color\":\"blue5\"}");
        assertTrue(checked(R.id.rbnt_note_text_bold));
        assertTrue(checked(R.id.rbnt_note_text_italic));
        assertFalse(checked(R.id.rbnt_note_text_underline));
        assertTrue(checked(R.id.rbnt_note_text_sub));
        assertTrue(checked(R.id.rbnt_note_text_title2));
        // Size 12 appeared only in the earlier format, so it is unchecked once this format leaves
        // size out. Color blue5 checks the sixth color button.
        assertFalse(checked(R.id.rbnt_note_text_size12));
        assertTrue(((CompoundButton) colors.getChildAt(5)).isChecked());
    }

    @Test
    public void paragraphPageSendsFormatsAndFollowsTheCurrentOne() {
        format("{}");
        host.run(() -> tabs.getTabAt(1).select());
        assertEquals("handler.format('align','center');", host.tap(R.id.rbnt_note_content_center).get(0));
        assertEquals("handler.format('list','bullet');", host.tap(R.id.rbnt_note_content_unorder).get(0));
        assertEquals("handler.format('indent','+1');", host.tap(R.id.rbnt_note_content_indent).get(0));
        assertEquals("handler.format('line-height','2');", host.tap(R.id.rbnt_note_content_height2).get(0));

        format("{\"align\":\"right\",\"list\":\"ordered\",\"line-height\":\"2.5\",\"indent\":-1}");
        // Each posted value checks its button: right, ordered, 2.5 and, for indent -1, outdent.
        assertTrue(checked(R.id.rbnt_note_content_right));
        assertTrue(checked(R.id.rbnt_note_content_order));
        assertTrue(checked(R.id.rbnt_note_content_height2_5));
        assertTrue(checked(R.id.rbnt_note_content_outdent));
        // Tapping the already checked ordered list clears the list by sending false.
        assertEquals("handler.format('list',false);", host.tap(R.id.rbnt_note_content_order).get(0));
    }

    @Test
    public void colorTapBeforeAnEditorIsAttachedIsDropped() {
        // Asks the activity's ViewModelProvider for JSViewModel, which yields the instance the
        // toolbar shares, and detaches its editor. The color tap then has nowhere to send its
        // script.
        new ViewModelProvider(host.activity, new ViewModelProvider.NewInstanceFactory()).get(JSViewModel.class).setJsIFlyDocsEditorView(null);
        host.run(() -> tabs.getTabAt(0).select());
        RadioGroup colors = host.activity.findViewById(R.id.rg_font_color);
        assertEquals(Collections.emptyList(), host.run(() -> colors.getChildAt(1).performClick()));
    }

    @Test
    public void keyboardShownReachesAToolbarWithoutHelperAndReselectingWithItClosesTheMenu() {
        format("{}");
        List<Integer> heights = new ArrayList<>();
        // A second toolbar on the same activity only registers a soft-input listener, which
        // collects each reported height.
        new NoteToolbar(host.activity).setOnSoftInputChangedListener(heights::add);
        host.run(() -> tabs.getTabAt(0).select());
        View decor = host.activity.getWindow().getDecorView();
        // Grows the decor view by 1000 pixels, so the next global layout sees a changed size.
        decor.layout(0, 0, decor.getWidth(), decor.getHeight() + 1000);
        // Reselecting the open tab 0 closes the menu.
        tabs.getTabAt(0).select();
        assertFalse(toolbar.isMenuItemVisible());
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        // The one global layout pass reaches the second toolbar's listener exactly once.
        assertEquals(1, heights.size());
    }

    @Test
    public void previewAndKeyboardButtons() {
        format("{}");
        host.tap(R.id.iv_preview);
        // The preview button publishes true on the toolbar's preview LiveData.
        assertEquals(true, toolbar.getPreviewLiveData().getValue());

        host.run(() -> tabs.getTabAt(0).select());
        assertTrue(host.menuOpen(toolbar, 0));
        // The keyboard button hides the open menu, and the shadow input method manager then
        // reports the soft input as shown.
        host.run(() -> toolbar.findViewById(R.id.iv_keyboard).performClick());
        assertFalse(toolbar.isMenuItemVisible());
        InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
