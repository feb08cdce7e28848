/*
 * Shows a full-screen onboarding dialog that ignores taps on its background for two seconds after
 * it starts, then dismisses on any background touch. onStart launches a java.util.Timer whose
 * one-shot task sets the volatile canBeClosed flag. onTouch, registered on the root view, checks
 * that flag. The action button dismisses at once on release, whatever the flag. The timer is
 * cancelled before each restart and in onDestroyView.
 */
package ru.cynetro.vseinstrumenti.ui.organization.edit

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.DialogEditOrganizationOnboardingBinding
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

@AndroidEntryPoint
class DialogEditOrganizationOnboarding : Hilt_DialogEditOrganizationOnboarding(), TouchableFrameLayout.TouchListener {

    private companion object {
        /**
         * Delay in milliseconds during which background touches are ignored after onStart.
         */
        private const val CANT_BE_CLOSED_DURATION = 2_000L
    }

    /**
     * Volatile because the Timer's background thread writes it and onTouch reads it on the main
     * thread. It is never reset to false, so once it is set, a later onStart does not lock the
     * dialog again.
     */
    @Volatile
    private var canBeClosed = false
    private var timer: Timer? = null

    /**
     * Usable only after onCreateView has assigned viewBinding; the cast assumes that layout's
     * binding type.
     */
    private val binding: DialogEditOrganizationOnboardingBinding
        get() = viewBinding as DialogEditOrganizationOnboardingBinding

    private fun startTimer(): Unit {
        // Cancelling the previous timer first keeps only one countdown running when onStart
        // repeats.
        cancelTimer()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    canBeClosed = true
                    // this@apply is the Timer, so its thread is cancelled after the single run.
                    this@apply.cancel()
                }
            }, CANT_BE_CLOSED_DURATION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogEditOrganizationOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView(): Unit {
        cancelTimer()
        super.onDestroyView()
    }

    override fun onStart(): Unit {
        super.onStart()
        startTimer()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Called from startTimer and onDestroyView. Any exception from cancel is swallowed.
     */
    internal fun cancelTimer() {
        try {
            timer?.cancel()
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * Before the delay ends, background touches do nothing.
     */
    override fun onTouch(event: MotionEvent) {
        if (canBeClosed) dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Top padding for the text container is applied only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.textContainer.setPaddings(top = true)
        }

        binding.root.setOnTouchListener(this)
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs. Dismissal on ACTION_UP ignores canBeClosed.
        binding.actionButton.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                dismiss()
            }
            false
        }
        dialog?.window?.statusBarColor = requireContext().getColorCompat(R.color.blue)

        // Center image vertically by actionBarSize
        val icon = binding.iconImage
        // measure(0, 0) uses UNSPECIFIED specs to get the icon's natural height before layout.
        // Example: an action bar size of 168 px and an icon of 100 px give topMargin (168 - 100) /
        // 2 = 34, using integer division.
        icon.measure(0, 0)
        with(icon.layoutParams as ViewGroup.MarginLayoutParams) {
            val typedValue = TypedValue()
            // If the attribute does not resolve, the margin from the layout is kept. Reassigning
            // layoutParams afterwards applies the change.
            if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
                topMargin = (TypedValue.complexToDimensionPixelSize(
                    typedValue.data, icon.resources.displayMetrics
                ) - icon.measuredHeight) / 2
            }
            icon.layoutParams = this
        }
    }
}
