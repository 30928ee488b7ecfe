/*
 * Builds an action from a map holding a type name and an optional selector.
 */
package app.webview

class ContentAction(val type: ContentRuleType, val selector: String?) {
    companion object Companion {
        fun fromMap(map: Map<String, Any?>): ContentAction {
            // Throws if the type key is missing or not a string, while a missing selector yields
            // null.
            val typeString = map["type"] as String
            val type = ContentRuleType.fromString(typeString)
            val selector = map["selector"] as String?
            return ContentAction(type, selector)
        }
    }

    init {
        if (type == ContentRuleType.CSS_DISPLAY_NONE)
            assert(selector != null)
    }
}
