/*
 * Page start and finish send their URL on the channel. On finish, the selectors of matching
 * css-display-none rules become one style element added to the head, queued before onPageFinished
 * is sent. Each resource request that matches a block rule gets an empty text/plain body, and null
 * lets the WebView load it as usual. rulesFor picks the rules by action type and trigger.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayInputStream

/**
 * Reports page loads on the view's channel and applies the content rules: blocked URLs load
 * nothing, and hidden elements are hidden by CSS.
 */
class ChannelWebViewClient(private val channel: MethodChannel, private val options: WebViewOptions) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        channel.invokeMethod("onPageStarted", mapOf("url" to url))
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // Rules without a selector are dropped. For example, ".ad" and "#banner" give
        // ".ad,#banner{display:none !important}".
        val selectors = rulesFor(url, ContentRuleType.CSS_DISPLAY_NONE).mapNotNull { it.action.selector }
        if (selectors.isNotEmpty()) {
            val css = selectors.joinToString(",") + "{display:none !important}"
            // JSONObject.quote turns the CSS into a quoted JavaScript string, with quotes and
            // backslashes escaped.
            view.evaluateJavascript(
                "(function(){var s=document.createElement('style');s.textContent=${org.json.JSONObject.quote(css)};" +
                        "document.head.appendChild(s);})()", null
            )
        }
        channel.invokeMethod("onPageFinished", mapOf("url" to url))
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (rulesFor(request.url.toString(), ContentRuleType.BLOCK).isNotEmpty()) {
            return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
        }
        return null
    }

    /**
     * The trigger matches anywhere in the URL, not only the whole URL.
     */
    private fun rulesFor(url: String, type: ContentRuleType) =
        options.contentRules.filter { it.action.type == type && it.trigger.matches(url) }
}
