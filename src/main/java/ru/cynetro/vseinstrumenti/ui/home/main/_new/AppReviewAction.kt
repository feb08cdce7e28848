/*
 * Starts the fragment's in-app review flow; the Void? argument is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

class AppReviewAction(private val fragment: NewMainFragment) : Function1<Void?, Unit> {
    override fun invoke(ignored: Void?) = fragment.startAppReviewFlow()
}
