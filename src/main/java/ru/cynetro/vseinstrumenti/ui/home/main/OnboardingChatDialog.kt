/*
 * Full-screen dialog that shows the chat onboarding layout and hides the default one. Touches on
 * the root view reach onTouch and close it only after a one-shot Timer started in onStart sets
 * canBeClosed. The timer is cancelled in onDestroyView and by its own task, and dismiss runs the
 * callback first.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import databinding.ChatOnboardingBinding

import java.util.Timer
import java.util.TimerTask

import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

class OnboardingChatDialog(
    private val dismissCallback: () -> Unit = {},
) : DialogFragment(),
    TouchableFrameLayout.TouchListener {

    private var timer: Timer? = null
    // Set on the Timer's background thread and never reset, so after the first expiry touches
    // always close the dialog.
    private var canBeClosed = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewBinding = ChatOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnTouchListener(this)
        showChatOnboarding()
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        startTimer()
        // The null-safe calls skip this when no dialog window exists.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onTouch(event: MotionEvent) {
        if (canBeClosed) dismiss()
    }

    private fun showChatOnboarding() {
        binding.layoutOnboardingChat.visibility = View.VISIBLE
        binding.layoutOnboardingDefault.visibility = View.GONE
    }

    // Touches close the dialog only after CANT_BE_CLOSED_DURATION has passed
    private fun startTimer() {
        timer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() {
                        canBeClosed = true
                        // Cancelling from inside the task ends the Timer thread after this single
                        // run.
                        cancelTimer()
                    }
                },
                CANT_BE_CLOSED_DURATION,
            )
        }
    }

    internal fun cancelTimer() {
        // runCatching drops any exception from cancel; a null timer does nothing.
        runCatching { timer?.cancel() }
    }

    companion object {
        private var CANT_BE_CLOSED_DURATION = 2000L

        fun create(callback: () -> Unit) = OnboardingChatDialog(
            callback,
        )
    }

    override fun dismiss() {
        // The callback runs before the fragment is removed, whether dismiss comes from onTouch or
        // another caller.
        dismissCallback()
        super.dismiss()
    }

    private var viewBinding: ChatOnboardingBinding? = null
    // Throws if read before onCreateView assigns viewBinding.
    private val binding: ChatOnboardingBinding
        get() = viewBinding ?: throw IllegalArgumentException("Required value was null.")
}
