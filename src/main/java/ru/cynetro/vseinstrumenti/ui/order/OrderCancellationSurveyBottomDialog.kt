/*
 * Shows a bottom-sheet survey that cannot be cancelled, asking why an order was cancelled. Reasons
 * from the CancellationSurvey argument become radio buttons. Submit sends the chosen reason id and
 * an optional comment through OrderViewModel. surveyResultLiveData sets the submit button state
 * and, on failure, opens an error dialog whose retry calls the view model again. An event on
 * surveyLoadingLiveData calls dismissCallback(true) and closes the sheet. newInstance must supply
 * the arguments, because onViewCreated dismisses at once when no survey is present.
 */
package ru.cynetro.vseinstrumenti.ui.order

import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import databinding.BottomDialogOrderCancellationSurveyBinding
import javax.inject.Inject
import retrofit2.HttpException
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CancellationReason
import ru.cynetro.vseinstrumenti.data.model.CancellationSurvey
import ru.cynetro.vseinstrumenti.data.model.CancellationSurveyResult
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.getErrorMessage
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.ItemPlaceholderSize
import app.mvvm.ErrorMapper
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class OrderCancellationSurveyBottomDialog : Hilt_OrderCancellationSurveyBottomDialog() {
    var actionCallback: () -> Unit = {}

    /**
     * Receives true only from the surveyLoadingLiveData handler. The close button and the error
     * dialog's negative button dismiss without calling it.
     */
    var dismissCallback: (Boolean) -> Unit = {}

    @Inject
    lateinit var errorParser: ErrorMapper

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so viewModelFactory is injected before first use. The provider is this fragment, so
     * the OrderViewModel belongs to this sheet and is not shared with the host.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(OrderViewModel::class.java)
    }

    /**
     * build overwrites both of the wrapped dialog's callbacks, including actionCallback with the
     * builder's no-op default.
     */
    class Builder(private val dialog: OrderCancellationSurveyBottomDialog) {
        private var actionCallback: () -> Unit = {}
        private var dismissCallback: (Boolean) -> Unit = {}

        fun setDismissCallback(callback: (Boolean) -> Unit): Builder {
            dismissCallback = callback
            return this
        }

        fun build(): OrderCancellationSurveyBottomDialog {
            dialog.actionCallback = actionCallback
            dialog.dismissCallback = dismissCallback
            return dialog
        }
    }

    companion object {
        private const val EXTRA_DATA = "ru.cynetro.vseinstrumenti.extras.EXTRA_DATA"
        private const val EXTRA_ORDER_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_ORDER_ID"

        /**
         * Values go into a Bundle so they survive fragment recreation. A null survey makes the
         * sheet close as soon as its view is created. A null orderId still shows the form, but
         * submit then sends nothing.
         */
        fun newInstance(
            orderId: String?,
            data: CancellationSurvey?
        ): OrderCancellationSurveyBottomDialog {
            val dialog = OrderCancellationSurveyBottomDialog()
            dialog.arguments = Bundle().apply {
                putString(EXTRA_ORDER_ID, orderId)
                putParcelable(EXTRA_DATA, data)            }
            return dialog
        }
    }

    private var _customizableDialogFragment: CustomizableDialogFragment? = null

    private var viewBinding: BottomDialogOrderCancellationSurveyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = viewBinding!!

    private var cancellationSurvey: CancellationSurvey? = null
    private var orderId: String? = null
    /**
     * Set when a reason button becomes checked, and never cleared afterwards.
     */
    private var selectedReason: CancellationReason? = null
    private var connectivityManager: ConnectivityManager? = null

    init {
        // Back press and outside taps cannot close the sheet; only the close button, the error
        // dialog or the survey event dismiss it.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = BottomDialogOrderCancellationSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The error dialog lives on the parent fragment manager, so it would outlive this sheet
        // unless it is removed here.
        dismissCustomDialog()
        viewBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also removes the error dialog when the sheet is dismissed before its view is destroyed.
        dismissCustomDialog()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initConnectivityManager()

        // A large peek height in pixels, so the collapsed sheet shows as much of the form as the
        // screen allows.
        behaviorOf(this).setPeekHeight(1920)
        arguments?.let {
            cancellationSurvey = it.getParcelable(EXTRA_DATA)
            orderId = it.getString(EXTRA_ORDER_ID)
        }

        if (cancellationSurvey == null) {
            dismiss()
            return
        }

        setupLayout(view.context)
        viewModelSubscribe()
    }

    private fun initConnectivityManager() {
        val serviceName = Context.CONNECTIVITY_SERVICE
        connectivityManager = context?.getSystemService(serviceName) as ConnectivityManager?
    }

    private fun hasInternetConnection(): Boolean {
        // No service, or no active network, counts as offline.
        return connectivityManager?.activeNetworkInfo?.isConnected ?: false
    }

    private fun setupLayout(context: Context) {
        binding.title.text = cancellationSurvey?.title

        binding.commentInput.configure(
            ItemPlaceholderSize.Compact(),
            hint = getString(R.string.order_cancellation_survey_comment_hint),
            inputTypes = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        )

        // Checking any reason enables submit; nothing in this file disables it again.
        binding.cancellationReasonGroup.setOnCheckedChangeListener { _, _ ->
            binding.submitButton.isEnabled = true
        }

        // Starts from an empty group so that only buttons built from the survey's reasons appear.
        binding.cancellationReasonGroup.removeAllViews()

        val inflater = LayoutInflater.from(context)
        // Reasons without an id or a name are skipped, so every button yields a non-empty reason
        // id. For example, reasons {id "1", name "A"} and {id null, name "B"} give one button.
        cancellationSurvey?.reasons
            ?.filter { !it.id.isNullOrEmpty() && !it.name.isNullOrEmpty() }
            ?.forEach { reason ->
                (inflater.inflate(R.layout.order_cancellation_reason_button, null) as RadioButton)
                    .apply {
                        text = reason.name
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                selectedReason = reason
                            }
                        }
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    .also { binding.cancellationReasonGroup.addView(it) }
            }

        binding.closeButton.setOnClickListener { dismiss() }
        binding.submitButton.setOnClickListener {
            collectData(
                reasonId = selectedReason?.id,
                comment = binding.commentInput.text
            )
        }
    }

    private fun collectData(reasonId: String?, comment: String?) {
        // With no reason selected, submit does nothing. An empty comment is sent as null, e.g.
        // reason "3" with comment "" becomes CancellationSurveyResult("3", null).
        if (!reasonId.isNullOrEmpty()) {
            sendCancellationSurvey(
                CancellationSurveyResult(
                    reason = reasonId,
                    comment = if (comment.isNullOrEmpty()) null else comment
                )
            )
        }

    }

    private fun viewModelSubscribe() {
        // bindButtonState updates the submit button for each load state, using common_send as its
        // label. Its block resets the survey loading on success and opens the error dialog on
        // failure.
        viewModel.surveyResultLiveData.observe(viewLifecycleOwner) { event ->
            event?.ifNotHandled { result ->
                result.bindButtonState(
                    binding.submitButton,
                    R.string.common_send
                ) {
                    when (result) {
                        is LoadState.SuccessState<*> -> viewModel.resetSurveyLoading()
                        is LoadState.ErrorState<*> -> showErrorAlert(result.error)
                        else -> {}
                    }
                }
            }
        }

        // Survey was sent: report it to the caller and close
        viewModel.surveyLoadingLiveData.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled {
                dismissCallback.invoke(true)
                dismiss()
            }
        }
    }

    private fun sendCancellationSurvey(result: CancellationSurveyResult) {
        // With no order id, nothing is submitted.
        orderId?.let { id ->
            viewModel.submitCancelSurvey(id, result)
        }
    }

    private fun showErrorAlert(error: Throwable) {
        val message = requireContext().getErrorMessage(
            error,
            errorParser,
            connectivityManager
        )
        // Only HTTP errors store the message under the Crashlytics custom key "title". Other
        // errors show the dialog without it.
        val shouldLog = error is HttpException
        if (shouldLog) {
            Firebase.crashlytics.setCustomKey("title", message)
        }
        // Positive retries the submission. Negative closes the whole survey sheet without calling
        // dismissCallback.
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.create(
                titleResId = R.string.common_error_title,
                message = message,
                buttonPositiveResId = R.string.common_error_dialog_button_positive,
                buttonNegativeResId = R.string.common_close
            ),
            onPositiveListener = {
                viewModel.retryCancelSurvey()
            },
            onNegativeListener = {
                dismiss()
            }
        )
    }

    private fun showCustomizableDialog(
        dialogFragment: CustomizableDialogFragment,
        onPositiveListener: () -> Unit,
        onNegativeListener: (() -> Unit)? = null,
        onDismissListener: (() -> Unit)? = null
    ) {
        // Clears the old dialog's dismiss listener before closing it, so replacing the dialog does
        // not fire that listener. Closing allows state loss, so this works even after state is
        // saved.
        _customizableDialogFragment?.onDismissListener = null
        _customizableDialogFragment?.dismissAllowingStateLoss()
        _customizableDialogFragment = dialogFragment.apply {
            onPositiveClickListener = onPositiveListener
            onNegativeClickListener = onNegativeListener
            this.onDismissListener = onDismissListener
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomizableDialogFragmentTheme)
            // Shown on the parent's fragment manager rather than this sheet's child manager.
            show(this@OrderCancellationSurveyBottomDialog.parentFragmentManager, CustomizableDialogFragment::class.java.name)
        }
    }

    private fun dismissCustomDialog() {
        _customizableDialogFragment?.onDismissListener = null
        _customizableDialogFragment?.dismissAllowingStateLoss()
        _customizableDialogFragment = null
    }
}
