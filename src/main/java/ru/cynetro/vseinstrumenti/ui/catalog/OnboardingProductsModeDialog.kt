/*
 * Shows a full-screen dialog that ignores touches for a fixed delay after each start, then
 * dismisses on the first touch. onStart schedules a Timer whose task sets a volatile flag on the
 * timer's background thread. onTouch reads that flag on the main thread, and it is reached through
 * the root view's touch listener registered in onViewCreated. onDestroyView cancels any pending
 * timer so the task does not outlive the view. The content frame is pushed down by the topMargin
 * passed to create.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.TouchableFrameBinding
import java.util.Timer
import java.util.TimerTask
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

class OnboardingProductsModeDialog(
    private val topMargin: Int
) : Hilt_OnboardingProductsModeDialog(),
    TouchableFrameLayout.TouchListener {

    private val binding get() = viewBinding as TouchableFrameBinding
    /**
     * The flag is written by the Timer thread and read by the UI thread in onTouch, so volatile is
     * needed for the write to be seen there.
     */
    @Volatile
    private var canBeClosed = false
    private var timer: Timer? = null

    private fun startTimer() {
        // Each call cancels the previous Timer and keeps the new one in timer. The task sets the
        // flag and then cancels its own timer.
        cancelTimer()
        Timer().also { timer = it }.schedule(object : TimerTask() {
            override fun run() {
                canBeClosed = true
                cancelTimer()
            }
        }, CANT_BE_CLOSED_DURATION)
    }

    /**
     * Any Throwable from cancel is swallowed. A null timer makes this a no-op, so it is fine to
     * call it before any timer exists.
     */
    internal fun cancelTimer() {
        try {
            timer?.cancel()
        } catch (e: Throwable) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = TouchableFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        startTimer()
        // The window is resized after super.onStart so the dialog's window already exists.
        // MATCH_PARENT in both directions lets the root catch touches anywhere on screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onTouch(event: MotionEvent) {
        if (canBeClosed) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnTouchListener(this)
        // The cast requires frameLayout's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        val params = binding.frameLayout.layoutParams as LinearLayout.LayoutParams
        params.topMargin = topMargin
        binding.frameLayout.layoutParams = params
    }

    companion object {

        /**
         * The delay is in milliseconds: 2000 ms keeps the dialog open for two seconds before a
         * touch can close it.
         */
        private var CANT_BE_CLOSED_DURATION = 2000L

        fun create(topMargin: Int) = OnboardingProductsModeDialog(topMargin)
    }
}
