/*
 * The plugin keeps the engine binding in PluginHolder from attach to detach. It also keeps the
 * current activity there, replacing it on reattach and clearing it on final detach. Both view
 * factories follow the same steps. Each builds a per-view channel from the view type and id, then
 * sets up the view from the creation arguments. It routes the channel's calls to the view and
 * wraps both in platformView, whose dispose unhooks the channel and then destroys the view.
 */
package app.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.mineria.ObservableWebView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Joins the editor view to the running app: each view Flutter creates under VIEW_TYPE is an
 * InAppWebView on the note editor page, with a channel of its own ("app.webview/editor_<id>") whose
 * calls go to dispatchMethodCall. Each view under OBSERVABLE_VIEW_TYPE is an ObservableWebView on the
 * same page, whose channel ("com.mineria/editor_<id>") goes to onMethodCall.
 */
public class EditorViewPlugin implements FlutterPlugin, ActivityAware {
    /**
     * These strings are both the registered view types and the prefixes of each view's channel
     * name, so the Dart side must use the same ones.
     */
    public static final String VIEW_TYPE = "app.webview/editor";
    public static final String OBSERVABLE_VIEW_TYPE = "com.mineria/editor";

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The binding is stored before any factory can run, so views created by it find
        // PluginHolder filled.
        PluginHolder.INSTANCE.setBinding(binding);
        binding.getPlatformViewRegistry().registerViewFactory(VIEW_TYPE, new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
            @Override
            @SuppressWarnings("unchecked")
            public PlatformView create(Context context, int viewId, Object args) {
                // The arguments come decoded by StandardMessageCodec; null arguments give null
                // params, which the next line allows for.
                Map<String, Object> params = (Map<String, Object>) args;
                // With no params or no "contentBlockers" entry, the view gets an empty rule list.
                Object rules = params == null ? null : params.get("contentBlockers");
                MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), VIEW_TYPE + "_" + viewId);
                // The rule maps are turned into ContentRule objects when WebViewOptions is built,
                // so a bad rule fails here, during view creation.
                InAppWebView view = new InAppWebView(context, channel,
                        new WebViewOptions(rules == null ? Collections.emptyList() : (List<Map<String, Map<String, Object>>>) rules));
                view.setCreationParams(params);
                view.setEditViewName("doc");
                // Each call's arguments are cast to a raw Map, so the Dart side must send a map or
                // null.
                channel.setMethodCallHandler((call, result) -> view.dispatchMethodCall(call.method, (Map) call.arguments, result));
                return platformView(view, channel);
            }
        });
        binding.getPlatformViewRegistry().registerViewFactory(OBSERVABLE_VIEW_TYPE, new PlatformViewFactory(StandardMessageCodec.INSTANCE) {
            @Override
            @SuppressWarnings("unchecked")
            public PlatformView create(Context context, int viewId, Object args) {
                // This view type has no content rules; its arguments go to setCreationParams as
                // given.
                MethodChannel channel = new MethodChannel(binding.getBinaryMessenger(), OBSERVABLE_VIEW_TYPE + "_" + viewId);
                ObservableWebView view = new ObservableWebView(context);
                view.setChannel(channel);
                view.setCreationParams((Map<String, Object>) args);
                view.setEditViewName("doc");
                channel.setMethodCallHandler((call, result) -> view.onMethodCall(call.method, (Map) call.arguments, result));
                return platformView(view, channel);
            }
        });
    }

    private static PlatformView platformView(WebView view, MethodChannel channel) {
        return new PlatformView() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void dispose() {
                // The handler is removed before destroy, so no later channel call reaches a
                // destroyed view.
                channel.setMethodCallHandler(null);
                view.destroy();
            }
        };
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        PluginHolder.INSTANCE.setBinding(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        PluginHolder.INSTANCE.setActivity(binding.getActivity());
    }

    /**
     * The activity is left as it is during a configuration change and replaced on reattach.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        PluginHolder.INSTANCE.setActivity(binding.getActivity());
    }

    @Override
    public void onDetachedFromActivity() {
        PluginHolder.INSTANCE.setActivity(null);
    }
}
