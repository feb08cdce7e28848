/*
 * Handles the user load result. On success it derives a juridical SelectedOrganization from the
 * user and loads that user's orders. On loading it starts the trace and refreshes the adapter. On
 * error it loads orders with default arguments, reports the error and shows only the error layout.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.view.View
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.ui.organization.SelectedOrganization
import app.mvvm.LoadState

internal class UserResultCallback(val fragment: HistoryFragment) : Function1<LoadState<*>, Unit> {

    override fun invoke(state: LoadState<*>) {
        when (state) {
            is LoadState.SuccessState<*> -> {
                // The success data must be a User; any other type throws ClassCastException.
                val juridicalPerson = (state.data as User).juridicalPerson
                val organization = juridicalPerson?.let {
                    // For example, a user whose juridicalPerson has an id and name yields a
                    // JURIDICAL selection carrying those values and its extended access info. A
                    // user without a juridicalPerson yields null.
                    SelectedOrganization(
                        type = SelectedOrganization.Type.JURIDICAL,
                        juridicalPersonId = juridicalPerson.id,
                        name = juridicalPerson.name,
                        extendedAccessInfo = juridicalPerson.extendedAccessInfo,
                    )
                }
                // Without an organization, the previous selection stays in both the view model and
                // the fragment, yet loadOrders still receives null.
                organization?.let {
                    fragment.viewModel.setSelectedOrganization(it)
                    fragment.selectedOrganization = it
                }
                // The user and the possibly null organization go to loadOrders together, so orders
                // are requested for this exact result.
                fragment.viewModel.loadOrders(user = state.data as User, selectedOrganization = organization)
            }

            is LoadState.Loading<*> -> {
                // Matches the loading branch of SettingsResultHandler, so either result can start
                // the trace and refresh the adapter.
                fragment.traceLoad.start()
                fragment.adapter?.refresh()
            }

            is LoadState.ErrorState<*> -> {
                // The orders are loaded without the user before the error layout is shown.
                fragment.viewModel.loadOrders()
                fragment.analyticsManager.trackError()
                fragment.hideAllBut(fragment.binding.errorLayout.root.id)
                fragment.binding.errorLayout.root.visibility = View.VISIBLE
                // The error is only printed after the layout switch; no retry is started here.
                state.error.printStackTrace()
            }

            else -> Unit
        }
    }
}
