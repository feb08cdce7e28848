/*
 * Binds a LoadState to the fragment's state views, wiring retry to RetryAction and user results to
 * UserResultCallback.
 */
package ru.cynetro.vseinstrumenti.ui.history

import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import app.mvvm.LoadState

class ResultRenderer(private val fragment: HistoryFragment) : Function1<LoadState, Unit> {

    override fun invoke(state: LoadState) {
        // The retry preference is read on every call, so a changed setting applies to the next
        // rendered state.
        state.bindStateViews(
            views = fragment.binding.stateViews,
            listener = RetryAction(fragment),
            connectivityManager = fragment.connectivityManager,
            errorParser = fragment.errorParser,
            isRetryEnabled = fragment.preferenceStorage.isRetryEnabled(),
            onUserResult = UserResultCallback(fragment)
        )
    }
}
