/*
 * Sets up an editor web view with channel-backed page and browser clients, script-friendly
 * settings, two script bridges and a download handler that passes files to another app. Once it is
 * built, loadContent picks a single content source to display. Asset paths and the activity used
 * for downloads come from the shared PluginHolder, which must be populated before files or
 * downloads are used.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.DownloadListener
import androidx.core.content.ContextCompat
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel

class InAppWebView(context: Context, channel: MethodChannel, options: WebViewOptions) : FlutterEditorWebView(context, null) {

    init {
        webViewClient = ChannelWebViewClient(channel, options)
        webChromeClient = ChannelWebChromeClient(channel)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.loadsImagesAutomatically = true

        // Scripts in the page reach the channel as window.nativeWebView and window.JSHandler, and
        // the second bridge is built with an extra name argument.
        this.addJavascriptInterface(JavaScriptBridge(channel), "nativeWebView")
        this.addJavascriptInterface(JavaScriptBridge(channel, "JSHandler"), "JSHandler")
        this.setDownloadListener(DownloadHandler)
    }

    /**
     * Convenience function to load content in various formats. Data will be tried first, then file path, then url.
     */
    fun loadContent(data: Map<String, String>?, filePath: String?, initialURL: String, headers: Map<String, String>?) {
        // Headers apply only to file and URL loads, so inline data ignores them.
        when {
            data != null -> {
                // The data key must be present or the cast throws, while mimeType, encoding, base
                // and history URLs may be null.
                val htmlData = data["data"] as String
                val mimeType = data["mimeType"]
                val encoding = data["encoding"]
                this.loadDataWithBaseURL(data["baseUrl"], htmlData, mimeType, encoding, data["historyUrl"])
            }
            filePath != null -> {
                val plugin: FlutterPlugin.FlutterPluginBinding? = PluginHolder.binding
                val fileUrl = plugin!!.flutterAssets.getAssetFilePathByName(filePath)
                if (headers != null) {
                    this.loadUrl("file:///android_asset/$fileUrl", headers)
                } else {
                    this.loadUrl("file:///android_asset/$fileUrl")
                }
            }
            else -> {
                if (headers != null) {
                    this.loadUrl(initialURL, headers)
                } else {
                    this.loadUrl(initialURL)
                }
            }
        }
    }

    private object DownloadHandler : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
            // for downloading through intent
            val mIntent = Intent(Intent.ACTION_VIEW)
            // Pairing the URL with the response MIME type lets the system choose a viewer for that
            // type.
            mIntent.setDataAndType(Uri.parse(url), mimetype)
            val activity = PluginHolder.activity
            // If there is no activity or no app can handle the intent, the download is silently
            // dropped.
            if (activity != null && mIntent.resolveActivity(activity.packageManager) != null) {
                ContextCompat.startActivity(activity, mIntent, Bundle())
            }
        }
    }
}
