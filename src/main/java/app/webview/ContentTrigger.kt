package app.webview

/** Which URLs a content rule applies to: those its "url-filter" regular expression finds. */
class ContentTrigger(val urlFilter: Regex) {
    fun matches(url: String): Boolean = urlFilter.containsMatchIn(url)

    companion object {
        fun fromMap(map: Map<String, Any?>): ContentTrigger = ContentTrigger(Regex(map["url-filter"] as String))
    }
}
