package retailrocket

/**
 * Remembers which recommendation blocks a screen has already reported, so that each block's view
 * event is sent once per screen instance however often it scrolls into sight.
 */
class RetailRocketAnalyticManager {
    private val trackedIds = HashSet<String>()

    fun isBlockTracked(blockId: String): Boolean = blockId in trackedIds

    fun markBlockTracked(blockId: String) {
        trackedIds.add(blockId)
    }

    /** Runs [action] the first time [blockId] is seen, and never again until [clear]. */
    fun runOnce(blockId: String, action: () -> Unit) {
        if (trackedIds.add(blockId)) action()
    }

    fun clear() {
        trackedIds.clear()
    }
}
