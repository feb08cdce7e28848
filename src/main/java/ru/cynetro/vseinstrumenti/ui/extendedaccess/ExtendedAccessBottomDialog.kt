/*
 * Shows extended-access information in a bottom sheet whose content is a Compose
 * ExtendedAccessSection hosted in a ComposeBinding. newInstance stores the ExtendedAccessInfo in
 * the arguments, and onViewCreated reads it back before setupLayout, because the composition reads
 * extendedAccess and throws if it is missing. Clicks come back as events through handleEvent,
 * which calls the host-set openUrl or copyCode, shows a copy snackbar or dismisses the dialog.
 * After layout, the sheet's peek height is set to the screen height.
 */
package ru.cynetro.vseinstrumenti.ui.extendedaccess

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ViewCompositionStrategy

import app.ui.binding.ComposeBinding

import dagger.hilt.android.AndroidEntryPoint

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.floatDpToPx

import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

@AndroidEntryPoint
class ExtendedAccessBottomDialog : Hilt_ExtendedAccessBottomDialog() {

    /**
     * Throws until onCreateView has set viewBinding.
     */
    private val binding
        get() = requireNotNull(viewBinding)

    private val extendedAccess: ExtendedAccessInfo
        get() = requireNotNull(extendedAccessInfoArg)

    private var viewBinding: ComposeBinding? = null
    private var extendedAccessInfoArg: ExtendedAccessInfo? = null

    /**
     * These callbacks are set by the host and default to doing nothing, so without a handler a
     * click on additional information has no effect.
     */
    var openUrl: (String) -> Unit = {}
    var copyCode: () -> Unit = {

    }

    init {
        isCancelable = true
    }

    private fun subscribeViewModel() = Unit

    private fun setupLayout() {
        // The composition is disposed when the view detaches from its window.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        binding.composeView.setContent {
            ExtendedAccessSection(
                extendedAccessInfo = extendedAccess,
                onEvent = { event -> handleEvent(event) }
            )
        }
    }

    private fun handleEvent(event: ExtendedAccessEvent) {
        when (event) {
            is ExtendedAccessEvent.AdditionalInformationClicked -> event.url?.let(openUrl)
            is ExtendedAccessEvent.CopyClicked -> {
                // A null code does nothing, and copyCode is not called either.
                event.code?.let {
                    val dimens = ExtendedAccessInformationBlockDimens()
                    // Bottom offset for the snackbar in dp: with the default dimens this is 16 +
                    // 64 + 20 = 100, which floatDpToPx converts to pixels.
                    val margins =
                        dimens.contentPaddingBottom.value + dimens.accessCodeBlockHeight.value + 20
                    copyCode.invoke()

                    requireContext().copyToClipboardWithSnackbar(
                        binding.root,
                        it,
                        R.string.extended_access_bottom_dialog_copy_to_clipboard,
                        R.drawable.ic_green_check_24,
                        bottomMargin = floatDpToPx(margins),
                        sidePadding = dpToPx(16),
                        backgroundRes = 2131231219
                    )

                }
            }

            ExtendedAccessEvent.CloseClicked -> dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(EXTRA_EXTENDED_ACCESS_INFO, ExtendedAccessInfo::class.java)
            } else {
                bundle.getParcelable(EXTRA_EXTENDED_ACCESS_INFO)
            }
            extendedAccessInfoArg = parcelable as? ExtendedAccessInfo
        }
        setupLayout()
        subscribeViewModel()
        expandWindow()
    }

    private fun expandWindow() {
        // Posted so it runs after the view is laid out, and skipped if the fragment is no longer
        // resumed by then. The peek height is the full display height in pixels.
        binding.root.post {
            if (!isResumed) return@post
            behaviorOf(this).setPeekHeight(resources.displayMetrics.heightPixels)
        }
    }

    companion object {
        private const val EXTRA_EXTENDED_ACCESS_INFO =
            "ru.cynetro.vseinstrumenti.extras.EXTRA_EXTENDED_ACCESS_INFO"

        /**
         * A dialog made any other way has no argument, and its first composition throws when it
         * reads extendedAccess.
         */
        fun newInstance(extendedAccessInfo: ExtendedAccessInfo): ExtendedAccessBottomDialog {
            return ExtendedAccessBottomDialog().also { dialog ->
                dialog.arguments = Bundle().apply {
                    putParcelable(EXTRA_EXTENDED_ACCESS_INFO, extendedAccessInfo)
                }
            }
        }
    }
}
