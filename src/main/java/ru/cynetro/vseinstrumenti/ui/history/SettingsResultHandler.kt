/*
 * Reacts to the settings load. Loading starts the trace and refreshes the adapter, and success
 * stops the trace and applies the result. An error leaves only the error layout visible.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.view.View
import app.mvvm.LoadState

internal class SettingsResultHandler(private val fragment: HistoryFragment) : Function1<LoadState<*>?, Unit> {

    override fun invoke(state: LoadState<*>?) {
        // A null state, or any state other than these three, is ignored.
        when (state) {
            is LoadState.SuccessState<*> -> {
                fragment.traceLoad.stop()
                // The success data must be a HistoryWrapper; any other type throws
                // ClassCastException.
                fragment.setupAfterSettings(state.data as HistoryWrapper)
                fragment.showDefermentAlertDialogIfNeeded()
            }

            is LoadState.Loading<*> -> {
                fragment.traceLoad.start()
                fragment.adapter?.refresh()
            }

            is LoadState.ErrorState<*> -> {
                fragment.analyticsManager.trackError()
                fragment.hideAllBut(fragment.binding.errorLayout.root.id)
                fragment.binding.errorLayout.root.visibility = View.VISIBLE
                // The error is only printed; nothing here retries the load.
                state.error.printStackTrace()
            }

            else -> Unit
        }
    }
}
