package xyz.dramenia.ui

import android.content.Context
import feedback.ui.ActivityTracker2
import feedback.ui.FeedbackComponent
import feedback.ui.FeedbackModule
import feedback.ui.ListenerDelegate
import feedback.ui.LogSink
import feedback.ui.PlatformSettingsAdapter

/**
 * Holds the SDK's component, made once when the campaign manager is created, for the classes that
 * Gson or the views create themselves.
 */
object DiscussionAdapter {
    lateinit var component: SdkHost

    val sdkComponent: FeedbackComponent
        get() = component as FeedbackComponent

    object Factory {
        fun create(
            context: Context,
            appKey: String,
            platformSettings: PlatformSettingsAdapter,
            listener: ListenerDelegate,
            logSink: LogSink,
            tracker: ActivityTracker2
        ): FeedbackComponent =
            FeedbackComponent(FeedbackModule(context), context, appKey, platformSettings, listener, logSink, tracker)
                .also { component = it }
    }
}
