/*
 * Shows a full-screen transparent overlay that highlights a screen rectangle for the
 * extended-access status. newInstance passes four coordinates and that status in arguments.
 * onViewCreated checks the coordinates, renders the Compose ExtendedAccessOnboarding and starts a
 * one-shot Timer. Taps on the background do nothing until the timer sets canBeClosed after
 * CANT_BE_CLOSED_DURATION. The timer is cancelled when it fires or when the view is destroyed. The
 * info action dismisses the overlay and then calls openBottomDialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import databinding.ViewEmptyComposeBinding
import java.util.Timer
import kotlin.concurrent.schedule
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses
import ru.cynetro.vseinstrumenti.extensions.setPaddings

@AndroidEntryPoint
class CabinetExtendedAccessOnboardingDialog : Hilt_CabinetExtendedAccessOnboardingDialog() {

    companion object {

        /**
         * Milliseconds after onViewCreated during which background taps are ignored.
         */
        private const val CANT_BE_CLOSED_DURATION = 2000L

        private const val EXTRA_TOP_LEFT_X = "EXTRA_TOP_LEFT_X"
        private const val EXTRA_TOP_LEFT_Y = "EXTRA_TOP_LEFT_Y"
        private const val EXTRA_BOTTOM_RIGHT_X = "EXTRA_BOTTOM_RIGHT_X"
        private const val EXTRA_BOTTOM_RIGHT_Y = "EXTRA_BOTTOM_RIGHT_Y"

        private const val EXTRA_EXTENDED_ACCESS_INFO = "EXTRA_EXTENDED_ACCESS_INFO"

        fun newInstance(
            topLeftX: Float,
            topLeftY: Float,
            bottomRightX: Float,
            bottomRightY: Float,
            extendedAccessInfo: ExtendedAccessInfo?
        ): CabinetExtendedAccessOnboardingDialog = CabinetExtendedAccessOnboardingDialog().apply {
            arguments = Bundle().apply {
                putFloat(EXTRA_TOP_LEFT_X, topLeftX)
                putFloat(EXTRA_TOP_LEFT_Y, topLeftY)
                putFloat(EXTRA_BOTTOM_RIGHT_X, bottomRightX)
                putFloat(EXTRA_BOTTOM_RIGHT_Y, bottomRightY)

                putParcelable(EXTRA_EXTENDED_ACCESS_INFO, extendedAccessInfo)
            }
        }
    }

    /**
     * Valid only after onCreateView has assigned viewBinding.
     */
    private val binding get() = viewBinding as ViewEmptyComposeBinding

    /**
     * Bundle.getFloat returns 0F for a missing key, so these four values are null only when there
     * is no arguments bundle.
     */
    private val topLeftHighlightZoneX by lazy { arguments?.getFloat(EXTRA_TOP_LEFT_X) }
    private val topLeftHighlightZoneY by lazy { arguments?.getFloat(EXTRA_TOP_LEFT_Y) }
    private val bottomRightHighlightZoneX by lazy { arguments?.getFloat(EXTRA_BOTTOM_RIGHT_X) }
    private val bottomRightHighlightZoneY by lazy { arguments?.getFloat(EXTRA_BOTTOM_RIGHT_Y) }

    private val extendedAccessInfo by lazy { arguments?.getParcelable<ExtendedAccessInfo>(EXTRA_EXTENDED_ACCESS_INFO) }

    private var timer: Timer? = null

    // Tapping outside does not dismiss the dialog until the timer has fired
    @Volatile
    private var canBeClosed = false

    /**
     * Set by the host. The default does nothing, so the info action then only dismisses.
     */
    var openBottomDialog: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ViewEmptyComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A transparent window background lets the screen behind show around the Compose content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen, so the root view and its tap listener cover the whole area.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing 0 turns off the window's enter and exit animations.
        dialog?.window?.setWindowAnimations(0)

        binding.root.setPaddings(top = true, bottom = true)
        // The composition is disposed when the view lifecycle is destroyed, not when the view
        // detaches.
        binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        binding.root.setOnClickListener {
            if (canBeClosed) {
                dismiss()
            }
        }

        // A missing arguments bundle turns into -1F, which the check below rejects.
        val topLeftX = topLeftHighlightZoneX ?: -1F
        val topLeftY = topLeftHighlightZoneY ?: -1F
        val bottomRightX = bottomRightHighlightZoneX ?: -1F
        val bottomRightY = bottomRightHighlightZoneY ?: -1F

        // dismiss() does not return early, so the content and timer below are still set up.
        // onDestroyView then cancels the timer.
        if (topLeftX < 0F || topLeftY < 0F || bottomRightX < 0F || bottomRightY < 0F) {
            dismiss()
        }

        binding.root.setContent {
            ExtendedAccessOnboarding(
                highlightZoneTopLeftX = topLeftX,
                highlightZoneTopLeftY = topLeftY,
                highlightZoneBottomRightX = bottomRightX,
                highlightZoneBottomRightY = bottomRightY,
                type = extendedAccessInfo?.statusType ?: ExtendedAccessStatuses.UNKNOWN,
                action = {
                    when (it) {
                        is OnboardingEvent.InfoClicked -> {
                            // Dismisses first, so the overlay is gone before the host's callback
                            // runs.
                            dismiss()
                            openBottomDialog.invoke()
                        }
                    }
                }
            )
        }

        startTimer()
    }

    private fun cancelTimer() {
        // runCatching swallows any exception from cancel. A second call, here once on firing and
        // once on destroy, has no further effect.
        runCatching { timer?.cancel() }
    }

    private fun startTimer() {
        // The Timer runs its task on its own background thread, which is why canBeClosed is
        // @Volatile. That way the click listener on the main thread sees the write.
        timer = Timer().apply {
            schedule(CANT_BE_CLOSED_DURATION) {
                canBeClosed = true
                // Cancelling inside the one-shot task ends the timer's thread once the task has
                // run.
                cancelTimer()
            }
        }
    }
}
