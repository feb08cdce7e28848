package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import com.notissimus.allinstruments.android.R
import databinding.DialogOnboardingMainBinding
import java.util.Timer
import java.util.TimerTask
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

class OnboardingMainDialog(
    private val isRedesign: Boolean,
    private val needShowChatOnboarding: Boolean,
    private val needShowBarcodeScannerOnboarding: Boolean,
    private val dismissCallback: () -> Unit = {},
) : DialogFragment(), TouchableFrameLayout.OnTouchListener {

    private var viewBinding: DialogOnboardingMainBinding? = null
    private val binding get() = requireNotNull(viewBinding)
    // Steps that are not needed start as already shown, so onTouch treats them as done.
    private var isChatOnboardingShown = !needShowChatOnboarding
    private var isBarcodeScannerOnboardingShown = !needShowBarcodeScannerOnboarding
    private var canBeClosed = false
    private var timer: Timer? = null

    private fun showBarcodeScannerOnboarding() {
        binding.chatOnboarding.isVisible = false
        binding.barcodeScannerOnboarding.isVisible = true
        isBarcodeScannerOnboardingShown = true
    }

    private fun showChatOnboarding() {
        binding.chatOnboarding.isVisible = true
        binding.barcodeScannerOnboarding.isVisible = false
        binding.chatIconContainer.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = if (isRedesign) 8.dp else 16.dp
        }
        binding.chatTooltip.text.text =
            if (isRedesign) getString(R.string.chat_icon_tooltip_redesign)
            else getString(R.string.chat_icon_tooltip)
        binding.chatTooltip.icon.isVisible = isRedesign
        isChatOnboardingShown = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogOnboardingMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        /**
         * Time in ms after a step appears during which touches are ignored.
         */
        private var CANT_BE_CLOSED_DURATION = 2000L
        fun create(isRedesign: Boolean, needShowChatOnboarding: Boolean, needShowBarcodeScannerOnboarding: Boolean, dismissCallback: () -> Unit): OnboardingMainDialog {
            val dialog = OnboardingMainDialog(isRedesign, needShowChatOnboarding, needShowBarcodeScannerOnboarding, dismissCallback)
            return dialog
        }
    }

    // TimerTask.run executes on the Timer's own thread, so canBeClosed is set from there. Each
    // call replaces the timer field with a new Timer.
    private fun startTimer() {
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    canBeClosed = true
                    cancelTimer()
                }
            }, CANT_BE_CLOSED_DURATION)
        }
    }

    // Any error from cancel is swallowed, so teardown never throws here.
    internal fun cancelTimer() {
        try {
            timer?.cancel()
        } catch (e: Throwable) {
        }
    }

    override fun dismiss() {
        dismissCallback()
        super.dismiss()
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    // The lock restarts every time the dialog starts. The window is stretched to full screen only
    // once the dialog exists.
    override fun onStart() {
        super.onStart()
        startTimer()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    // when(true) takes the first true branch. Once both steps are shown, a touch closes the dialog
    // after the lock. Otherwise an unlocked touch re-locks and moves to the barcode step. Touches
    // during the lock do nothing.
    override fun onTouch(event: MotionEvent) {
        when (true) {
            isChatOnboardingShown && isBarcodeScannerOnboardingShown -> if (canBeClosed) dismiss()
            canBeClosed -> {
                canBeClosed = false
                startTimer()
                showBarcodeScannerOnboarding()
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.root.setOnTouchListener(this)
        // The chat step comes first when it is needed. Otherwise the barcode step is shown
        // directly.
        if (needShowChatOnboarding) {
            showChatOnboarding()
        } else {
            showBarcodeScannerOnboarding()
        }
    }
}
