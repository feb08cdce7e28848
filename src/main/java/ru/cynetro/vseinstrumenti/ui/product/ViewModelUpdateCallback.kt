package ru.cynetro.vseinstrumenti.ui.product

/**
 * No-argument callback that reloads the product from its category.
 */
internal class ViewModelUpdateCallback(private val fragment: ProductAbFragment) : () -> Unit {
    override fun invoke() {
        requestViewModelUpdate()
    }

    fun requestViewModelUpdate() {
        fragment.viewModel.loadProductFromCategory()
    }
}
