/*
 * Shows a cancelable bottom sheet dialog that renders a Compose WholesaleDiscountCard for one
 * WholesaleDiscountInfo passed as a Parcelable argument. onViewCreated first restores that
 * argument, then sets the Compose content, then posts a step that raises the sheet's peek height
 * to the full display height. The card reports events back through handleEvent, where a close
 * event dismisses the dialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo
import app.ui.binding.ComposeBinding
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

@AndroidEntryPoint
class WholesaleDiscountBottomDialog : Hilt_WholesaleDiscountBottomDialog() {

    init {
        isCancelable = true
    }

    /**
     * Set in onCreateView; binding throws IllegalArgumentException if it is read before then.
     */
    private var viewBinding: ComposeBinding? = null

    private val binding: ComposeBinding
        get() = requireNotNull(viewBinding)

    private var wholesaleDiscountInfoArg: WholesaleDiscountInfo? = null

    /**
     * Throws IllegalArgumentException when the argument is absent, was passed to newInstance as
     * null, or is not a WholesaleDiscountInfo. It is read when the card composes.
     */
    private val wholesaleSettingsInfo: WholesaleDiscountInfo get() = requireNotNull(wholesaleDiscountInfoArg)

    companion object {
        private const val EXTRA_WHOLESALE_SETTINGS_INFO = "ru.cynetro.vseinstrumenti.extras.EXTRA_WHOLESALE_SETTINGS_INFO"

        fun newInstance(wholesaleDiscountInfo: WholesaleDiscountInfo?): WholesaleDiscountBottomDialog {
            return WholesaleDiscountBottomDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_WHOLESALE_SETTINGS_INFO, wholesaleDiscountInfo)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // API 33 and later use the typed getParcelable overload and older versions use the
            // untyped one. The safe cast below turns a value of the wrong type into null.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_WHOLESALE_SETTINGS_INFO, WholesaleDiscountInfo::class.java)
            } else {
                it.getParcelable(EXTRA_WHOLESALE_SETTINGS_INFO)
            }
            wholesaleDiscountInfoArg = parcelable as? WholesaleDiscountInfo
        }

        // The argument must be stored before the content can compose, since the card reads
        // wholesaleSettingsInfo.
        setupLayout()
        subscribeViewModel()
        expandWindow()
    }

    private fun expandWindow() {
        // Posting runs the step after the root has been laid out. The isResumed check skips it if
        // the dialog has already paused or been dismissed. Example: on a display 2400 px tall, the
        // peek height becomes 2400.
        binding.root.post {
            if (isResumed) {
                behaviorOf(this).apply {
                    val screenHeight = this@WholesaleDiscountBottomDialog.resources.displayMetrics.heightPixels
                    setPeekHeight(screenHeight)
                }
            }
        }
    }

    private fun setupLayout() {
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
        )
        val content = WholesaleDiscountCardContent(
            dialog = this,
        )
        binding.composeView.setContent { content.Content() }
    }

    private fun subscribeViewModel() {
    }

    private class WholesaleDiscountCardContent(
        private val dialog: WholesaleDiscountBottomDialog,
    ) {
        @Composable
        fun Content() {
            WholesaleDiscountCard(
                info = dialog.wholesaleSettingsInfo,
                onEvent = ::handleEvent,
            )
        }

        private fun handleEvent(event: WholesaleDiscountEvent) {
            when (event) {
                is WholesaleDiscountEvent.CloseClicked -> {
                    dialog.dismiss()
                }
            }
        }
    }
}
