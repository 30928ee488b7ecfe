/*
 * Exercises the note editor view from both sides of its WebView bridge. One test calls each public
 * command and compares the captured scripts, in order, with the exact JavaScript expected. Another
 * checks the file-URL access settings. The last feeds page events into the registered JSHandler
 * and checks which listener method each tag reaches and with what arguments. Recorder proxies
 * serve as the listener interfaces, so every callback is logged as a string.
 */
package com.iflytek.sdk.IFlyDocSDK.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.iflytek.sdk.IFlyDocSDK.JsRecorder;
import com.iflytek.sdk.IFlyDocSDK.Recorder;
import com.iflytek.sdk.IFlyDocSDK.js.helper.docs.JSHandler;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.OnJSCallListener;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.NoteEditorEventHandler;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.action.ActionJSCallback;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.collaboration.CollaborationJSCallback;
import com.iflytek.sdk.IFlyDocSDK.js.interfaceJ.note.format.FormatJSCallback;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorAlignStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorColorStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorFontSizeStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorHeaderStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorIndentStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorLineHeight;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorListStyle;
import com.iflytek.sdk.IFlyDocSDK.js.jsEnum.EditorScriptStyle;
import com.iflytek.sdk.IFlyDocSDK.model.IFlyDocsFormatInfo;
import com.iflytek.sdk.IFlyDocSDK.model.Range;
import com.iflytek.sdk.IFlyDocSDK.model.ReadTextBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsRecorder.class)
public class NoteEditorViewTest {
    private final IFlyDocsEditorView view = new IFlyDocsEditorView(RuntimeEnvironment.getApplication(), null);

    @Test
    public void commandsSendTheEditorsJs() {
        // The three arguments become the initEditor options shown first in the expected list, with
        // the watermark's single quote escaped as \'.
        view.docEditorView(true, "wm's", true);
        view.setBold(true);
        view.setItalic(false);
        view.setEditorHeaderStyle(EditorHeaderStyle.EditorHeaderStyle2);
        // HeaderNone is sent as header false rather than as a level.
        view.setEditorHeaderStyle(EditorHeaderStyle.EditorHeaderStyleNone);
        view.setEditorFontSizeStyle(EditorFontSizeStyle.EditorFontSizeStyle14);
        view.setFontColor("red5");
        // AlignLeft is sent as an empty align value.
        view.setEditorAlignStyle(EditorAlignStyle.EditorAlignLeft);
        view.setEditorListStyle(EditorListStyle.EditorListStyleOrdered, true);
        // The boolean chooses between setting the list style and sending list false.
        // switchHighlight below works the same way, where false sends background false.
        view.setEditorListStyle(EditorListStyle.EditorListStyleOrdered, false);
        view.setEditorIndentStyle(EditorIndentStyle.EditorIndentStyleMinus);
        view.setLineHeight(EditorLineHeight.EditorLineHeight1P5);
        view.setScript(EditorScriptStyle.EditorScriptStyleSup, true);
        view.switchHighlight(EditorColorStyle.EditorColorStyleYellow4, false);
        view.switchHighlight(EditorColorStyle.EditorColorStyleBlue5, true);
        // The quote inside the search text is backslash-escaped within a double-quoted argument.
        view.search("a\"b");
        view.replaceText(false, "x");
        view.searchNext();
        view.searchClear();
        view.insertText("hi");
        view.insertImage("i1", "file:///a.png");
        view.insertAudio("a1", "file:///a.mp3", 12);
        view.updateAudioStatus("a1", "loc", 12, "uploaded", 100);
        view.insertAttachment("f1", "doc.pdf", 2);
        view.updateAttachmentStatus("f1", "doc.pdf", "/sdcard/doc.pdf", "uploaded", 100);
        view.historyUndo();
        view.noteFocus();
        view.getCatalogue(null);
        // The empty fourth and fifth arguments appear as the text "null", the JSON argument is
        // escaped into a quoted string, and "3" is sent as a bare number.
        view.setCurrentId("fid", "tok", "{\"a\":1}", "", "", "ws://h", "sid", false, "3", false);
        view.refreshToken("t2");
        // Here fid comes before token in the script, and the trailing arguments are null and an
        // empty string. The four-argument form below puts the session id "s4" last.
        view.refreshTokenAndFid("t3", "f3");
        view.refreshTokenAndFid("t4", "f4", "ws://x", "s4");
        view.scrollToViewArea(new Range(1, 2));
        // Commands that change bold, italic, align, list, indent, line height, script or
        // background are each followed by getFormat. Header, size and color commands are not.
        assertEquals(Arrays.asList(
                "javascript:handler.initEditor({'toolbar':false,'previewMode':true,'mention':true,'watermark':{content:'wm\\'s'}})",
                "handler.format('bold',true);", "handler.editor.getFormat()",
                "handler.format('italic',false);", "handler.editor.getFormat()",
                "handler.format('header',2);", "handler.format('header',false);",
                "handler.format('size','14');",
                "javascript:handler.format('color',\"red5\")",
                "handler.format('align','');", "handler.editor.getFormat()",
                "handler.format('list','ordered');", "handler.editor.getFormat()",
                "handler.format('list',false);", "handler.editor.getFormat()",
                "handler.format('indent','-1');", "handler.editor.getFormat()",
                "handler.format('line-height','1.5');", "handler.editor.getFormat()",
                "handler.format('script','super');", "handler.editor.getFormat()",
                "handler.format('background',false);", "handler.editor.getFormat()",
                "handler.format('background','blue5');", "handler.editor.getFormat()",
                "javascript:handler.search(\"a\\\"b\")",
                "javascript:handler.replace(false,\"x\")",
                "handler.searchNext()", "handler.searchClear()",
                "javascript:handler.appendText(\"hi\")",
                "handler.editor.insertImage({'objectId':'i1','placeholderSrc':'file:///a.png'})",
                "javascript:handler.editor.insertAudio({'objectId':'a1','name':'file:///a.mp3','size':12})",
                "javascript:handler.editor.updateAudioStatus({'objectId':'a1','name':'loc','size':12,'status':'uploaded','progress':100})",
                "javascript:handler.editor.insertAttachment({'objectId':'f1','name':'doc.pdf','size':2})",
                "javascript:handler.editor.updateAttachmentStatus({'objectId':'f1','name':'doc.pdf','size':'/sdcard/doc.pdf','status':'uploaded','progress':100})",
                "javascript:handler.editor.historyUndo()",
                "handler.editor.focus()",
                "handler.getCatalogue()",
                "javascript:handler.collaboration(\"fid\",\"tok\",\"{\\\"a\\\":1}\",\"null\",\"null\",\"ws://h\",\"sid\",3,false);",
                "javascript:handler.refreshToken('t2')",
                "collaboration.updateDocFidAndToken('f3','t3',null,\"\")",
                "collaboration.updateDocFidAndToken('f4','t4',null,\"s4\")",
                "handler.editor.scrollToViewArea({\"index\":1,\"length\":2})"), JsRecorder.take());
    }

    @Test
    public void pageMayNotReadOtherFilesOrOrigins() {
        // Both file-URL access flags must be off in the view's WebView settings.
        assertFalse(view.getWebView().getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(view.getWebView().getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void pageEventsReachTheirCallbacks() {
        // One Recorder backs four interfaces, so calls holds all their callbacks in a single
        // arrival order.
        Recorder r = new Recorder();
        view.setNoteEditorEventHandler(r.as(NoteEditorEventHandler.class));
        view.setActionJSCallback(r.as(ActionJSCallback.class));
        view.setCollaborationJSCallback(r.as(CollaborationJSCallback.class));
        view.setOnJSCallListener(r.as(OnJSCallListener.class));
        IFlyDocsFormatInfo[] format = new IFlyDocsFormatInfo[1];
        // The format callback is a lambda that keeps the latest IFlyDocsFormatInfo for the checks
        // at the end.
        view.setFormatJSCallback(info -> format[0] = info);
        // The view registers this bridge under the name JSHandler. Calling JSCall here feeds
        // events through the same entry point page script uses.
        JSHandler page = (JSHandler) shadowOf(view.getWebView()).getJavascriptInterface("JSHandler");

        page.JSCall("iflydocs-editor-collaboration-success", "{}");
        page.JSCall("iflydocs-sharedb-connection-error", "{}");
        // The two connection-error events together add a single onCollaborationError to the log.
        page.JSCall("iflydocs-sharedb-connection-error", "{\"e\":1}");
        // The activeConnections string is handed on as is, which logs updateEditorList[[1]].
        page.JSCall("iflydocs-editor-userlist", "{\"activeConnections\":\"[1]\"}");
        page.JSCall("iflydocs-search-data", "{\"index\":2,\"count\":5}");
        // A count of 0 yields onSearchResult with an empty string, while index 2 of 5 becomes
        // "2/5".
        page.JSCall("iflydocs-search-data", "{\"index\":0,\"count\":0}");
        // The image transfer becomes onFileDownload with "image" appended as the type. The retry
        // tag passes "audio" after the object id.
        page.JSCall("iflydocs-editor-transfer-image", "{\"objectId\":\"o1\",\"name\":\"n\",\"size\":3}");
        page.JSCall("iflydocs-editor-retry-upload-audio", "o2");
        page.JSCall("iflydocs-tts-db-click", "");
        page.JSCall("iflydocs-read-data", "{\"text\":\"read me\"}");
        page.JSCall("iflydocs-html-data", "<p>x</p>");
        page.JSCall("iflydocs-editor-format", "{\"bold\":true,\"size\":\"16\",\"header\":3,\"list\":\"checked\",\"indent\":1,\"code-block\":\"plain\"}");
        page.JSCall("iflydocs-something-else", "p");
        // Runs work posted to the main looper, so every callback has fired before the assertions.
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("onCollaborationSuccess[]", "onCollaborationError[]", "updateEditorList[[1]]",
                "onSearchResult[2/5]", "onSearchResult[]", "onFileDownload[o1, n, 3, image]",
                "retryUpload[o2, audio]", "onDbClick[]"), r.calls.subList(0, 8));
        // The read-data JSON arrives as a ReadTextBean, so its text is read from the raw arguments
        // at position 8.
        assertEquals("read me", ((ReadTextBean) r.args.get(8)[0]).text);
        assertEquals("onHtmlData[<p>x</p>]", r.calls.get(9));
        // An unrecognised tag falls through to OnJSCallListener with the tag and data.
        assertEquals("onJSCall[iflydocs-something-else, p]", r.last());
        assertEquals(true, format[0].pbold);
        assertEquals(EditorFontSizeStyle.EditorFontSizeStyle16, format[0].fontSize);
        assertEquals(EditorHeaderStyle.EditorHeaderStyle3, format[0].header);
        // "checked" maps to Unchecked and indent 1 maps to Add. Align is absent from the JSON and
        // defaults to Left.
        assertEquals(EditorListStyle.EditorListStyleUnchecked, format[0].list);
        assertEquals(EditorIndentStyle.EditorIndentStyleAdd, format[0].indent);
        assertEquals(EditorAlignStyle.EditorAlignLeft, format[0].align);
        // code-block "plain" is enough to set codeBlock to true.
        assertEquals(true, format[0].codeBlock);
    }

}
