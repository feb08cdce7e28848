/*
 * Non-cancelable dialog fragment that shows a progress bar and an optional animated caption, and
 * the caption text can be changed while the dialog is open. The view binding exists only between
 * onCreateView and onDestroyView, and the binding getter throws outside that window, so updateText
 * works only while the view is alive. The caption switcher builds its own centered text views
 * through makeView. The window size is set from dimension resources in onStart.
 */
package ru.evtatia.sdk.gui.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher

import androidx.appcompat.content.res.AppCompatResources

import ru.evtatia.sdk.gui.base.BaseNoTitleDialogFragment
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.gui.databinding.TextSwitcherBinding
import ru.evtatia.sdk.gui.utils.extensions.show
import ru.evtatia.sdk.gui.widget.text.TextCaption1View

class ProgressDialog : BaseNoTitleDialogFragment(), ViewSwitcher.ViewFactory {
    private var animator: ValueAnimator? = null
    private var viewBinding: TextSwitcherBinding? = null
    /**
     * Read lazily from the arguments. If the arguments or the key are missing, the value is false,
     * so the caption is set up by default.
     */
    private val showWithoutDescription by lazy { arguments?.getBoolean(KEY_SHOW_WITHOUT_DESCRIPTION) ?: false }

    /**
     * The TextSwitcher calls this factory once it is registered in setupDescription, and it
     * creates each child as a horizontally centered caption view.
     */
    override fun makeView(): View {
        val view = TextCaption1View(requireContext())
        view.textAlignment = View.TEXT_ALIGNMENT_CENTER
        view.gravity = Gravity.CENTER_HORIZONTAL
        return view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists when onCreateView runs, so its window background can be set
        // here.
        setBackground()
        isCancelable = false

        viewBinding = TextSwitcherBinding.inflate(inflater, container, false)
        return binding.rootLayout
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens once the dialog window is showing, so this fixed width and height replace
        // the window's default layout.
        setDialogSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDescription()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no destroyed views. Any later use of binding throws.
        viewBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any shrink animation from hideProgress that is still running.
        animator?.cancel()
    }

    fun showSuccess() {
        hideProgress()
        binding.javaClass
        throw NullPointerException()
    }

    fun showFailure() {
        hideProgress()
        binding.javaClass
        throw NullPointerException()
    }

    fun updateText(text: String?) {
        binding.textSwitcher.setText(text)
    }

    private val binding: TextSwitcherBinding
        get() = requireNotNull(viewBinding)

    /**
     * Shrinks the progress bar from its current height to zero, giving width and height the same
     * animated value each frame. For example, a bar 48 px tall animates 48 → 0 in both dimensions.
     * An earlier animator is cancelled first, so two animations never write the same layout
     * params.
     */
    private fun hideProgress() {
        animator?.cancel()
        animator = ValueAnimator.ofInt(binding.progressBar.height, 0).apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val progressBar = binding.progressBar
                progressBar.layoutParams.height = it.animatedValue as Int
                progressBar.layoutParams.width = it.animatedValue as Int
                progressBar.requestLayout()
            }
            start()
        }
    }

    private fun setBackground() {
        dialog?.window?.setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.progress_dialog_background))
    }

    private fun setDialogSize() {
        val w = resources.getDimensionPixelSize(R.dimen.progress_dialog_width)
        val h = resources.getDimensionPixelSize(R.dimen.progress_dialog_height)
        dialog?.window?.setLayout(w, h)
    }

    private fun setupDescription() {
        // When the description flag is set, the switcher gets no factory and no animations, and it
        // stays hidden.
        if (showWithoutDescription) return
        binding.textSwitcher.apply {
            // The factory must be registered before setText, because setText writes into the child
            // views that makeView creates.
            setFactory(this@ProgressDialog)
            inAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.text_switcher_in)
            outAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.text_switcher_out)
            // The first caption comes from the arguments, and a missing key gives null text.
            setText(arguments?.getString(KEY_PROGRESS_TEXT))
            show()
        }
    }

    companion object {
        private const val TAG = "ProgressDialog"
        private const val KEY_SHOW_WITHOUT_DESCRIPTION = "withoutText"
        private const val KEY_PROGRESS_TEXT = "progressText"
        private const val KEY_FAILURE_TEXT = "failureText"
        private const val KEY_SUCCESS_TEXT = "successText"

    }
}
