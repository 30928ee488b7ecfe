package app.webview;

import static com.iflytek.aiwriting.DartSide.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.ViewGroup;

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
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JsRecorder.class)
public class EditorViewTest {
    private static final String CHANNEL = EditorViewPlugin.VIEW_TYPE + "_7";

    private final DartSide dart = new DartSide();
    private final InAppWebView view = (InAppWebView) dart.activity.getFlutterEngine().getPlatformViewRegistry()
            .createView(dart.activity, EditorViewPlugin.VIEW_TYPE, 7, map("watermark", "wm", "mention", true)).getView();

    private List<String> send(String method, Object... args) {
        JsRecorder.take();
        dart.send(CHANNEL, method, map(args));
        return JsRecorder.take();
    }

    @Test
    public void flutterCallsOnTheViewsChannelSendTheEditorsJs() {
        assertEquals("file:///android_asset/editor/base/iflydocs-doc.html", shadowOf(view).getLastLoadedUrl());
        JsRecorder.take();
        dart.send(CHANNEL, "activeCollaboration", map("fid", "f1", "accessToken", "t1", "wsUrl", "ws://h", "sid", "s1",
                "version", "2", "isLocalDoc", false));
        assertEquals(Arrays.asList(
                "javascript:handler.initEditor({'toolbar':false,'previewMode':false,'mention':true,'client':'flutter','watermark':{content:'wm'}})",
                "javascript:handler.collaboration(\"f1\",\"t1\",\"null\",\"null\",\"null\",\"ws://h\",\"s1\",2,false);"), JsRecorder.take());
        assertEquals(Arrays.asList("handler.format('bold',true);", "handler.editor.getFormat()"), send("setBold", "isBold", true));
        assertEquals(Collections.singletonList("handler.format('header',3);"), send("setHeaderStyle", "headerStyle", 3));
        assertEquals(Collections.singletonList("handler.format('size','9');"), send("setFontSize", "fontSize", 0));
        assertEquals(Collections.singletonList("javascript:handler.format('color',\"red5\")"), send("setColor", "fontColor", 2));
        assertEquals("handler.format('list','bullet');", send("setListStyle", "listStyle", 1).get(0));
        assertEquals(Collections.singletonList("javascript:handler.search(\"cat\")"), send("search", "searchText", "cat"));
        assertEquals(Collections.singletonList("javascript:handler.replace(true,\"dog\")"), send("replace", "isAll", true, "replaceText", "dog"));
        assertEquals(Collections.singletonList("javascript:handler.editor.insertText(\"4\" , \"hi\" , \"user\")"), send("insertText", "text", "hi", "index", 4));
        assertEquals(Collections.singletonList("javascript:handler.appendText(\"end\")"), send("appendText", "text", "end"));
        assertEquals(Collections.singletonList("handler.editor.deleteText(4, 2, 'user');"), send("deleteText", "index", 4, "length", 2));
        assertEquals(Arrays.asList("handler.editor.insertImage({'objectId':'i1','placeholderSrc':'p.png'})", "handler.editor.scrollIntoView()"),
                send("insertImagePlaceholder", "objectId", "i1", "placeHoldSrc", "p.png"));
        assertEquals(Arrays.asList(
                "handler.editor.updateStatus({'objectId':'i1','status':'success','progress':100,'oriWidth':8,'oriHeight':6,'dataWidth':8,'dataHeight':6})",
                "handler.editor.imageObjectId2src('i1','/img.png')"),
                send("updateImageStatus", "objectId", "i1", "width", 8, "height", 6, "progress", 100, "src", "/img.png"));
        assertEquals(Collections.singletonList("javascript:handler.editor.insertAudio({'objectId':'a1','name':'rec','size':30})"),
                send("insertAudio", "objectId", "a1", "name", "rec", "size", 30));
        assertEquals(Collections.singletonList("javascript:handler.editor.updateAttachmentStatus({'objectId':'f1','name':'d.pdf','size':12,'status':'progress','progress':50})"),
                send("updateAttachmentStatus", "objectId", "f1", "name", "d.pdf", "size", 12, "status", "progress", "progress", 50));
        assertEquals(Collections.singletonList("javascript:handler.refreshToken('t2')"), send("refreshToken", "newAccessToken", "t2"));
        assertEquals(Collections.singletonList("collaboration.setFid('f2')"), send("refreshFid", "newFid", "f2"));
        assertEquals(Collections.singletonList("handler.editor.enable(false)"), send("setDeploy", "canDeploy", false));
        assertEquals(Collections.singletonList("javascript:handler.initEditor({'toolbar':false,'previewMode':true,'mention':false,'watermark':{content:'历史记录水印'}})"),
                send("insertWaterMark"));
        assertEquals(Collections.singletonList("handler.setContentsWithoutPlaceHolder({\"ops\":[]}, 'api')"),
                send("insertHistoryData", "history", map("ops", Collections.emptyList()), "ret", 0));
        assertEquals(Collections.singletonList("handler.editor.setSelection(3,2)"), send("setSelection", "index", 3, "length", 2));
        assertEquals(Collections.singletonList("javascript:handler.editor.historyRedo()"), send("undoRedo", "undoRedo", true));

        assertEquals(view.getHeight(), dart.call(CHANNEL, "getHeight", null));
        assertEquals(true, dart.call(CHANNEL, "reload", null));
        assertEquals(DartSide.NOT_IMPLEMENTED, dart.call(CHANNEL, "setBold", map()));
    }

    @Test
    public void pageBridgesReachFlutterOnTheViewsChannel() {
        List<MethodCall> back = dart.listen(CHANNEL);
        ((JavaScriptBridge) shadowOf(view).getJavascriptInterface("JSHandler")).JSCall("iflydocs-editor-focus", "{}");
        ((JavaScriptBridge) shadowOf(view).getJavascriptInterface("nativeWebView")).JSCall("ping", "1");
        ShadowLooper.idleMainLooper();
        assertEquals(map("channel", "JSHandler", "message", Arrays.asList("iflydocs-editor-focus", "{}")), back.get(0).arguments);
        assertEquals("javascriptChannelMessage", back.get(1).method);
        assertEquals(map("channel", "nativeWebView", "message", Arrays.asList("ping", "1")), back.get(1).arguments);
    }

    @Test
    public void observableWebViewSendsTheSameJsAndReportsTheKeyboard() {
        int[] visibleBottom = {10000};
        ObservableWebView observable = new ObservableWebView(dart.activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 100, visibleBottom[0]);
            }
        };
        List<MethodCall> back = dart.listen("observable");
        observable.setChannel(new MethodChannel(dart.activity.getFlutterEngine().getDartExecutor(), "observable"));
        dart.activity.addContentView(observable, new ViewGroup.LayoutParams(-1, -1));
        ShadowLooper.idleMainLooper();

        JsRecorder.take();
        observable.onMethodCall("setBold", map("isBold", true), null);
        observable.onMethodCall("setHeaderStyle", map("headerStyle", 3), null);
        observable.onMethodCall("undoRedo", map("undoRedo", false), null);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("handler.format('bold',true);", "handler.editor.getFormat()", "handler.format('header',3);",
                "javascript:handler.editor.historyUndo()"), JsRecorder.take());

        back.clear();
        visibleBottom[0] = 10;
        observable.getViewTreeObserver().dispatchOnGlobalLayout();
        visibleBottom[0] = observable.getRootView().getHeight();
        observable.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        assertTrue(back.size() >= 2);
        assertEquals(map("channel", "JSHandler", "message", Arrays.asList("imm", "true")), back.get(0).arguments);
        assertEquals(map("channel", "JSHandler", "message", Arrays.asList("imm", "false")), back.get(back.size() - 1).arguments);
    }
}
