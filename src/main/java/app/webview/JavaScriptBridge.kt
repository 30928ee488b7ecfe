package app.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import io.flutter.plugin.common.MethodChannel

/**
 * A page-side bridge: the page's JSCall(tag, data) reaches Flutter on the view's channel as
 * javascriptChannelMessage {channel: the bridge's name, message: [tag, data]}, on the main thread.
 */
class JavaScriptBridge(private val channel: MethodChannel, private val name: String = "nativeWebView") {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun JSCall(tag: String, data: String?) {
        val message = mapOf("channel" to name, "message" to listOf(tag, data))
        mainHandler.post { channel.invokeMethod("javascriptChannelMessage", message) }
    }
}
