package ru.cynetro.vseinstrumenti.ui.checkout

import androidx.core.view.isVisible

internal class LoadingVisibilityHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        val isLoading = value as Boolean
        // The error view is hidden; content is shown whenever loading is false.
        binding.contentView.isVisible = !isLoading
        binding.errorView.isVisible = false
        binding.loadingView.isVisible = isLoading
    }

}
