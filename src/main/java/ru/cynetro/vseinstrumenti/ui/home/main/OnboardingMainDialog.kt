/*
 * Full-screen dialog that shows up to two onboarding steps, chat first and then barcode scanner,
 * advancing on touches of its root layout. A `Timer` gates touches, so each step stays up for
 * `CANT_BE_CLOSED_DURATION` before a touch can advance or close it. `isChatOnboardingShown` and
 * `isBarcodeScannerOnboardingShown` record which steps are done, and once both are true the next
 * permitted touch dismisses and calls `dismissCallback`. The timer starts in `onStart`, restarts
 * for each step and is cancelled in `onDestroyView`.
 */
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

/**
 * The steps to show are kept in arguments, so the system can recreate the dialog with them; a
 * recreated dialog has no dismiss callback and only closes.
 */
class OnboardingMainDialog(
    private val dismissCallback: () -> Unit = {},
) : DialogFragment(), TouchableFrameLayout.OnTouchListener {

    // Read lazily from the arguments set by `create`; `requireArguments` throws if the dialog was
    // built without them.
    private val isRedesign: Boolean by lazy { requireArguments().getBoolean(EXTRA_IS_REDESIGN) }
    private val needShowChatOnboarding: Boolean by lazy { requireArguments().getBoolean(EXTRA_NEED_SHOW_CHAT_ONBOARDING) }
    private val needShowBarcodeScannerOnboarding: Boolean by lazy { requireArguments().getBoolean(EXTRA_NEED_SHOW_BARCODE_SCANNER_ONBOARDING) }

    private var viewBinding: DialogOnboardingMainBinding? = null
    private val binding get() = requireNotNull(viewBinding)
    private var isChatOnboardingShown = false
    private var isBarcodeScannerOnboardingShown = false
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
            // The chat icon sits 8dp from the top in the redesign and 16dp otherwise.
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
         * 2000 ms during which touches on the current step are ignored.
         */
        private var CANT_BE_CLOSED_DURATION = 2000L
        private const val EXTRA_IS_REDESIGN = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_REDESIGN"
        private const val EXTRA_NEED_SHOW_CHAT_ONBOARDING = "ru.cynetro.vseinstrumenti.extras.EXTRA_NEED_SHOW_CHAT_ONBOARDING"
        private const val EXTRA_NEED_SHOW_BARCODE_SCANNER_ONBOARDING = "ru.cynetro.vseinstrumenti.extras.EXTRA_NEED_SHOW_BARCODE_SCANNER_ONBOARDING"
        fun create(isRedesign: Boolean, needShowChatOnboarding: Boolean, needShowBarcodeScannerOnboarding: Boolean, dismissCallback: () -> Unit): OnboardingMainDialog {
            val dialog = OnboardingMainDialog(dismissCallback)
            dialog.arguments = Bundle().apply {
                putBoolean(EXTRA_IS_REDESIGN, isRedesign)
                putBoolean(EXTRA_NEED_SHOW_CHAT_ONBOARDING, needShowChatOnboarding)
                putBoolean(EXTRA_NEED_SHOW_BARCODE_SCANNER_ONBOARDING, needShowBarcodeScannerOnboarding)
            }
            return dialog
        }
    }

    private fun startTimer() {
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the timer's background thread; the timer is cancelled after this
                    // single run so its thread ends.
                    canBeClosed = true
                    cancelTimer()
                }
            }, CANT_BE_CLOSED_DURATION)
        }
    }

    internal fun cancelTimer() {
        // Any error thrown by `cancel` is swallowed, so teardown continues.
        try {
            timer?.cancel()
        } catch (e: Throwable) {
        }
    }

    override fun dismiss() {
        // The callback runs before the fragment is removed.
        dismissCallback()
        super.dismiss()
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        startTimer()
        // Setting the window to match its parent makes the root cover the screen, so a touch
        // anywhere reaches `onTouch`.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onTouch(event: MotionEvent) {
        // `when (true)` takes the first true branch. With both steps requested, the first touch
        // after 2 s shows the barcode step and restarts the timer, and a touch 2 s later
        // dismisses; earlier touches do nothing.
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
        // A step that was not requested counts as already shown, so it is skipped by the touch
        // flow.
        isChatOnboardingShown = !needShowChatOnboarding
        isBarcodeScannerOnboardingShown = !needShowBarcodeScannerOnboarding
        if (needShowChatOnboarding) {
            showChatOnboarding()
        } else {
            // With neither step requested, the barcode view still appears, and the first permitted
            // touch dismisses.
            showBarcodeScannerOnboarding()
        }
    }
}
