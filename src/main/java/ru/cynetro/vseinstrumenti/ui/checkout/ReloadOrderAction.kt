package ru.cynetro.vseinstrumenti.ui.checkout

/**
 * Функция для принудительной перезагрузки заказа.
 */
internal class ReloadOrderAction(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() = fragment.run {
        // Each call delegates straight to the view model's loadOrderSettings.
        viewModel.loadOrderSettings()
    }

}
