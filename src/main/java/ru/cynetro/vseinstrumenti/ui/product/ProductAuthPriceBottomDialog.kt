/*
 * Bottom dialog with a primary button whose taps run a callback passed in through
 * setupPrimaryActionCallback. Until one is set, taps do nothing. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import db.ProductAuthPriceBinding

class ProductAuthPriceBottomDialog : Hilt_ProductAuthPriceBottomDialog() {

    private var viewBinding: ProductAuthPriceBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView.
     */
    private val binding: ProductAuthPriceBinding
        get() = requireNotNull(viewBinding)

    private var onPrimaryActionClickListener: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ProductAuthPriceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    private fun setupLayout() {
        with(binding) {
            primaryButton.setOnClickListener {
                onPrimaryActionClickListener.invoke()
            }
        }
    }

    /**
     * May be called before or after the view exists, because the click listener reads this field
     * only when tapped.
     */
    fun setupPrimaryActionCallback(primaryAction: () -> Unit) {
        onPrimaryActionClickListener = primaryAction
    }

    companion object
}
