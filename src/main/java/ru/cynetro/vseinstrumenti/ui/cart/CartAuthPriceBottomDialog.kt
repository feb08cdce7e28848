/*
 * Shows a bottom dialog with two prices, one before and one after authorization, a primary button
 * and a secondary button that can be hidden. newInstance puts the prices and the hide flag into
 * the fragment arguments. After the view is created, setupLayout reads them back and binds them to
 * the inflated layout. The button callbacks set through setupActionsCallbacks live only in fields,
 * not in the arguments, so a recreated instance starts with the empty default callbacks.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.ConstraintDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.data.model.Price

@AndroidEntryPoint
class CartAuthPriceBottomDialog : Hilt_CartAuthPriceBottomDialog() {
    companion object {
        private const val EXTRA_PRICE_BEFORE_AUTH = "EXTRA_PRICE_BEFORE_AUTH"
        private const val EXTRA_PRICE_AFTER_AUTH = "EXTRA_PRICE_AFTER_AUTH"
        private const val EXTRA_HIDE_SECONDARY_BUTTON = "EXTRA_HIDE_SECONDARY_BUTTON"

        /**
         * A null price is stored as null, and setupLayout then sets null text, so that price line
         * shows as empty.
         */
        fun newInstance(priceBefore: Price?, priceAfter: Price?, hideAdditionalButton: Boolean): CartAuthPriceBottomDialog = CartAuthPriceBottomDialog().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_PRICE_BEFORE_AUTH, priceBefore)
                putParcelable(EXTRA_PRICE_AFTER_AUTH, priceAfter)
                putBoolean(EXTRA_HIDE_SECONDARY_BUTTON, hideAdditionalButton)
            }
        }
    }

    private var viewBinding: ConstraintDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window fails in
     * requireNotNull with IllegalArgumentException.
     */
    private val binding: ConstraintDetailBinding
        get() = requireNotNull(viewBinding)

    private var onPrimaryActionClickListener: () -> Unit = { }
    private var onSecondaryActionClickListener: () -> Unit = { }

    private fun setupLayout() {
        // From API 33 the class-typed getParcelable overload is used, and older versions fall back
        // to the generic one. Either way the result is null when the arguments or the key are
        // missing.
        val priceBefore = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_PRICE_BEFORE_AUTH, Price::class.java)
        } else {
            arguments?.getParcelable<Price>(EXTRA_PRICE_BEFORE_AUTH)
        }
        val priceAfter= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_PRICE_AFTER_AUTH, Price::class.java)
        } else {
            arguments?.getParcelable<Price>(EXTRA_PRICE_AFTER_AUTH)
        }
        // A missing flag or missing arguments count as false, so the secondary button stays
        // visible by default.
        val hideAdditionalButton= arguments?.getBoolean(EXTRA_HIDE_SECONDARY_BUTTON,false) ?: false

        binding.run {
            fifthText.text = priceBefore?.render()
            thirdText.text = priceAfter?.render()
            // The click handlers read the callback fields at click time, so setupActionsCallbacks
            // works whether it is called before or after the view is bound.
            primaryButton.setOnClickListener {
                onPrimaryActionClickListener.invoke()
            }
            secondaryButton.isVisible = !hideAdditionalButton
            secondaryButton.setOnClickListener {
                onSecondaryActionClickListener.invoke()
            }
        }
    }

    fun setupActionsCallbacks(primaryAction: () -> Unit, secondaryAction: () -> Unit) {
        this.onPrimaryActionClickListener = primaryAction
        this.onSecondaryActionClickListener= secondaryAction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ConstraintDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment keeps no view references once its view is gone.
        viewBinding = null
    }
}
