/*
 * Robolectric tests of the sheet editor view, with the JsRecorder shadow capturing the JavaScript
 * the view sends to its page. One test checks the exact JS each sheet command produces and the
 * order it comes in. Another checks that the long init overload writes neither the token nor the
 * cell data to the log. The third plays the page's side: it calls the view's JSHandler bridge with
 * event tags and JSON, then checks which handler or callback receives the parsed values.
 */
package com.iflytek.sdk.IFlyDocSDK.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.sdk.IFlyDocSDK.JsRecorder;
import com.iflytek.sdk.IFlyDocSDK.Recorder;
import com.iflytek.sdk.IFlyDocSDK.js.helper.docs.JSHandler;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.sheet.SheetEditorEventHandler;
import com.iflytek.sdk.IFlyDocSDK.model.Editor;
import com.iflytek.sdk.IFlyDocSDK.model.FilterMenuData;
import com.iflytek.sdk.IFlyDocSDK.model.SheetFormat;
import com.iflytek.sdk.IFlyDocSDK.model.SheetInfo;

import app.init.Bootstrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsRecorder.class)
public class SheetEditorViewTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh view with
     * no attribute set.
     */
    private final IFlyDocsSheetEditorView view = new IFlyDocsSheetEditorView(RuntimeEnvironment.getApplication(), null);

    @Test
    public void commandsSendTheSheetJs() {
        view.sheetSetBold(true);
        view.sheetSetStrike(false);
        view.sheetFontSize("12");
        view.sheetSetForeColor("#ff0000");
        view.sheetSetBackColor("#00ff00");
        view.sheetHAlign(1);
        view.sheetVAlign(2);
        // The assertion expects the width to go out quoted, as '5', while the alignment numbers
        // above go out bare.
        view.sheetSetRangeBorder("outside", 5, "#000000");
        view.sheetWordWarp(false);
        view.sheetSetFormatter("0.00%");
        view.sheetDecimalCount(-1);
        view.sheetRowColAdd("row", "top", 2);
        // The one-step add sends the same setRowColChange call as sheetRowColAdd, with the count
        // fixed at 1.
        view.sheetRowColAddOne("col", "left");
        view.sheetRowColDelete("row");
        view.sheetRowColHide("col");
        view.sheetRowColFrozen("row-col");
        view.sheetMergeCenter();
        view.sheetUnMerge();
        view.sheetBlur();
        // The four arguments become a JSON object with keys fid, sheetData, wsURL and token. That
        // object is escaped and wrapped in single quotes, and sheetData is embedded as a string,
        // not as an object.
        view.initEditSheet("fid", "tok", "ws://h", "{}");
        // A null token is written as JSON null inside the payload, not as the text "null" in
        // quotes.
        view.initEditSheet("fid", null, "ws://h", "{}");
        // The expected list follows the call order above, one entry per call, so reordering the
        // calls means reordering this list.
        assertEquals(Arrays.asList("editor.fontWeight(true)", "editor.fontStrike(false)", "editor.fontSize(\"12\")",
                "editor.foreColor(\"#ff0000\")", "editor.backColor(\"#00ff00\")", "editor.hAlign(1)", "editor.vAlign(2)",
                "editor.rangeBorder(\"outside\",'5',\"#000000\")", "editor.wordWarp('')",
                "editor.setFormatter(\"0.00%\")", "editor.decimalCount(-1)",
                "editor.setRowColChange(\"row\",\"add\",\"top\",2)", "editor.setRowColChange(\"col\",\"add\",\"left\",1)",
                "editor.setRowColChange(\"row\",\"del\")", "editor.setRowColChange(\"col\",\"hide\")",
                "editor.freezeSheet(\"row-col\")", "editor.mergeCenter()", "editor.unMerge()", "editor.blur()",
                "editor.initSheets('{\\\"fid\\\":\\\"fid\\\",\\\"sheetData\\\":\\\"{}\\\",\\\"wsURL\\\":\\\"ws://h\\\",\\\"token\\\":\\\"tok\\\"}')",
                "editor.initSheets('{\\\"fid\\\":\\\"fid\\\",\\\"sheetData\\\":\\\"{}\\\",\\\"wsURL\\\":\\\"ws://h\\\",\\\"token\\\":null}')"),
                JsRecorder.take());
    }

    @Test
    public void initLogsNoTokenOrContent() {
        new Bootstrap();
        // This is the eleven-argument init overload; the token and the cell text carry marker
        // values that the log scan below looks for.
        view.initEditSheet("fid", "tok-secret", "ws://h", "sid", "cells-secret", "info", true, true, "ann", "pw", "srv");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each log entry is checked, and the entry's own text is the failure message, so a
            // failure shows which line leaked.
            assertFalse(item.msg, item.msg.contains("tok-secret") || item.msg.contains("cells-secret"));
        }
        // The JS queued by init is taken out of the recorder here and not checked.
        JsRecorder.take();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageEventsReachTheSheetCallbacks() {
        Recorder r = new Recorder();
        // From the asserts below, the Recorder keeps one "method[args]" string per handler call in
        // calls and the raw argument array in args, both indexed by call order.
        view.setSheetEditorEventHandler(r.as(SheetEditorEventHandler.class));
        // A one-element array serves as a writable holder, because the lambda may only capture
        // effectively final locals.
        SheetFormat[] format = new SheetFormat[1];
        view.setFormatSheetJSCallback(f -> format[0] = f);
        // The object the view registered under "JSHandler" is fetched from the shadow WebView, so
        // the test can call it the way the page's script would.
        JSHandler page = (JSHandler) shadowOf(view.getWebView()).getJavascriptInterface("JSHandler");

        page.JSCall("iflydocs-sheet-selection-changed", "{\"value\":\"7\",\"placeholder\":\"B2\"}");
        page.JSCall("iflydocs-sheet-sheets", "{\"sheets\":[{\"displayName\":\"One\",\"name\":\"s1\",\"active\":true,\"visible\":true}]}");
        page.JSCall("iflydocs-sheet-userlist", "[{\"userId\":\"u1\",\"name\":\"Ann\",\"color\":\"#f00\"}]");
        page.JSCall("iflydocs-sheet-picture-objectIds", "{\"objectIds\":[\"p1\",\"p2\"]}");
        page.JSCall("iflydocs-loading-zoom", "{\"rate\":\"1.5\"}");
        page.JSCall("iflydocs-sheet-filter-menu-data", "{\"filterMenuData\":{\"column\":\"C\",\"items\":[\"a\"]}}");
        page.JSCall("iflydocs-sheet-cell-operation", "{}");
        page.JSCall("iflydocs-sheet-cell-style", "{\"bold\":true,\"hAlign\":2,\"fontSize\":\"14\",\"canMerge\":true}");
        // Idling the main looper runs anything posted to the main thread, so every callback has
        // happened before the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals("onSheetSelectionChange[7, B2]", r.calls.get(0));
        // The second handler call carries the sheet list as its first argument, parsed from the
        // "sheets" array.
        SheetInfo sheet = ((List<SheetInfo>) r.args.get(1)[0]).get(0);
        assertEquals("One", sheet.displayName);
        assertEquals(true, sheet.active);
        Editor editor = ((List<Editor>) r.args.get(2)[0]).get(0);
        assertEquals("Ann", editor.name);
        assertEquals("onSheetImageLoad[[p1, p2]]", r.calls.get(3));
        // The rate arrives as the string "1.5" and reaches the handler as 1.5.
        assertEquals("onSheetZoom[1.5]", r.calls.get(4));
        assertEquals("C", ((FilterMenuData) r.args.get(5)[0]).column);
        assertEquals("onSheetContextCellOpt[]", r.calls.get(6));
        // The cell-style event goes to the format callback, not the event handler, so no eighth
        // handler call is checked.
        assertEquals(true, format[0].bold);
        assertEquals(2, format[0].hAlign);
        assertEquals("14", format[0].fontSize);
        assertEquals(true, format[0].canMerge);
    }
}
