/*
 * Binds any load state to the fragment's state frame through bindStateViews. It wires in a retry
 * action that resubscribes the shared cart view model, and a CartResourceStateListener that
 * handles each state.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.extensions.bindStateViews

class CartStateRenderer(private val fragment: CartFragment) : (LoadState<Any>) -> Unit {
    override fun invoke(x: LoadState<Any>) {
        with(fragment) {
            x.bindStateViews(
                binding.frameLayoutState, ReloadCartSharedAction(this),
                connectivityManager, errorParser, fullScreen = false, modifier = Modifier.safeDrawingPadding(),
                viewModel = preferenceStorage.uiSettings,
                stateCallback = CartResourceStateListener(this)
            )
        }
    }
}
