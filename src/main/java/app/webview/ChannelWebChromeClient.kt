package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import io.flutter.plugin.common.MethodChannel

/** Reports the page's load progress on the view's channel. */
class ChannelWebChromeClient(private val channel: MethodChannel) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        channel.invokeMethod("onProgressChanged", mapOf("progress" to newProgress))
    }
}
