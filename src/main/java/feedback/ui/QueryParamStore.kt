package feedback.ui

/**
 * The app's custom data (IxreNiaSdk.getCustomData): properties sent with the answers, attributes
 * that campaign targeting checks, and user parameters appended to links.
 */
class QueryParamStore {
    val properties: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
}
