package ru.cynetro.vseinstrumenti.ui.checkout

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.OrderSettings

/**
 * Обработчик изменения состояния загрузки checkout.
 * Обрабатывает три возможных состояния:
 * - Loading: блокирует кнопку оформления и начинает трассировку загрузки
 * - Success: обновляет UI с данными заказа и настройками
 * - Error: показывает ошибку и сбрасывает состояние загрузки
 */
internal class CheckoutStateHandler(private val fragment: CheckoutFragment, private val state: LoadState<*>) : (LoadState<*>) -> Unit {
    // Обрабатывается состояние, переданное в конструктор, а не аргумент вызова
    override fun invoke(value: LoadState<*>) = fragment.run {
        viewModel.userLiveData.value?.juridicalPerson
        val buttonText = getString(R.string.form_order_button)
        binding.checkoutSection.checkoutText.text = buttonText
        // The checkout button and delivery types stay non-interactive while the state is Loading.
        binding.checkoutSection.checkoutButton.isClickable = state !is LoadState.Loading
        deliveryTypesAdapter.selectionLocked = state is LoadState.Loading

        when (state) {
            is LoadState.Loading -> {
                // Начинаем трассировку загрузки данных
                traceLoad.start()
            }
            is LoadState.SuccessState -> {
                // traceShow covers only the rendering of loaded settings, starting after traceLoad
                // stops.
                traceLoad.stop()
                traceShow.start()
                // Read before the new settings are stored, so renderOrder gets the previous
                // delivery type.
                val deliveryType = viewModel.settingsLiveData.value?.settings?.deliveryType
                val orderSettings = state.data as OrderSettings
                viewModel.settingsLiveData.value = orderSettings
                renderOrder(orderSettings = orderSettings, deliveryType = deliveryType)

                // Обрабатываем возможные ошибки заказа, только если их еще не показывали
                val errors = cartOrderError
                // isErrorShown lives on the view model, so order errors are not shown again on
                // later successful loads.
                if (errors != null && !viewModel.isErrorShown) {
                    viewModel.isErrorShown = true
                    processUserErrors(errors, showToast = false, bottomsheet = false)
                }
                traceShow.stop()
            }
            is LoadState.ErrorState -> {
                // Re-renders the last stored settings, if any, before reporting the error.
                viewModel.settingsLiveData.value?.let { renderGetByCode(it) }
                deliveryTypesAdapter.refreshSelection()
                state.error.printStackTrace()
                processUserErrors(state.error)
            }
            else -> {
            }
        }
    }

}
