/*
 * A transparent full-screen dialog that shows up to two hints, placed at top offsets passed as
 * arguments: the context-actions hint first when its offset is given, then the EDMS hint. Each
 * hint starts a 2-second Timer. Touches before it fires are ignored, and a later touch switches to
 * the EDMS hint or, once nothing is left to show, dismisses. The two flags mean a hint was already
 * shown or is not needed, and onTouch reads them to choose between switching and dismissing.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.notissimus.allinstruments.android.R
import databinding.DialogOrganizationOnboardingBinding
import java.util.Timer
import java.util.TimerTask
import androidx.viewbinding.ViewBinding
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout

class OrganizationOnboardingDialog : DialogFragment(), TouchableFrameLayout.TouchListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. dialogBinding is only usable between those
     * calls.
     */
    private var viewBinding: ViewBinding? = null
    private var isContextActionsOnboardingShown = true
    private var isEdmsOnboardingShown = true

    /**
     * Written on the Timer's thread and read on the main thread in onTouch.
     */
    @Volatile
    private var canBeClosed = false
    private var timer: Timer? = null

    /**
     * getInt returns 0 for a missing key, so 0 counts as no offset, just like an absent argument.
     */
    private val actionsOnboardingTopMargin: Int? by lazy {
        arguments?.getInt(EXTRA_ACTIONS_TOP_MARGIN)?.takeIf { it != 0 }
    }

    private val edmsOnboardingTopMargin: Int? by lazy {
        arguments?.getInt(EXTRA_EDMS_TOP_MARGIN)?.takeIf { it != 0 }
    }

    private val dialogBinding: DialogOrganizationOnboardingBinding
        get() = viewBinding as DialogOrganizationOnboardingBinding

    private fun cancelTimer() {
        // runCatching swallows any exception thrown while cancelling.
        runCatching {
            timer?.cancel()
        }
    }

    private fun setupContextActionsOnboarding() = with(dialogBinding) {
        // Without an offset the method returns and changes nothing.
        val topMargin = actionsOnboardingTopMargin ?: return@with
        edmsOnboarding.isVisible = false
        val view = contextActionsOnboarding
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Example: an offset of 300 px with margin_8 at 24 px gives a top margin of 276.
            this.topMargin = topMargin - view.resources.getDimensionPixelSize(R.dimen.margin_8)
            view.layoutParams = this
        }
        startTimer()
        isContextActionsOnboardingShown = true
        view.isVisible = true
    }

    private fun setupEdmsOnboarding() = with(dialogBinding) {
        val topMargin = edmsOnboardingTopMargin ?: return@with
        contextActionsOnboarding.isVisible = false
        val view = edmsOnboarding
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The container's top padding is subtracted so the hint lands at the given offset
            // within the root.
            this.topMargin = topMargin - contentContainer.paddingTop
            view.layoutParams = this
        }
        startTimer()
        isEdmsOnboardingShown = true
        view.isVisible = true
    }

    private fun startTimer() {
        // Cancelling first leaves only one running Timer. Each call creates a new Timer with its
        // own thread.
        cancelTimer()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Once canBeClosed is set, the task cancels its own Timer.
                    canBeClosed = true
                    cancelTimer()
                }
            }, CANT_BE_CLOSED_DURATION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogOrganizationOnboardingBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending task from running after the view is gone.
        cancelTimer()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onTouch(event: MotionEvent) {
        // Trace with both offsets: the flags start false. The context hint sets its own flag, and
        // the first touch after 2 s shows the EDMS hint and restarts the wait. The next touch
        // after 2 s finds both flags true and dismisses.
        if (!isContextActionsOnboardingShown || !isEdmsOnboardingShown) {
            if (canBeClosed) {
                setupEdmsOnboarding()
                canBeClosed = false
                startTimer()
            }
        } else if (canBeClosed) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(dialogBinding) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setWindowAnimations(0)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = requireContext().getColorCompat(R.color.onboarding)
        }
        root.setOnTouchListener(this@OrganizationOnboardingDialog)
        // The flags are set before setup, so a hint without an offset already counts as done.
        isContextActionsOnboardingShown = actionsOnboardingTopMargin == null
        isEdmsOnboardingShown = edmsOnboardingTopMargin == null
        when {
            actionsOnboardingTopMargin != null -> setupContextActionsOnboarding()
            edmsOnboardingTopMargin != null -> setupEdmsOnboarding()
            else -> dismiss()
        }
    }

    companion object {
        private const val EXTRA_ACTIONS_TOP_MARGIN = "ru.cynetro.vseinstrumenti.extras.EXTRA_ACTIONS_TOP_MARGIN"
        private const val EXTRA_EDMS_TOP_MARGIN = "ru.cynetro.vseinstrumenti.extras.EXTRA_EDMS_TOP_MARGIN"
        /**
         * In milliseconds.
         */
        private const val CANT_BE_CLOSED_DURATION = 2000L

        /**
         * Returns null when both offsets are null. Otherwise the Bundle holds only the non-null
         * ones.
         */
        fun newInstance(edmsOnboardingTopMargin: Int?, actionsOnboardingTopMargin: Int?): OrganizationOnboardingDialog? {
            return if (edmsOnboardingTopMargin != null || actionsOnboardingTopMargin != null) {
                OrganizationOnboardingDialog().apply {
                    arguments = Bundle().apply {
                        actionsOnboardingTopMargin?.let {
                            putInt(EXTRA_ACTIONS_TOP_MARGIN, it)
                        }
                        edmsOnboardingTopMargin?.let {
                            putInt(EXTRA_EDMS_TOP_MARGIN, it)
                        }
                    }
                }
            } else {
                null
            }
        }
    }
}
