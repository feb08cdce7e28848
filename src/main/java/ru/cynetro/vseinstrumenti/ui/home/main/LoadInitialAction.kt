/*
 * Callback that starts the fragment's initial load each time it is invoked.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

internal class LoadInitialAction(private val receiver: MainFragment) : () -> Unit {
    fun loadInitial() {
        receiver.loadInitial()
    }

    override fun invoke() = loadInitial()
}
