package ru.cynetro.vseinstrumenti.ui.productcard

/**
 * Действие основной кнопки — покупка товара
 */
internal class PurchaseClickAction(private val viewModel: ProductCardViewModel) : () -> Unit {
    /**
     * A function type, so any no-argument callback slot can take this action.
     */
    override fun invoke() {
        viewModel.onPurchaseClick()
    }
}
