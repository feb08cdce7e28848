/*
 * Shows a full-screen cart-sharing onboarding overlay whose header text depends on whether it was
 * opened for a screenshot or for the cart. Each time the dialog starts, a java.util.Timer is
 * scheduled, and its task runs on the timer's own thread. After the delay, that task marks the
 * overlay as closable, and only from then on does a tap on the root dismiss it. The timer is
 * cancelled before a new one is scheduled and when the view is destroyed.
 */
package ru.cynetro.vseinstrumenti.ui.cart.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.DialogOnboardingCartShareBinding
import ru.cynetro.vseinstrumenti.extensions.setPaddings

@AndroidEntryPoint
class OnboardingCartShareDialog: Hilt_OnboardingCartShareDialog() {

    companion object {

        private const val EXTRA_IS_SCREENSHOT = "EXTRA_IS_SCREENSHOT"

        /**
         * Delay in milliseconds before a tap may close the overlay.
         */
        private var CANT_BE_CLOSED_DURATION = 2_000L

        fun newInstance(isScreenShot: Boolean): OnboardingCartShareDialog = OnboardingCartShareDialog().apply {
            arguments = Bundle().apply {
                putBoolean(EXTRA_IS_SCREENSHOT, isScreenShot)
            }
        }
    }

    /**
     * Set on the Timer's thread and read by the click listener on the main thread, hence volatile.
     */
    @Volatile
    private var canBeClosed = false

    private val binding: DialogOnboardingCartShareBinding
        get() = viewBinding as DialogOnboardingCartShareBinding

    private var timer: Timer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogOnboardingCartShareBinding.inflate(inflater, container, false)

        binding.root.setPaddings(bottom = true)

        // Missing arguments or a missing flag fall back to the cart text.
        val textRes = if (arguments?.getBoolean(EXTRA_IS_SCREENSHOT, false) == true) {
            R.string.cart_onboarding_screenshot
        } else {
            R.string.cart_onboarding_cart
        }

        binding.headerText.text = getString(textRes)

        binding.root.setOnClickListener {
            if (canBeClosed) {
                dismiss()
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

   override fun onStart() {
        super.onStart()

        // Cancelling first keeps a restart from leaving two timers running.
        cancelTimer()
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        canBeClosed = true
                        cancelTimer()
                    }
                },
                CANT_BE_CLOSED_DURATION
            )
        }

        dialog?.window?.setWindowAnimations(0)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun cancelTimer() {
        try {
            timer?.cancel()
        } catch (e: Throwable) {
        }
    }
}
