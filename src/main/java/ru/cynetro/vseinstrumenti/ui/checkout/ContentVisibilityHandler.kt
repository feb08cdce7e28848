/*
 * Expects a Boolean; always hides the loading view and shows or hides the content view by that
 * value, leaving the error view as it is.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import androidx.core.view.isVisible

internal class ContentVisibilityHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        val isContentVisible = value as Boolean
        binding.loadingView.isVisible = false
        binding.contentView.isVisible = isContentVisible
    }

}
