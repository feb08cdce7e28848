package feedback.ui

import xyz.dramenia.ui.AnalyticsViewModel

/**
 * The campaign on screen (analytics, null while none is shown) and the activity it shows over.
 * When that activity is recreated the campaign is hidden and shown again over the new one; when it
 * finishes the campaign is closed.
 */
class AppConfig(val activityTracker: ActivityTracker) {
    var analytics: AnalyticsViewModel? = null

    /** A campaign that finished frees the place for the next one. */
    val campaignFinishListener = Dismissible { analytics = null }

    val lifecycleListener = object : ActivityListener {
        override fun onActivityDetached() {
            analytics?.hide()
        }

        override fun onActivityReattached() {
            analytics?.show(activityTracker.weakActivity)
        }

        override fun onActivityFinished() {
            analytics?.close()
            analytics = null
        }
    }

    /** An activity is there to show a campaign over. */
    fun isReady(): Boolean = activityTracker.activity != null

    fun isTrackerReady(): Boolean = activityTracker.activity?.isFinishing == false
}
