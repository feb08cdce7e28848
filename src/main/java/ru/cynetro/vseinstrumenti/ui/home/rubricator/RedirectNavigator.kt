/*
 * Dispatches a Redirect payload for the fragment's screen type; any other payload type throws
 * ClassCastException.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect

class RedirectNavigator(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        fragment.dispatchRedirect(it as Redirect, type = fragment.fragmentScreenType)
    }
}
