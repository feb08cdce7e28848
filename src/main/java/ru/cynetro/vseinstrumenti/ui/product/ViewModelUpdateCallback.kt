package ru.cynetro.vseinstrumenti.ui.product

/**
 * No-argument callback that reloads the current product.
 */
internal class ViewModelUpdateCallback(private val fragment: ProductAbFragment) : () -> Unit {
    override fun invoke() {
        requestViewModelUpdate()
    }

    fun requestViewModelUpdate() {
        fragment.viewModel.reloadProduct()
    }
}
