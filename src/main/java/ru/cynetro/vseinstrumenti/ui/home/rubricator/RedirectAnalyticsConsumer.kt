/*
 * For a tapped category carrying a redirect, tracks the redirect's type and id, sending null parts
 * as empty strings, then dispatches it for the fragment's screen type.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect

class RedirectAnalyticsConsumer(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        it as SimpleCategory
        // A category without a redirect is ignored: no tracking and no navigation.
        it.redirect?.let { redirect ->
            fragment.analyticsManager.trackRubricatorRedirect(
                redirect.type?.type.orEmpty(),
                redirect.id.orEmpty(),
                fragment.fragmentScreenType
            )
            fragment.dispatchRedirect(redirect, type = fragment.fragmentScreenType)
        }
    }
}
