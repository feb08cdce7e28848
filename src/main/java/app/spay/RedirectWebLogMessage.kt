package app.spay

import logging.SdkLogger
import spay.sdk.RedirectActivity

/** Logs that the web sign-in page is opened. */
class RedirectWebLogMessage(activity: RedirectActivity, state: RedirectWebState) {
    init {
        SdkLogger.tag("WEB AUTH").log("${activity.javaClass.simpleName}: ${state.url}")
    }
}
