/*
 * Applies a settings load result that was given at construction. On success it stores, renders and
 * passes on the new OrderSettings; on error it refreshes the delivery-type selection and reports
 * the error; other states are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.OrderSettings

/**
 * Обработчик изменения настроек заказа.
 */
internal class OrderSettingsHandler(private val state: LoadState<*>, private val fragment: CheckoutFragment) : (LoadState<*>) -> Unit {
    // Обрабатывается состояние, переданное в конструктор, а не аргумент вызова
    override fun invoke(value: LoadState<*>) = fragment.run {
        when (state) {
            is LoadState.SuccessState -> {
                // Read before the overwrite below, so renderOrder gets the delivery type that was
                // selected before.
                val deliveryType = viewModel.settingsLiveData.value?.settings?.deliveryType
                viewModel.settingsLiveData.value = state.data as OrderSettings?
                renderOrder(state.data as OrderSettings, deliveryType)
                viewModel.setOrderSettings(state.data as OrderSettings)
            }
            is LoadState.ErrorState -> {
                deliveryTypesAdapter.refreshSelection()
                state.error.printStackTrace()
                processUserErrors(state.error)
            }
            else -> {
            }
        }
    }
}
