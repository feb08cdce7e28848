package ru.cynetro.vseinstrumenti.ui.checkout

import androidx.core.view.isVisible

internal class LoadingVisibilityHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        val isLoading = value as Boolean
        // Content and error views are always hidden, so false leaves all three views hidden.
        binding.contentView.isVisible = false
        binding.errorView.isVisible = false
        binding.loadingView.isVisible = isLoading
    }

}
