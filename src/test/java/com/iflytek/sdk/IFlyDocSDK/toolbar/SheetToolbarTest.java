/*
 * Drives the sheet toolbar hosted in the example activity: its six tabs, the text, border and cell
 * pages with their sub-menus, and the merge confirmation dialog. Before tapping, a test posts a
 * cell-style event as the page would, because several controls send a value derived from the
 * posted state. Each check compares the exact list of scripts one action sends, as captured by
 * JsRecorder through ToolbarHost.
 */
package com.iflytek.sdk.IFlyDocSDK.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.iflytek.sdk.IFlyDocSDK.JsRecorder;
import com.iflytek.sdk.IFlyDocSDK.toolbar.dataBus.LiveDataBus;
import com.iflytek.sdk.IFlyDocSDK.toolbar.sheetToolbar.SheetToolbar;
import com.iflytek.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsRecorder.class)
public class SheetToolbarTest {
    private final ToolbarHost host = new ToolbarHost();
    private final SheetToolbar toolbar = host.activity.sheetToolbar;

    /**
     * The base style always carries font size, colors and the max row and column names. Extra must
     * begin with a comma because it is spliced in before the closing brace, e.g. ,"wordWrap":0.
     */
    private void cellStyle(String extra) {
        host.page(host.activity.sheetView, "iflydocs-sheet-cell-style",
                "{\"fontSize\":\"12\",\"foreColor\":\"#000000\",\"backColor\":\"#ffffff\",\"maxRowName\":\"3\",\"maxColName\":\"C\"" + extra + "}");
    }

    /**
     * Selects through the toolbar's own selectTab rather than the tab view, and returns the
     * scripts the selection sends.
     */
    private List<String> select(int tab) {
        return host.run(() -> toolbar.selectTab(tab));
    }

    @Test
    public void tabsOpenPagesAndPostTheImageTabs() {
        cellStyle("");
        // Selecting tab 1 resets the page's keyboard height to 0 and opens page 1 of the menu
        // pager.
        assertEquals(Collections.singletonList("editor.updateKeyboardHeight(0)"), select(1));
        assertTrue(host.menuOpen(toolbar, 1));
        select(2);
        assertTrue(host.menuOpen(toolbar, 2));
        select(0);
        assertTrue(host.menuOpen(toolbar, 0));
        // Tabs 3 and 4 open no page; each posts its own index on the event_sheet_more channel of
        // LiveDataBus.
        select(3);
        assertEquals(3, LiveDataBus.get().with("event_sheet_more").getValue());
        select(4);
        assertEquals(4, LiveDataBus.get().with("event_sheet_more").getValue());
        // Tab 5 sends the keyboard-height reset followed by undo.
        assertEquals(Arrays.asList("editor.updateKeyboardHeight(0)", "editor.undo()"), select(5));
    }

    @Test
    public void textPageSendsFontAndAlignment() {
        cellStyle(",\"hAlign\":0,\"vAlign\":1");
        select(0);
        // None of these flags is set in the posted style, so each tap sends true.
        assertEquals(Collections.singletonList("editor.fontWeight(true)"), host.tap(R.id.cb_sheet_text_bold));
        assertEquals(Collections.singletonList("editor.fontItalic(true)"), host.tap(R.id.cb_sheet_text_italic));
        assertEquals(Collections.singletonList("editor.fontUnderline(true)"), host.tap(R.id.cb_sheet_text_undeline));
        assertEquals(Collections.singletonList("editor.fontStrike(true)"), host.tap(R.id.cb_sheet_text_strike));
        // With hAlign 0 and vAlign 1 posted, tapping right and bottom sends 2 for each.
        assertEquals(Collections.singletonList("editor.hAlign(2)"), host.tap(R.id.cb_sheet_text_right));
        assertEquals(Collections.singletonList("editor.vAlign(2)"), host.tap(R.id.cb_sheet_text_align_bottom));
        assertEquals(Collections.singletonList("editor.fontSize(\"18\")"), host.tap(R.id.cb_sheet_text_18));
        ViewGroup colors = host.activity.findViewById(R.id.ll_color_select);
        // Row 0, child 8 of the color grid is the color "#e53935".
        assertEquals(Collections.singletonList("editor.foreColor(\"#e53935\")"),
                host.run(() -> ((ViewGroup) colors.getChildAt(0)).getChildAt(8).performClick()));
    }

    @Test
    public void borderPageAndItsSubMenus() {
        cellStyle(",\"wordWrap\":0");
        select(1);
        // wordWrap 0 was posted, so toggling the switch sends '1'.
        assertEquals(Collections.singletonList("editor.wordWarp('1')"), host.tap(R.id.sw_cell_newline));
        assertEquals(Collections.singletonList("editor.decimalCount(1)"), host.tap(R.id.btn_decimalnum_add));
        assertEquals(Collections.singletonList("editor.decimalCount(-1)"), host.tap(R.id.btn_decimalnum_sub));

        host.tap(R.id.btn_sheet_cell_bg);
        ViewGroup fill = host.activity.findViewById(R.id.ll_cell_bg_color_contaner);
        // The fill sub-menu opened by btn_sheet_cell_bg lays its colors out in rows, and row 1,
        // child 2 gives "#1e88e5". btn_back then returns to the border page.
        assertEquals(Collections.singletonList("editor.backColor(\"#1e88e5\")"),
                host.run(() -> ((ViewGroup) fill.getChildAt(1)).getChildAt(2).performClick()));
        host.tap(R.id.btn_back);

        host.tap(R.id.btn_sheet_cell_lineStyle);
        // The "all" border uses width '1' and black until another width or color is chosen.
        assertEquals(Collections.singletonList("editor.rangeBorder(\"all\",'1',\"#000000\")"), host.tap(R.id.cb_sheet_border_style_all));
        assertEquals(Collections.singletonList("editor.rangeBorder(\"outside\",'5',\"#000000\")"),
                host.run(() -> {
                    host.activity.findViewById(R.id.cb_sheet_border_style_outer).performClick();
                    // Drops the script the outer-border tap sent, so only the width tap's call is
                    // compared. That call carries the chosen "outside" with width '5'.
                    JsRecorder.take();
                    host.activity.findViewById(R.id.cb_sheet_border_style_line5).performClick();
                }));
        host.tap(R.id.btn_back);

        host.tap(R.id.btn_sheet_cell_dataformat);
        assertEquals(Collections.singletonList("editor.setFormatter(\"0%\")"), host.tap(R.id.btn_sheet_cell_dataformat_percent));
    }

    @Test
    public void cellPageMergesAndOperatesOnRowsColumnsAndFreeze() {
        cellStyle(",\"canMerge\":true");
        select(2);
        // With canMerge true, the tap first asks the page through canMergeTips, whose answer
        // arrives through its evaluateJavascript callback.
        assertEquals(Collections.singletonList("editor.canMergeTips()"), host.tap(R.id.btn_cell_merge));
        // Answering "true" makes the toolbar show the confirmation dialog, whose positive button
        // sends mergeCenter.
        JsRecorder.answerLast("true");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Collections.singletonList("editor.mergeCenter()"),
                host.run(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        cellStyle(",\"canMerge\":false");
        // Once canMerge false is posted, the same button sends unMerge directly, with no dialog.
        assertEquals(Collections.singletonList("editor.unMerge()"), host.tap(R.id.btn_cell_merge));

        host.tap(R.id.btn_cell_row);
        assertEquals(Collections.singletonList("editor.setRowColChange(\"row\",\"add\",\"top\",1)"), host.tap(R.id.btn_cell_row_insert_upone));
        // Row and column actions share setRowColChange. Inserts add a position and count, while
        // delete and hide send only the target and action.
        assertEquals(Collections.singletonList("editor.setRowColChange(\"row\",\"del\")"), host.tap(R.id.btn_cell_row_delete_curone));
        host.tap(R.id.btn_back);
        host.tap(R.id.btn_cell_column);
        assertEquals(Collections.singletonList("editor.setRowColChange(\"col\",\"hide\")"), host.tap(R.id.btn_cell_column_hide_curone));
        host.tap(R.id.btn_back);
        host.tap(R.id.btn_cell_frozen);
        assertEquals(Collections.singletonList("editor.freezeSheet(\"row\")"), host.tap(R.id.btn_cell_frozen_row));
        // Cancelling the freeze sends an empty string as the target.
        assertEquals(Collections.singletonList("editor.freezeSheet(\"\")"), host.tap(R.id.btn_cell_frozen_cancel));
    }

    @Test
    public void frozenSubMenuOpensBeforeAnyFormatIsPosted() throws Exception {
        // Empties the bus's private channels map by reflection, so no cell style reaches the
        // toolbar before the frozen sub-menu is opened.
        Field channels = LiveDataBus.class.getDeclaredField("channels");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(LiveDataBus.get())).clear();
        select(2);
        host.tap(R.id.btn_cell_frozen);
        assertEquals(Collections.singletonList("editor.freezeSheet(\"col\")"), host.tap(R.id.btn_cell_frozen_col));
    }
}
