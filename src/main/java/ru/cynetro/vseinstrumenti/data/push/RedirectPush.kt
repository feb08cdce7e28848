/*
 * Represents a push that opens a screen described by a Redirect, and builds the Intent that
 * launches HomeActivity for it. Mindbox keys and the raw URL travel along so HomeActivity receives
 * them.
 */
package ru.cynetro.vseinstrumenti.data.push

import android.content.Context
import android.content.Intent
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity

class RedirectPush(
    val payload: RedirectPushPayload,
    val uniqueKey: String? = null,
    val buttonUniqueKey: String? = null,
    val rawUrl: String? = null,
    source: PushSource
) : BasePush(source) {

    companion object {
        /**
         * Builds a redirect straight to the chat screen with no keys or URL.
         */
        fun createPushToChat(source: PushSource) = RedirectPush(
            payload = RedirectPushPayload(
                Redirect(
                    type = RedirectType.CHAT
                )
            ),
            source = source
        )
    }

    val redirect: Redirect? get() = payload.redirect

    override val type: PushType
        get() = PushType.REDIRECT

    /**
     * With a redirect, a copy carrying the originating screen is passed on, with the raw URL as
     * the deeplink. Without one, a plain push intent carrying the keys is built instead.
     */
    override fun createPushIntent(context: Context, from : ScreenType?): Intent {
        return payload.redirect?.let { redirect ->
            val redirectFrom = redirect.copy(from = from)
            HomeActivity.createRedirectIntent(
                context,
                redirectFrom,
                uniqueKey = uniqueKey,
                buttonUniqueKey = buttonUniqueKey,
                source = source,
                notificationGroupId = redirect.notificationGroupId,
                deeplink = rawUrl
            )
        } ?: HomeActivity.createPushIntent(
            context,
            uniqueKey,
            buttonUniqueKey,
            source = source,
            notificationGroupId = payload.redirect?.notificationGroupId
        )
    }
}
