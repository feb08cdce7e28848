/*
 * Shows a non-cancelable please-wait dialog with fixed title and message texts over a transparent
 * window. Its button is the only way out and simply dismisses it. The view binding lives from
 * onCreateView until onDestroy, and setupLayout must run after inflation because it reads the
 * binding.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.notissimus.allinstruments.android.R
import databinding.FragmentProgressWithCancelBinding

class ProgressWithCancelFragment : DialogFragment() {

    private var _binding: FragmentProgressWithCancelBinding? = null
    private val binding get() = requireNotNull(_binding)

    private var onDismissListener: ProgressDismissListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentProgressWithCancelBinding.inflate(inflater, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps are ignored, leaving the button as the only way to close
        // the dialog.
        isCancelable = false
        setupLayout()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupLayout() {
        // Both texts come from string resources, not arguments, so every instance shows the same
        // wording.
        binding.title.text = getString(R.string.title_please_wait)
        binding.message.text = getString(R.string.message_please_wait)
        binding.button.setOnClickListener {
            dismiss()
        }
    }

    fun setOnDismissListener(onDismissListener: ProgressDismissListener?) {
    }

    interface ProgressDismissListener

    companion object ProgressFactory
}
