/*
 * Decodes a rule as a trigger plus an action, each built from its own nested map.
 */
package app.webview

class ContentRule(val trigger: ContentTrigger, val action: ContentAction)
{
    companion object Companion {
        fun fromMap(map: Map<String, Map<String, Any?>>): ContentRule {
            // Either key missing makes its cast throw.
            val triggerMap = map["trigger"] as Map<String, Any?>
            val actionMap = map["action"] as Map<String, Any?>
            return ContentRule(ContentTrigger.fromMap(triggerMap), ContentAction.fromMap(actionMap))
        }
    }
}
