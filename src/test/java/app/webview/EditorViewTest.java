/*
 * Drives the editor platform view through its Flutter method channel under Robolectric and checks
 * the exact JavaScript each call produces, which the JsRecorder shadow records. A shared view with
 * id 7 is created with a watermark and mention on. Separate tests check that a download opens an
 * activity for the file's MIME type, that page bridge messages reach Flutter on the view's
 * channel, and that the observable view type handles the same calls and reports the keyboard
 * through layout changes.
 */
package app.webview;

import static com.iflytek.aiwriting.DartSide.map;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.iflytek.aiwriting.DartSide;
import com.iflytek.sdk.IFlyDocSDK.JsRecorder;
import com.mineria.ObservableWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsRecorder.class)
public class EditorViewTest {
    /**
     * A view's channel name is its view type plus "_" and the id passed to createView, here 7.
     */
    private static final String CHANNEL = EditorViewPlugin.VIEW_TYPE + "_7";

    private final DartSide dart = new DartSide();
    /**
     * These creation params become the watermark and mention values in the init script checked
     * below.
     */
    private final InAppWebView view = (InAppWebView) dart.activity.getFlutterEngine().getPlatformViewRegistry()
            .createView(dart.activity, EditorViewPlugin.VIEW_TYPE, 7, map("watermark", "wm", "mention", true)).getView();

    private List<String> send(String method, Object... args) {
        // Draining the recorder first makes the returned list hold only the scripts run for this
        // one call.
        JsRecorder.take();
        dart.send(CHANNEL, method, map(args));
        return JsRecorder.take();
    }

    @Test
    public void flutterCallsOnTheViewsChannelSendTheEditorsJs() {
        // Creating the view loads the editor's asset page.
        assertEquals("file:///android_asset/editor/base/iflydocs-doc.html", shadowOf(view).getLastLoadedUrl());
        // Drops scripts run while the view was being set up.
        JsRecorder.take();
        dart.send(CHANNEL, "activeCollaboration", map("fid", "f1", "accessToken", "t1", "wsUrl", "ws://h", "sid", "s1",
                "version", "2", "isLocalDoc", false));
        // activeCollaboration first inits the editor with the creation params and the 'flutter'
        // client, then starts collaboration; the absent snapshot, inflightOp and pendingOps reach
        // the page as the text "null", and version "2" goes in unquoted.
        assertEquals(Arrays.asList(
                "javascript:handler.initEditor({'toolbar':false,'previewMode':false,'mention':true,'client':'flutter','watermark':{content:'wm'}})",
                "javascript:handler.collaboration(\"f1\",\"t1\",\"null\",\"null\",\"null\",\"ws://h\",\"s1\",2,false);"), JsRecorder.take());
        // Setting bold also asks the page for the current format.
        assertEquals(Arrays.asList("handler.format('bold',true);", "handler.editor.getFormat()"), send("setBold", "isBold", true));
        assertEquals(Collections.singletonList("handler.format('header',3);"), send("setHeaderStyle", "headerStyle", 3));
        // A fontSize code of 0 is expected to reach the page as size '9'.
        assertEquals(Collections.singletonList("handler.format('size','9');"), send("setFontSize", "fontSize", 0));
        // A fontColor code of 2 is expected as the color "red5".
        assertEquals(Collections.singletonList("javascript:handler.format('color',\"red5\")"), send("setColor", "fontColor", 2));
        assertEquals("handler.format('list','bullet');", send("setListStyle", "listStyle", 1).get(0));
        assertEquals(Collections.singletonList("javascript:handler.search(\"cat\")"), send("search", "searchText", "cat"));
        // isAll true reaches the page as false.
        assertEquals(Collections.singletonList("javascript:handler.replace(false,\"dog\")"), send("replace", "isAll", true, "replaceText", "dog"));
        // The page call takes the index first, then the text, then "user".
        assertEquals(Collections.singletonList("javascript:handler.editor.insertText(\"4\" , \"hi\" , \"user\")"), send("insertText", "text", "hi", "index", 4));
        assertEquals(Collections.singletonList("javascript:handler.appendText(\"end\")"), send("appendText", "text", "end"));
        assertEquals(Collections.singletonList("handler.editor.deleteText(4, 2, 'user');"), send("deleteText", "index", 4, "length", 2));
        // Inserting a placeholder also scrolls it into view; the argument key here is
        // placeHoldSrc.
        assertEquals(Arrays.asList("handler.editor.insertImage({'objectId':'i1','placeholderSrc':'p.png'})", "handler.editor.scrollIntoView()"),
                send("insertImagePlaceholder", "objectId", "i1", "placeHoldSrc", "p.png"));
        // With a src, the status update runs first and then the src is set; width and height are
        // sent both as ori and as data sizes.
        assertEquals(Arrays.asList(
                "handler.editor.updateStatus({'objectId':'i1','status':'success','progress':100,'oriWidth':8,'oriHeight':6,'dataWidth':8,'dataHeight':6})",
                "handler.editor.imageObjectId2src('i1','/img.png')"),
                send("updateImageStatus", "objectId", "i1", "width", 8, "height", 6, "progress", 100, "src", "/img.png"));
        assertEquals(Collections.singletonList("javascript:handler.editor.insertAudio({'objectId':'a1','name':'rec','size':30})"),
                send("insertAudio", "objectId", "a1", "name", "rec", "size", 30));
        // The int size 12 reaches the page as the quoted text '12'.
        assertEquals(Collections.singletonList("javascript:handler.editor.updateAttachmentStatus({'objectId':'f1','name':'d.pdf','size':'12','status':'progress','progress':50})"),
                send("updateAttachmentStatus", "objectId", "f1", "name", "d.pdf", "size", 12, "status", "progress", "progress", 50));
        assertEquals(Collections.singletonList("javascript:handler.refreshToken('t2')"), send("refreshToken", "newAccessToken", "t2"));
        assertEquals(Collections.singletonList("collaboration.setFid('f2')"), send("refreshFid", "newFid", "f2"));
        assertEquals(Collections.singletonList("handler.editor.enable(false)"), send("setDeploy", "canDeploy", false));
        // With no arguments, the history view uses a fixed watermark text, preview mode on and
        // mention off.
        assertEquals(Collections.singletonList("javascript:handler.initEditor({'toolbar':false,'previewMode':true,'mention':false,'watermark':{content:'历史记录水印'}})"),
                send("insertWaterMark"));
        // The history map reaches the page as its JSON text.
        assertEquals(Collections.singletonList("handler.setContentsWithoutPlaceHolder({\"ops\":[]}, 'api')"),
                send("insertHistoryData", "history", map("ops", Collections.emptyList()), "ret", 0));
        assertEquals(Collections.singletonList("handler.editor.setSelection(3,2)"), send("setSelection", "index", 3, "length", 2));
        // undoRedo true runs redo.
        assertEquals(Collections.singletonList("javascript:handler.editor.historyRedo()"), send("undoRedo", "undoRedo", true));

        assertEquals(view.getHeight(), dart.call(CHANNEL, "getHeight", null));
        assertEquals(true, dart.call(CHANNEL, "reload", null));
        // setBold without its isBold argument answers as not implemented.
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.call(CHANNEL, "setBold", map()));
    }

    @Test
    public void downloadOpensAViewerOfItsType() {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "viewer.Open";
        // Registers an activity for this exact URL and MIME type, so a view intent for the PDF
        // resolves to it.
        shadowOf(dart.activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("https://h/a.pdf"), "application/pdf"), viewer);
        shadowOf(view).getDownloadListener().onDownloadStart("https://h/a.pdf", "ua", "", "application/pdf", 10);
        // The started activity's intent carries the download's MIME type.
        assertEquals("application/pdf", shadowOf(dart.activity).getNextStartedActivity().getType());
    }

    @Test
    public void pageBridgesReachFlutterOnTheViewsChannel() {
        // Collects every call the view sends back to Flutter on its channel.
        List<MethodCall> back = dart.listen(CHANNEL);
        ((JavaScriptBridge) shadowOf(view).getJavascriptInterface("JSHandler")).JSCall("iflydocs-editor-focus", "{}");
        ((JavaScriptBridge) shadowOf(view).getJavascriptInterface("nativeWebView")).JSCall("ping", "1");
        // The messages are checked only after the main looper has run its queued work.
        ShadowLooper.idleMainLooper();
        // Each message carries the bridge's name as channel and its two arguments as the message
        // list.
        assertEquals(map("channel", "JSHandler", "message", Arrays.asList("iflydocs-editor-focus", "{}")), back.get(0).arguments);
        assertEquals("javascriptChannelMessage", back.get(1).method);
        assertEquals(map("channel", "nativeWebView", "message", Arrays.asList("ping", "1")), back.get(1).arguments);
    }

    @Test
    public void observableEditorViewRunsItsChannelsCallsAndReportsTheKeyboard() {
        // The observable view type gets its own channel, with id 8.
        String channel = EditorViewPlugin.OBSERVABLE_VIEW_TYPE + "_8";
        List<MethodCall> back = dart.listen(channel);
        ObservableWebView observable = (ObservableWebView) dart.activity.getFlutterEngine().getPlatformViewRegistry()
                .createView(dart.activity, EditorViewPlugin.OBSERVABLE_VIEW_TYPE, 8, map("watermark", "wm")).getView();
        assertEquals("file:///android_asset/editor/base/iflydocs-doc.html", shadowOf(observable).getLastLoadedUrl());
        // Lets queued setup work finish before scripts are recorded.
        ShadowLooper.idleMainLooper();

        JsRecorder.take();
        dart.send(channel, "setBold", map("isBold", true));
        dart.send(channel, "setHeaderStyle", map("headerStyle", 3));
        dart.send(channel, "undoRedo", map("undoRedo", false));
        // The same calls give the same scripts as on the plain view; undoRedo false runs undo.
        assertEquals(Arrays.asList("handler.format('bold',true);", "handler.editor.getFormat()", "handler.format('header',3);",
                "javascript:handler.editor.historyUndo()"), JsRecorder.take());

        // Drops messages sent during setup, so only the keyboard reports are checked.
        back.clear();
        View root = observable.getRootView();
        int height = root.getHeight();
        // Two layout passes with different root heights, each followed by a global-layout
        // dispatch, should give an "imm" report of true first and false last.
        root.layout(0, 0, root.getWidth(), height + 1000);
        observable.getViewTreeObserver().dispatchOnGlobalLayout();
        root.layout(0, 0, root.getWidth(), height);
        observable.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        assertEquals("javascriptChannelMessage", back.get(0).method);
        assertEquals(map("channel", "JSHandler", "message", Arrays.asList("imm", "true")), back.get(0).arguments);
        assertEquals(map("channel", "JSHandler", "message", Arrays.asList("imm", "false")), back.get(back.size() - 1).arguments);
    }
}
