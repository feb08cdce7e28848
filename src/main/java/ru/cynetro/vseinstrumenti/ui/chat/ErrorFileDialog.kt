/*
 * Shows a full-screen menu for a chat file that failed to send, offering to retry sending it or to
 * delete it. Each item closes the dialog and then runs the matching listener passed to the
 * constructor, while tapping the background only closes it. The binding is inflated in
 * onCreateView, the clicks are wired in onViewCreated and the window is stretched in onStart.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.databinding.DialogErrorFileBinding
import ru.cynetro.vseinstrumenti.extensions.setPaddings

/**
 * The defaults give the system a no-argument constructor to recreate the dialog with; a recreated
 * dialog has no listeners, so its items only close it.
 */
@AndroidEntryPoint
class ErrorFileDialog(
    private val deleteFileClickListener: () -> Unit = {},
    private val retrySendClickListener: () -> Unit = {},
): Hilt_ErrorFileDialog() {

    companion object {}

    private val binding: DialogErrorFileBinding
        get() = viewBinding as DialogErrorFileBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogErrorFileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenu()
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.root.setPaddings(bottom = true)
    }

    private fun initMenu() {
        with(binding) {
            // subtitleText triggers a retry and titleText a delete. Dismiss runs first in both
            // cases, so the listener fires after closing has begun.
            subtitleText.setOnClickListener {
                dismiss()
                retrySendClickListener.invoke()
            }
            titleText.setOnClickListener {
                dismiss()
                deleteFileClickListener.invoke()
            }
        }
    }
}
