/*
 * Shows a full-screen, transparent dialog that hosts a Compose onboarding overlay around a
 * rectangle given by four coordinates. The coordinates travel through fragment arguments from
 * create, are read lazily in onViewCreated, and cause an immediate dismiss if any is missing or
 * negative. A Timer flips canBeClosed after a delay, and only then does a background tap close the
 * dialog. The info action dismisses the dialog and then runs openBottomDialog, which the caller
 * assigns after create.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui.binding.ComposeHostBinding
import java.util.Timer
import java.util.TimerTask
import ru.cynetro.vseinstrumenti.extensions.setPaddings

class OrganizationOnboardingDialog : Hilt_OrganizationOnboardingDialog() {

    companion object {
        /**
         * Delay in milliseconds, so 2000L means two seconds before a background tap can dismiss.
         */
        private const val CANT_BE_CLOSED_DURATION = 2000L

        private const val EXTRA_TOP_LEFT_X = "EXTRA_TOP_LEFT_X"
        private const val EXTRA_TOP_LEFT_Y = "EXTRA_TOP_LEFT_Y"
        private const val EXTRA_BOTTOM_RIGHT_X = "EXTRA_BOTTOM_RIGHT_X"
        private const val EXTRA_BOTTOM_RIGHT_Y = "EXTRA_BOTTOM_RIGHT_Y"

        fun create(
            topLeftX: Float,
            topLeftY: Float,
            bottomRightX: Float,
            bottomRightY: Float,
        ) = OrganizationOnboardingDialog().apply {
            // Arguments keep the coordinates across fragment recreation, unlike a constructor
            // parameter.
            arguments = Bundle().apply {
                putFloat(EXTRA_TOP_LEFT_X, topLeftX)
                putFloat(EXTRA_TOP_LEFT_Y, topLeftY)
                putFloat(EXTRA_BOTTOM_RIGHT_X, bottomRightX)
                putFloat(EXTRA_BOTTOM_RIGHT_Y, bottomRightY)
            }
        }
    }

    private val binding: ComposeHostBinding
        get() = viewBinding as ComposeHostBinding

    /**
     * Null only when arguments is null; Bundle.getFloat gives 0f for an absent key.
     */
    private val topLeftHighlightZoneX by lazy { arguments?.getFloat(EXTRA_TOP_LEFT_X) }
    private val topLeftHighlightZoneY by lazy { arguments?.getFloat(EXTRA_TOP_LEFT_Y) }
    private val bottomRightHighlightZoneX by lazy { arguments?.getFloat(EXTRA_BOTTOM_RIGHT_X) }
    private val bottomRightHighlightZoneY by lazy { arguments?.getFloat(EXTRA_BOTTOM_RIGHT_Y) }

    /**
     * Written on the Timer's background thread and read by the click listener on the main thread.
     */
    @Volatile
    private var canBeClosed = false
    private var timer: Timer? = null

    /**
     * Runs after the dialog is dismissed by the info action; the default does nothing.
     */
    var openBottomDialog: () -> Unit = {}

    private fun cancelTimer() {
        // runCatching swallows any exception thrown by cancel.
        runCatching {
            timer?.cancel()
        }
    }

    // The dialog can only be closed by a tap once the delay has passed
    private fun startTimer() {
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        canBeClosed = true
                        // Cancelling from inside run ends the timer thread after this one task.
                        cancelTimer()
                    }
                },
                CANT_BE_CLOSED_DURATION
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored in the base-class viewBinding, and the binding getter casts it
        // back.
        viewBinding = ComposeHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops a pending task if the view goes away before the delay ends.
        cancelTimer()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, so the overlay covers the whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 0 turns off the window's enter and exit animations.
        dialog?.window?.setWindowAnimations(0)
        binding.root.apply {
            setPaddings(top = true, bottom = true)

            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)

            setOnClickListener {
                if (canBeClosed) {
                    dismiss()
                }
            }

            // Missing values become -1f so the check rejects them; create(10f, 20f, -5f, 40f)
            // fails on bottomRightX and dismisses.
            val topLeftXArgument = topLeftHighlightZoneX ?: -1f
            val topLeftYArgument = topLeftHighlightZoneY ?: -1f
            val bottomRightXArgument = bottomRightHighlightZoneX ?: -1f
            val bottomRightYArgument = bottomRightHighlightZoneY ?: -1f
            if (topLeftXArgument < 0 || topLeftYArgument < 0 || bottomRightXArgument < 0 || bottomRightYArgument < 0) {
                dismiss()
            }

            setContent {
                OnboardingContent(
                    topLeftHighlightZoneX = topLeftXArgument,
                    topLeftHighlightZoneY = topLeftYArgument,
                    bottomRightHighlightZoneX = bottomRightXArgument,
                    bottomRightHighlightZoneY = bottomRightYArgument,
                    onAction = { event ->
                        when (event) {
                            is OrganizationOnboardingEvent.InfoClicked -> {
                                // The dialog is dismissed first, and only then does the caller's
                                // callback run.
                                this@OrganizationOnboardingDialog.dismiss()
                                this@OrganizationOnboardingDialog.openBottomDialog.invoke()
                            }
                        }
                    }
                )
            }

            // Started after the content is set, so the delay is counted from each view creation.
            startTimer()
        }
    }
}
