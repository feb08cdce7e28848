/*
 * Retry callback that makes the fragment run its initial load again.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

internal class LoadInitialFunction(private val fragment: NewMainFragment) : Function0<Unit> {
    override fun invoke() = fragment.loadInitial()
}
