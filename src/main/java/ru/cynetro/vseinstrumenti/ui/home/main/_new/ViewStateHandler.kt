/*
 * Binds each page resource state to the root view through bindResourceState. It wires a retry that
 * reruns the initial load and a ContentStateObserver built with the same state.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import eq.ResourceState
import ru.cynetro.vseinstrumenti.extensions.bindResourceState

class ViewStateHandler(private val fragment: NewMainFragment) : Function1<ResourceState<*>, Unit> {
    override fun invoke(state: ResourceState<*>) = handleViewState(state)

    private fun handleViewState(v: ResourceState<*>) {
        v.bindResourceState(
            root = fragment.binding.root, retryAction = LoadInitialFunction(fragment), connectivityManager = fragment.connectivityManager, errorParser = fragment.errorParser, contentObserver = ContentStateObserver(
                fragment, v
            )
        )
    }
}
