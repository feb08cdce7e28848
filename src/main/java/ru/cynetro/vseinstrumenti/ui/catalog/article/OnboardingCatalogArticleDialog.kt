/*
 * Shows a full-screen onboarding overlay with a hint placed at a vertical offset passed in through
 * its arguments. The overlay ignores taps until a timer started in onStart fires after
 * CANT_BE_CLOSED_DURATION and sets canBeClosed. From then on, a tap anywhere dismisses it. The
 * timer runs on its own thread, is restarted on each onStart and is cancelled in onDestroyView,
 * and canBeClosed is never reset once set.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import databinding.FragmentOnboardingCatalogArticleBinding
import java.util.Timer
import java.util.TimerTask

class OnboardingCatalogArticleDialog : DialogFragment() {

    /**
     * Read lazily on first use in onCreateView; requireArguments throws for an instance not made
     * by newInstance, and a missing key yields 0.
     */
    private val hintViewY: Int by lazy { requireArguments().getInt(EXTRA_HINT_VIEW_Y) }

    private var viewBinding: FragmentOnboardingCatalogArticleBinding? = null
    private val binding: FragmentOnboardingCatalogArticleBinding
        get() = requireNotNull(viewBinding)

    private var canBeClosed: Boolean = false
    private var timer: Timer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentOnboardingCatalogArticleBinding.inflate(inflater, container, false)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = binding.hint.layoutParams as FrameLayout.LayoutParams
        // The offset becomes the top margin, so hintViewY = 300 puts the hint 300 px below the
        // overlay's top; the start and bottom margins are zeroed and the end margin is kept.
        params.setMargins(0, hintViewY, params.marginEnd, 0)

        // A tap anywhere on the overlay dismisses it once the delay has passed.
        binding.root.setOnClickListener { if (canBeClosed) dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling before super keeps the task from firing once the view is gone.
        cancelTimer()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Marks the dialog as closable once the delay has passed
        cancelTimer()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    canBeClosed = true
                    // Ends this timer's thread from inside its own task once the flag is set.
                    cancelTimer()
                }
            }, CANT_BE_CLOSED_DURATION)
        }
        // Zero turns off window animations, and MATCH_PARENT lets the root view catch taps across
        // the whole screen.
        dialog?.window?.setWindowAnimations(0)
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun cancelTimer() {
        // Any error from cancelling is swallowed so teardown continues.
        try {
            timer?.cancel()
        } catch (tr: Throwable) {
        }
    }

    companion object OnboardingDialogFactory {
        /**
         * Delay in milliseconds, the unit Timer.schedule expects.
         */
        private var CANT_BE_CLOSED_DURATION: Long = 2000

        private const val EXTRA_HINT_VIEW_Y = "ru.cynetro.vseinstrumenti.extras.EXTRA_HINT_VIEW_Y"

        /**
         * The hint's place goes into arguments, so the system can recreate the dialog with it.
         */
        fun newInstance(hintViewY: Int) = OnboardingCatalogArticleDialog().apply {
            arguments = Bundle().apply { putInt(EXTRA_HINT_VIEW_Y, hintViewY) }
        }
    }
}
