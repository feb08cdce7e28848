/*
 * Push of type EMPTY, so isNotEmpty is false. Opening it launches the home screen with the push
 * source.
 */
package ru.cynetro.vseinstrumenti.data.push

import android.content.Context
import android.content.Intent
import ru.cynetro.vseinstrumenti.data.analytics.PushSource
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity

class EmptyPush(source: PushSource): BasePush(source) {

    override val type: PushType
        get() = PushType.EMPTY

    override fun createPushIntent(
        context: Context,
        from: ScreenType?
    ): Intent {
        // The originating screen in from is not forwarded; only the source reaches the home
        // intent.
        return HomeActivity.createIntentFromPush(
            context = context,
            source = source
        )
    }
}
