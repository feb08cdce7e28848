/*
 * Full-screen onboarding overlay that ignores touches for the first CANT_BE_CLOSED_DURATION
 * milliseconds and then closes on any touch. onStart schedules a Timer task that sets canBeClosed,
 * and onTouch, registered as the root view's TouchListener, dismisses only once that flag is set.
 * dismiss runs dismissCallback before the framework dismiss. The timer is cancelled both by its
 * own task and in onDestroyView.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.notissimus.allinstruments.android.R
import databinding.DialogOnboardingMainChatBinding
import java.util.Timer
import java.util.TimerTask
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; a dialog
 * recreated through it gets the empty callback.
 */
class OnboardingMainChatDialog(private val dismissCallback: () -> Unit = {}) :
    DialogFragment(),
    TouchableFrameLayout.TouchListener {

    private val binding get() = requireNotNull(viewBinding)
    private var viewBinding: DialogOnboardingMainChatBinding? = null

    private var timer: Timer? = null
    // Set to true from the Timer's thread and never reset.
    private var canBeClosed: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogOnboardingMainChatBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let {
            // Without this flag the statusBarColor below has no effect.
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = ContextCompat.getColor(requireContext(), R.color.guardsman_red)
        }

        binding.root.setOnTouchListener(this)
    }

    override fun onStart() {
        super.onStart()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // For example, with the 2000 ms delay a touch at 1.5 s is ignored and one at
                    // 2.5 s dismisses.
                    canBeClosed = true

                    // Cancelling from inside the task lets the Timer's thread finish after this
                    // run.
                    cancelTimer()
                }
            }, CANT_BE_CLOSED_DURATION)
        }

        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    internal fun cancelTimer() {
        try {
            timer?.cancel()
        } catch (t: Throwable) {
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so a pending task does not fire afterwards.
        cancelTimer()
        super.onDestroyView()
    }

    override fun onTouch(event: MotionEvent) {
        if (canBeClosed) {
            dismiss()
        }
    }

    override fun dismiss() {
        dismissCallback()

        super.dismiss()
    }

    companion object {

        private var CANT_BE_CLOSED_DURATION: Long = 2000
        fun newInstance(dismissCallback: () -> Unit): OnboardingMainChatDialog = OnboardingMainChatDialog(dismissCallback)
    }
}
