package retailrocket

/**
 * Remembers which recommendation blocks a screen has already reported, so that each block's view
 * event is sent once per screen instance however often it scrolls into sight.
 */
class RetailRocketAnalyticManager {
    private val trackedIds = HashSet<String>()
    private val viewedIds = HashSet<String>()

    fun isBlockTracked(blockId: String): Boolean = blockId in trackedIds

    fun markBlockTracked(blockId: String) {
        trackedIds.add(blockId)
    }

    /**
     * Runs [action] the first time [blockId] is seen, and never again until [clear]; a guard of its
     * own, apart from the tracked marks (ActionsChildFragment uses both for one block).
     */
    fun runOnce(blockId: String, action: () -> Unit) {
        if (viewedIds.add(blockId)) action()
    }

    /** Runs [action] the first time [blockId]'s view is reported, apart from the marks above. */
    fun trackBlockView(blockId: String, action: () -> Unit) {
        if (viewedIds.add(blockId)) action()
    }

    fun clear() {
        trackedIds.clear()
        viewedIds.clear()
    }
}
