/*
 * Shows an informational bottom sheet whose Compose content depends on a
 * GetOrderByCodeInfoDialogType passed through the fragment arguments. create puts the type into
 * the arguments bundle and sets the organizations callback directly on the new instance.
 * onViewCreated reads the type back, builds the Compose content, then posts a peek-height change
 * so the sheet opens at full screen height. Close and organizations-link events from the content
 * both dismiss the sheet. The link event then also runs the stored callback.
 */
package ru.cynetro.vseinstrumenti.ui.getorderbycode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogComposeViewBinding
import app.notice.BannerEvent.CloseClicked
import app.notice.BannerEvent.MyOrganizationsLinkClicked
import app.notice.OrderByCodeInfoDialog
import ru.cynetro.vseinstrumenti.ui.getorderbycode.compose.GetOrderByCodeInfoDialogType
import ru.cynetro.vseinstrumenti.ui.getorderbycode.compose.GetOrderByCodeInfoDialogType.ORDERS_INFO
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

@AndroidEntryPoint
class GetOrderByCodeInfoBottomDialog : BottomSheetDialogFragment() {

    private var viewBinding: DialogComposeViewBinding? = null

    /**
     * Stays ORDERS_INFO when there are no arguments or the key yields null.
     */
    private var dialogType: GetOrderByCodeInfoDialogType = ORDERS_INFO

    /**
     * Assigned only by create and never written to the arguments, so an instance built any other
     * way keeps this no-op.
     */
    private var onMyOrganizationClick: () -> Unit = { /*no-op*/ }

    /**
     * Valid only after onCreateView assigns viewBinding; reading it earlier makes requireNotNull
     * throw IllegalArgumentException.
     */
    private val binding: DialogComposeViewBinding
        get() = requireNotNull(viewBinding)

    init {
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogComposeViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before setupLayout so the Compose content reads the type taken from the arguments,
        // not the default.
        arguments?.let {
            dialogType =
                it.getParcelable(EXTRA_DIALOG_TYPE) ?: ORDERS_INFO
        }


        setupLayout()
        subscribeViewModel()
        expandWindow()
    }

    private fun expandWindow() {
        // Posting defers the change until after the view has been attached and laid out; the
        // isResumed check skips it if the fragment has left the resumed state by then.
        binding.root.post {
            if (isResumed) {
                // Using the display height in pixels as peek height makes the collapsed state as
                // tall as the screen, so the content shows without a further drag.
                behaviorOf(this@GetOrderByCodeInfoBottomDialog).setPeekHeight(
                    this@GetOrderByCodeInfoBottomDialog.resources.displayMetrics.heightPixels
                )
            }
        }
    }

    private fun setupLayout() {
        with(binding) {
            // Disposes the composition when the view detaches from its window, so the content
            // lives only as long as the dialog's view.
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            composeView.setContent {
                OrderByCodeInfoDialog(
                    dialogType = dialogType,
                    onEvent = { event ->
                        when (event) {
                            is CloseClicked -> dismiss()
                            is MyOrganizationsLinkClicked -> {
                                // Dismissal is requested before the callback runs, so the sheet is
                                // already closing when the caller reacts.
                                dismiss()
                                onMyOrganizationClick()
                            }
                        }
                    }
                )
            }
        }
    }

    private fun subscribeViewModel() {
    }

    companion object {

        fun create(
            dialogType: GetOrderByCodeInfoDialogType,
            onMyOrganizationClick: () -> Unit = { /*no-op*/ }
        ): GetOrderByCodeInfoBottomDialog {
            val dialogFragment = GetOrderByCodeInfoBottomDialog()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_DIALOG_TYPE, dialogType)
            dialogFragment.onMyOrganizationClick = onMyOrganizationClick
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        /**
         * Bundle key shared by create, which writes the type, and onViewCreated, which reads it.
         */
        private const val EXTRA_DIALOG_TYPE = "ru.cynetro.vseinstrumenti.extras.EXTRA_DIALOG_TYPE"
    }
}
