/*
 * Shows a full-screen, transparent onboarding overlay around a highlight rectangle given by four
 * float coordinates. newInstance stores the coordinates in the fragment arguments. onViewCreated
 * reads them back, dismisses the dialog if any is negative, passes them to a Compose overlay and
 * starts a one-shot timer. Taps inside the highlighted zone go to the onHighlightedZoneClick
 * callback. Taps outside close the dialog only after the timer has set canBeClosed, about two
 * seconds after the view is created, and onDestroyView cancels any pending timer.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.databinding.ViewEmptyComposeBinding
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class CabinetWholesaleDiscountOnboardingDialog : Hilt_CabinetWholesaleDiscountOnboardingDialog() {

    /**
     * These are null only when no arguments bundle is set. Bundle.getFloat returns 0f for a
     * missing key, so a missing coordinate reads as 0 and does not fall back to -1 in
     * onViewCreated.
     */
    private val topLeftHighlightZoneX: Float? by lazy { arguments?.getFloat(EXTRA_TOP_LEFT_X) }
    private val topLeftHighlightZoneY: Float? by lazy { arguments?.getFloat(EXTRA_TOP_LEFT_Y) }
    private val bottomRightHighlightZoneX: Float? by lazy { arguments?.getFloat(EXTRA_BOTTOM_RIGHT_X) }
    private val bottomRightHighlightZoneY: Float? by lazy { arguments?.getFloat(EXTRA_BOTTOM_RIGHT_Y) }

    @Volatile
    private var canBeClosed = false
    private var timer: Timer? = null
    /**
     * The caller sets this after newInstance. It is not kept in the arguments, so a dialog the
     * system recreates starts with the no-op default.
     */
    var onHighlightedZoneClick: () -> Unit = {}

    private val binding: ViewEmptyComposeBinding
        get() = viewBinding as ViewEmptyComposeBinding

    companion object {
        private const val EXTRA_TOP_LEFT_X = "EXTRA_TOP_LEFT_X"
        private const val EXTRA_TOP_LEFT_Y = "EXTRA_TOP_LEFT_Y"
        private const val EXTRA_BOTTOM_RIGHT_X = "EXTRA_BOTTOM_RIGHT_X"
        private const val EXTRA_BOTTOM_RIGHT_Y = "EXTRA_BOTTOM_RIGHT_Y"
        private const val CANT_BE_CLOSED_DURATION = 2000L

        fun newInstance(
            topLeftX: Float,
            topLeftY: Float,
            bottomRightX: Float,
            bottomRightY: Float,
        ): CabinetWholesaleDiscountOnboardingDialog {
            return CabinetWholesaleDiscountOnboardingDialog().apply {
                val args = Bundle()
                args.putFloat(EXTRA_TOP_LEFT_X, topLeftX)
                args.putFloat(EXTRA_TOP_LEFT_Y, topLeftY)
                args.putFloat(EXTRA_BOTTOM_RIGHT_X, bottomRightX)
                args.putFloat(EXTRA_BOTTOM_RIGHT_Y, bottomRightY)
                arguments = args
            }
        }
    }

    /**
     * Schedules one task on a new Timer thread. After 2000 ms the task lets outer taps close the
     * dialog, then cancels its own timer so the thread can end.
     */
    private fun startTimer() {
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        canBeClosed = true
                        cancelTimer()
                    }
                },
                CANT_BE_CLOSED_DURATION,
            )
        }
    }

    private fun cancelTimer() {
        // runCatching keeps cancel from throwing during teardown; a repeated cancel has no further
        // effect.
        runCatching { timer?.cancel() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ViewEmptyComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops a pending timer so its thread does not outlive the view.
        cancelTimer()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clears the window background so that only the Compose overlay is drawn over the screen
        // beneath.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero turns off the window's enter and exit animations.
        dialog?.window?.setWindowAnimations(0)
        binding.root.setPaddings(top = true, bottom = true)
        binding.root.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool,
        )

        // Example: coordinates (-1, 20, 300, 80) fail the check below and the dialog is dismissed,
        // while (0, 20, 300, 80) pass it.
        val topLeftX = topLeftHighlightZoneX ?: -1f
        val topLeftY = topLeftHighlightZoneY ?: -1f
        val bottomRightX = bottomRightHighlightZoneX ?: -1f
        val bottomRightY = bottomRightHighlightZoneY ?: -1f

        if (topLeftX < 0 || topLeftY < 0 || bottomRightX < 0 || bottomRightY < 0) {
            dismiss()
        }

        val content = HighlightZoneContent(
            topLeftX = topLeftX,
            topLeftY = topLeftY,
            bottomRightX = bottomRightX,
            bottomRightY = bottomRightY,
            dialog = this,
        )
        binding.root.setContent { content.Content() }

        startTimer()
    }

    private class HighlightZoneContent(
        private val topLeftX: Float,
        private val topLeftY: Float,
        private val bottomRightX: Float,
        private val bottomRightY: Float,
        private val dialog: CabinetWholesaleDiscountOnboardingDialog,
    ) {

        @Composable
        fun Content() {
            CabinetWholesaleDiscountOnboarding(
                left = topLeftX,
                top = topLeftY,
                right = bottomRightX,
                bottom = bottomRightY,
                onClickHighlightedZone = { onZoneClick(dialog) },
                onClickOuterZone = { dismissIfClosable(dialog) },
            )
        }

        private fun onZoneClick(dialog: CabinetWholesaleDiscountOnboardingDialog) {
            dialog.onHighlightedZoneClick.invoke()
        }

        private fun dismissIfClosable(dialog: CabinetWholesaleDiscountOnboardingDialog) {
            // Outer taps before the timer fires are ignored, so a tap landing just as the overlay
            // appears cannot close it.
            if (dialog.canBeClosed) dialog.dismiss()
        }
    }
}
