package app.webview

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin

/** What the editor views reach of the running Flutter host, set by EditorViewPlugin. */
object PluginHolder {
    var binding: FlutterPlugin.FlutterPluginBinding? = null
    var activity: Activity? = null
}
