/*
 * Shows a full-screen onboarding overlay about favorite makes that ignores touches for a short
 * time after it starts and then closes on any touch. The two Boolean arguments choose the badge
 * margin and which body icon is shown. onStart arms a Timer that sets canBeClosed, and onTouch
 * reads that flag. The timer is cancelled again when the view is destroyed. dismiss runs the
 * optional callback after the dialog itself is dismissed.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.DialogFavoriteMakesOnboardingBinding
import java.util.Timer
import java.util.TimerTask
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment as BaseDialog
import ru.cynetro.vseinstrumenti.ui.utils.TouchableConstraintLayout

/**
 * Its two flags are kept in arguments, so the system can recreate the dialog with them; a
 * recreated dialog has no dismiss callback and only closes.
 */
@AndroidEntryPoint
class OnboardingFavoriteMakesDialog(
    private var dismissCallback: (() -> Unit)? = null
) :
    BaseDialog(), TouchableConstraintLayout.TouchListener {

    /**
     * Read lazily, because arguments are only attached by create after the constructor has run.
     */
    private val isInFavorite: Boolean by lazy { requireArguments().getBoolean(EXTRA_IS_IN_FAVORITE) }
    private val isNewMake: Boolean by lazy { requireArguments().getBoolean(EXTRA_IS_NEW_MAKE) }

    private var canBeClosed = false
    private var timer: Timer? = null

    private val binding: DialogFavoriteMakesOnboardingBinding
        get() = viewBinding as DialogFavoriteMakesOnboardingBinding

    /**
     * Cancelling is wrapped so that any Throwable from the timer is swallowed, and the dialog can
     * be torn down regardless of the timer's state.
     */
    private fun cancelTimer() {
        try {
            timer?.cancel()
        } catch (e: Throwable) {
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss(), so the callback sees the dialog already dismissed; a dialog
        // recreated by the system has a null callback and skips this.
        dismissCallback?.invoke()
    }

    companion object {

        // Touches are ignored until this many milliseconds have passed since onStart
        private var CANT_BE_CLOSED_DURATION: Long = 2000


        private const val NEW_MARGIN_END = 4
        private const val OLD_MARGIN_END = 52
        private const val EXTRA_IS_IN_FAVORITE = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_IN_FAVORITE"
        private const val EXTRA_IS_NEW_MAKE = "ru.cynetro.vseinstrumenti.extras.EXTRA_IS_NEW_MAKE"

        /**
         * Puts both flags into the arguments Bundle instead of fields, so they are still there
         * after the system recreates the dialog.
         */
        fun create(isInFavorite: Boolean, isNewMake: Boolean, dismissCallback: (() -> Unit)?): OnboardingFavoriteMakesDialog {
            return OnboardingFavoriteMakesDialog(dismissCallback).apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_IS_IN_FAVORITE, isInFavorite)
                    putBoolean(EXTRA_IS_NEW_MAKE, isNewMake)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogFavoriteMakesOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    /**
     * The lockout is restarted on every start, and any earlier timer is cancelled first so that
     * two timers never race. After CANT_BE_CLOSED_DURATION the task sets canBeClosed on the
     * timer's thread and cancels its own timer.
     */
    override fun onStart() {
        super.onStart()
        cancelTimer()
        timer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    canBeClosed = true
                    it.cancel()
                }
            }, CANT_BE_CLOSED_DURATION)
        }
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Any touch event dismisses the dialog once the lockout has passed; touches that arrive
     * earlier are ignored.
     */
    override fun onTouch(event: MotionEvent) {
        if (canBeClosed) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setPaddings(top = true, bottom = true)

        // A new make uses a 4 dp end margin and any other make uses 52 dp; the value is converted
        // to pixels before it is set on the badge frame's constraint params.
        val margin_end = dpToPx(
            if (isNewMake) {
                NEW_MARGIN_END
            } else {
                OLD_MARGIN_END
            }
        )
        (binding.badgeFrame.layoutParams as ConstraintLayout.LayoutParams).marginEnd = margin_end

        // Routes the root's touches to onTouch, so a touch anywhere on the overlay can close it.
        binding.root.setOnTouchListener(this)
        // The filled body icon is shown when the make is already in favorites, and the outline
        // icon when it is not.
        val background = requireContext().getDrawableCompat(
            if (isInFavorite) {
                R.drawable.ic_body_filled
            } else {
                R.drawable.ic_body
            }
        )
        binding.iconImage.setImageDrawable(background)
    }
}
