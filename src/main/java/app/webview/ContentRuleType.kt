package app.webview

/** What a content rule does to what its trigger matches. */
enum class ContentRuleType(val value: String) {
    BLOCK("block"),
    CSS_DISPLAY_NONE("css-display-none");

    companion object {
        fun fromString(value: String): ContentRuleType =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("unknown rule type $value")
    }
}
