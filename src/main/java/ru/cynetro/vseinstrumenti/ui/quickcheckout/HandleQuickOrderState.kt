/*
 * Applies reloaded fast-order settings to the fragment and toggles the agent switch around the
 * request. Loading disables the switch and the counter buttons, and every other state enables the
 * switch again.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import ru.cynetro.vseinstrumenti.data.model.FastOrderSettings

import app.mvvm.LoadState

class HandleQuickOrderState(
    private val state: LoadState<FastOrderSettings>,
    private val fragment: QuickCheckoutFragment
) : (LoadState<FastOrderSettings>) -> Unit {
    override fun invoke(x: LoadState<FastOrderSettings>) {
        // The branch comes from the state passed to the constructor.
        when (state) {
            is LoadState.SuccessState -> {
                val data = state.data
                // Unlike HandleFastOrderState, this call passes true as a second argument.
                fragment.renderOrderSettings(data, true)
                fragment.viewModel.selfDeliveryInfoValue = data.shops
                fragment.viewModel.commentValue = data.settings.delivery?.deliveryType?.type
                fragment.viewModel.contactState.value = data.settings.contact
                fragment.setAgentSwitchEnabled(true)
            }
            is LoadState.ErrorState -> {
                // With a contact in the view model, the checkbox is set from whether it is a
                // juridical person; with none it stays unchanged.
                fragment.viewModel.contactState.value?.let {
                    fragment.updateCompanyAgentCheckboxValue(it.isJuridicalPerson)
                }
                fragment.setAgentSwitchEnabled(true)
                fragment.showSnackbarFromThrowable(fragment.binding.root, state.error)
            }
            is LoadState.Loading -> {
                fragment.binding.counterView.disableButtons()
                fragment.setAgentSwitchEnabled(false)
            }
            else -> {
                // Any other state writes the counter's current value back into it.
                fragment.binding.counterView.updateValue(
                    fragment.binding.counterView.getValue()
                )
                fragment.setAgentSwitchEnabled(true)
            }
        }
    }
}
