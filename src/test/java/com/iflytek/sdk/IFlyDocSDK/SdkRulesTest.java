/*
 * Checks the SDK's pure helpers without an editor page. These are enum lookups and the fixed
 * ordinal positions of each style enum, escaping of text for JavaScript string literals, JSON
 * detection, how WebViewEx.quickCallJs builds its script, and conversion of format JSON into
 * IFlyDocsFormatInfo. JsRecorder captures the scripts WebViewEx sends.
 */
package com.iflytek.sdk.IFlyDocSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorAlignStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorColorStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontSizeStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorScriptStyle;
import com.iflytek.sdk.IFlyDocSDK.model.Format;
import com.iflytek.sdk.IFlyDocSDK.model.IFlyDocsFormatInfo;
import com.iflytek.sdk.IFlyDocSDK.utils.JsonParseUtils;
import com.iflytek.sdk.IFlyDocSDK.utils.StringUtils;
import com.iflytek.sdk.IFlyDocSDK.view.webview.WebViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsRecorder.class)
public class SdkRulesTest {
    @Test
    public void enumLookupsAndTheOrdinalsFlutterIndexes() {
        // Index 0 of the color and font-size enums carries an empty string, and a null lookup
        // falls back to that entry. Callers that index by ordinal therefore get "no style" at
        // position 0.
        assertEquals("", EditorColorStyle.values()[0].getColorStyle());
        assertEquals(EditorColorStyle.EditorColorStyleYellow4, EditorColorStyle.getEditorColorStyle("yellow4"));
        assertEquals(EditorColorStyle.values()[0], EditorColorStyle.getEditorColorStyle(null));
        assertEquals("", EditorFontSizeStyle.values()[0].getFontSize());
        assertEquals("9", EditorFontSizeStyle.values()[1].getFontSize());
        assertEquals(EditorListStyle.EditorListStyleNone, EditorListStyle.values()[0]);
        assertEquals(EditorListStyle.EditorListStyleUnchecked, EditorListStyle.values()[1]);
        // The lookup maps "checked" to the Unchecked entry, which sits at ordinal 1, right after
        // None.
        assertEquals(EditorListStyle.EditorListStyleUnchecked, EditorListStyle.getEditorListStyle("checked"));
        assertEquals(EditorListStyle.EditorListStyleNone, EditorListStyle.getEditorListStyle(null));
        assertEquals(EditorScriptStyle.EditorScriptStyleNone, EditorScriptStyle.values()[0]);
        assertEquals(EditorHeaderStyle.EditorHeaderStyleNone, EditorHeaderStyle.getEditorHeaderStyle("0"));
        // Header ordinals match their level, so index 4 is EditorHeaderStyle4 and "0" gives None.
        assertEquals(EditorHeaderStyle.EditorHeaderStyle4, EditorHeaderStyle.values()[4]);
        assertEquals(EditorIndentStyle.EditorIndentStyleMinus, EditorIndentStyle.getEditorIndentStyle("-2"));
        // Unlike the other lookups, indent has no entry for "0" and returns null; "-2" still maps
        // to Minus.
        assertNull(EditorIndentStyle.getEditorIndentStyle("0"));
        assertEquals(EditorAlignStyle.EditorAlignLeft, EditorAlignStyle.getEditorAlignStyle(null));
        assertEquals(EditorAlignStyle.EditorAlignJustify, EditorAlignStyle.getEditorAlignStyle("justify"));
    }

    @Test
    public void stringEscapingAndJsonDetection() {
        // Backslash, double quote, single quote, newline, carriage return and U+2028 each become
        // an escaped sequence. The text can then sit inside either kind of JavaScript quote.
        assertEquals("a\\\\b\\\"c\\'d\\ne\\r\\u2028", StringUtils.stringTransfer2JS("a\\b\"c'd\ne\r\u2028"));
        assertEquals("", StringUtils.stringTransfer2JS(null));
        assertTrue(StringUtils.isJson("{\"a\":1}"));
        assertTrue(StringUtils.isJson("[1]"));
        assertFalse(StringUtils.isJson("user"));
        // Only text that parses as an object or array counts. A bare number, a word, a broken
        // object, or text that merely starts with a bracket all give false.
        assertFalse(StringUtils.isJson("5"));
        assertFalse(StringUtils.isJson("{broken"));
        assertFalse(StringUtils.isJson("[draft] todo"));
        assertFalse(StringUtils.isJson(null));
    }

    @Test
    public void quickCallJsQuotesTextAndPassesJsonBare() {
        WebViewEx web = new WebViewEx(RuntimeEnvironment.getApplication());
        // Discards any script sent while the view was being built, so take() below returns only
        // these two calls.
        JsRecorder.take();
        web.quickCallJs("f", "say \"hi\"", "{\"k\":[1]}");
        web.quickCallJs("g");
        // Plain text arguments are quoted and escaped, JSON arguments go in bare, and arguments
        // are joined by " , ". A call with no arguments gives "g()".
        assertEquals(Arrays.asList("javascript:f(\"say \\\"hi\\\"\" , {\"k\":[1]})", "javascript:g()"), JsRecorder.take());
    }

    @Test
    public void formatJsonBecomesFormatInfo() {
        Format format = JsonParseUtils.getModel("{\"italic\":true,\"line-height\":\"1.7\",\"background\":\"yellow4\","
                + "\"color\":\"red5\",\"align\":\"center\",\"indent\":-1,\"header\":0}", Format.class);
        assertEquals("1.7", format.lineHeight);
        IFlyDocsFormatInfo info = IFlyDocsFormatInfo.transferFormat(format);
        assertTrue(info.pitalic);
        assertEquals(EditorColorStyle.EditorColorStyleYellow4, info.pbackground);
        assertEquals(EditorColorStyle.EditorColorStyleRed5, info.fontColor);
        assertEquals(EditorAlignStyle.EditorAlignCenter, info.align);
        // An indent of -1 gives Minus and header 0 gives None. The absent size and code-block keys
        // fall back to Default and false.
        assertEquals(EditorIndentStyle.EditorIndentStyleMinus, info.indent);
        assertEquals(EditorHeaderStyle.EditorHeaderStyleNone, info.header);
        assertEquals(EditorFontSizeStyle.EditorFontSizeStyleDefault, info.fontSize);
        assertFalse(info.codeBlock);
        assertNull(JsonParseUtils.getModel("not json", Format.class));
        // A nested object comes back as its JSON text, a string value as the bare string, and a
        // missing key as null.
        assertEquals("{\"x\":1}", JsonParseUtils.getString("{\"m\":{\"x\":1},\"s\":\"t\"}", "m"));
        assertEquals("t", JsonParseUtils.getString("{\"m\":{\"x\":1},\"s\":\"t\"}", "s"));
        assertNull(JsonParseUtils.getString("{}", "m"));
    }
}
