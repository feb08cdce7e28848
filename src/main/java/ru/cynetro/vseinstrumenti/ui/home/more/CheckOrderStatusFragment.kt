/*
 * Shows a dialog where the user enters an order number and asks MoreViewModel to look up its
 * status. onCreateView reads the arguments, builds the layout and subscribes to searchResults. The
 * input is checked by check(), from the keyboard's Done action, the confirm button, or on open
 * when a retry was requested. Any success or error result opens a CustomizableDialogFragment and
 * closes this dialog; the error dialog's buttons reopen this fragment through newInstance with the
 * number filled in.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import app.mvvm.ErrorMapper
import app.mvvm.LoadState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.ceil
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.FragmentCheckOrderStatusBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Mask
import ru.cynetro.vseinstrumenti.ui.base.ViewState
import ru.cynetro.vseinstrumenti.ui.utils.PhoneMaskSlots
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class CheckOrderStatusFragment : Hilt_CheckOrderStatusFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var errorParser: ErrorMapper

    /**
     * Built on first access, which comes after Hilt has injected viewModelFactory, so the lateinit
     * factory is set by then.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(MoreViewModel::class.java) }

    /**
     * Assigned only in check() just before viewModel.search, so it is set by the time a search
     * result reaches the error dialog's listeners.
     */
    private lateinit var orderNumber: String
    /**
     * Holds the number from the arguments until check() consumes it; null when the fragment came
     * from create() or the bundle had no number.
     */
    private var orderNumberForEditText: String? = null
    /**
     * Bundle.getBoolean gives false when the key is missing, so only newInstance(tryAgain = true)
     * makes this true.
     */
    private var tryAgain: Boolean? = null

    /**
     * Valid only after onCreateView assigns viewBinding; earlier access would fail the cast or
     * find nothing bound.
     */
    private val binding: FragmentCheckOrderStatusBinding
        get() = viewBinding as FragmentCheckOrderStatusBinding

    private fun check() {
        // A pending number from the arguments is used once, then the input field is read
        val orderNumberForEditText = this.orderNumberForEditText ?: binding.inputLayout.text

        // Cleared so that later taps on Done or the confirm button read what the user has typed
        // instead of the stale argument.
        if (this.orderNumberForEditText != null) this.orderNumberForEditText = null
        // Only a text whose length equals PhoneMaskSlots.slots.size is searched; a non-empty text
        // of any other length gets the full-number error, and an empty one gets the required-field
        // error.
        if (orderNumberForEditText.isNotEmpty() && orderNumberForEditText.length == PhoneMaskSlots.slots.size) {
            binding.inputLayout.setEnabledState()
            // The search uses the field's current text; on the retry path setupLayout has just put
            // the argument into the field before calling check().
            orderNumber = binding.inputLayout.text
            viewModel.search(orderNumber)
        } else if (orderNumberForEditText.isNotEmpty() && orderNumberForEditText.length != PhoneMaskSlots.slots.size) {
            binding.inputLayout.setErrorState(getString(R.string.error_enter_full_order_number))
        } else {
            binding.inputLayout.setErrorState(getString(R.string.error_required_order_number))
        }
    }

    private fun setupLayout() {
        // For example, a 1080-pixel-wide screen gives 1080 × 0.72 = 777.6, rounded up to 778
        // pixels.
        binding.firstBlock.updateLayoutParams<ViewGroup.LayoutParams> {
            height = WRAP_CONTENT
            width = ceil(resources.displayMetrics.widthPixels * .72).toInt()
        }

        binding.inputLayout.configure(
            hint = getString(R.string.check_order_status_value_caption),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES),
            required = ViewState(false, R.string.error_required_order_number),
            mask = Mask.ORDER_NUMBER,
            imeOption = EditorInfo.IME_ACTION_DONE,
            actionDoneListener = { check() }
        )

        // Posted so the focus request runs after the view is attached and laid out.
        binding.inputLayout.post { binding.inputLayout.editText.requestFocus() }
        orderNumberForEditText?.let {
            binding.inputLayout.setText(it)
            // On a retry the search starts at once, without waiting for the user to press a
            // button.
            if (tryAgain == true) check()
        }

        binding.secondButton.setOnClickListener { check() }
        binding.firstButton.setOnClickListener { dismiss() }
    }

    private fun viewModelSubscribe() {
        viewModel.searchResults.observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState -> {
                    // When no fragment manager is available, the result dialog is skipped, but
                    // this dialog is still dismissed below.
                    fragmentManager?.let { fm ->
                        CustomizableDialogFragment
                            .create(
                                iconResId = R.drawable.ic_check_circle,
                                titleResId = R.string.check_order_status_completed_title,
                                message = it.data.text,
                                buttonPositiveResId = R.string.back
                            )
                            .apply { setStyle(STYLE_NO_FRAME, R.style.AppTheme_BottomDialogStyle) }
                            .show(fm, CustomizableDialogFragment::class.java.name)
                    }
                    dismiss()
                }
                is LoadState.ErrorState -> {
                    fragmentManager?.let { fm ->
                        CustomizableDialogFragment.create(
                            iconResId = R.drawable.ic_error_type_order_not_found,
                            titleResId = R.string.check_order_status_error_title,
                            message = getString(R.string.check_order_status_error_subtitle),
                            buttonPositiveResId = R.string.check_order_status_error_positive_btn,
                            buttonNegativeResId = R.string.cart_close_dialog_negative_btn_text,
                            orderNumber = binding.inputLayout.text
                        ).apply {
                            setStyle(STYLE_NO_FRAME, R.style.AppTheme_BottomDialogStyle)
                            // Retry reopens this fragment with the last searched number and
                            // tryAgain, so it searches again immediately on creation.
                            onPositiveClickListener = {
                                fragmentManager?.let { fm ->
                                    newInstance(
                                        orderNumber = orderNumber.orEmpty(),
                                        tryAgain = true
                                    )
                                        .apply { setStyle(STYLE_NO_FRAME, R.style.AppTheme_BottomDialogStyle) }
                                        .show(fm, CheckOrderStatusFragment.Companion.javaClass.name)
                                }
                            }
                            // Reopens the entry dialog with the number filled in but without an
                            // automatic search.
                            onNegativeClickListener = {
                                fragmentManager?.let { fm ->
                                    newInstance(orderNumber = orderNumber.orEmpty())
                                        .apply { setStyle(STYLE_NO_FRAME, R.style.AppTheme_BottomDialogStyle) }
                                        .show(fm, CheckOrderStatusFragment.Companion.javaClass.name)
                                }
                            }
                            show(fm, CustomizableDialogFragment::class.java.name)
                        }
                    }
                    dismiss()
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before any binding access, since binding reads viewBinding.
        viewBinding = FragmentCheckOrderStatusBinding.inflate(inflater, container, false)
        val view = binding.root
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be dismissed by back or an outside tap, only by its buttons or a
        // search result.
        isCancelable = false

        // Arguments exist only when created through newInstance; create() leaves both fields null.
        arguments?.let {
            this.orderNumberForEditText = it.getString(EXTRA_ORDER_NUMBER)
            this.tryAgain = it.getBoolean(EXTRA_TRY_AGAIN)
        }

        // setupLayout may call check() on a retry, so the search can begin before
        // viewModelSubscribe registers its observer.
        setupLayout()
        viewModelSubscribe()

        return view
    }

    companion object {
        const val EXTRA_ORDER_NUMBER = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_NUMBER"
        const val EXTRA_TRY_AGAIN = "ru.cynetro.vseinstrumenti.extras.EXTRA_TRY_AGAIN"

        /**
         * Returns the base type; tryAgain defaults to false, so callers that only prefill the
         * number get no automatic search.
         */
        fun newInstance(
            orderNumber: String,
            tryAgain: Boolean = false
        ): BaseDialogFragment {
            return CheckOrderStatusFragment().apply {
                arguments = bundleOf(
                    EXTRA_ORDER_NUMBER to orderNumber,
                    EXTRA_TRY_AGAIN to tryAgain
                )
            }
        }

        /**
         * Opens an empty entry dialog with no arguments and no automatic search.
         */
        fun create(): BaseDialogFragment = CheckOrderStatusFragment()
    }
}
