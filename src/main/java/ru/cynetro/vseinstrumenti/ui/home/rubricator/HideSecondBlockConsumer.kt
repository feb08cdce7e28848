/*
 * Hides the bottom flipper with GONE, freeing its layout space; the argument is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.view.View

class HideSecondBlockConsumer(private val fragment: RubricatorFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        fragment.binding.flipperBottom.visibility = View.GONE
    }
}
