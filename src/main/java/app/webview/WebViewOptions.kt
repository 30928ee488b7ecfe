package app.webview

/** Options of an editor view: its content rules, as maps of "trigger" and "action". */
class WebViewOptions(contentBlockers: List<Map<String, Map<String, Any?>>> = emptyList()) {
    val contentRules: List<ContentRule> = contentBlockers.map { ContentRule.fromMap(it) }
}
