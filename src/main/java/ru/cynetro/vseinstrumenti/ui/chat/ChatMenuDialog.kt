/*
 * Shows a full-screen chat menu with five items. Each item closes the dialog and then runs a
 * caller-supplied action: take a photo, attach a photo, attach a file, the about-phone action or
 * rating the operator. Callers build it through create, which hands over all five lambdas.
 * onCreateView inflates the binding, onViewCreated wires the clicks and onStart stretches the
 * window. Tapping the background or the content area only closes the dialog.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.databinding.DialogChatMenuBinding
import ru.cynetro.vseinstrumenti.extensions.setPaddings

@AndroidEntryPoint
class ChatMenuDialog(
    private val takePhotoClickListener: () -> Unit = {},
    private val attachPhotoClickListener: () -> Unit = {},
    private val attachFileClickListener: () -> Unit = {},
    private val aboutPhoneClickListener: () -> Unit = {},
    private val rateOperatorClickListener: () -> Unit = {}
) : Hilt_ChatMenuDialog() {

    companion object {
        fun create(
            takePhotoClickListener: () -> Unit,
            attachPhotoClickListener: () -> Unit,
            attachFileClickListener: () -> Unit,
            aboutPhoneClickListener: () -> Unit,
            rateOperatorClickListener: () -> Unit
        ): ChatMenuDialog {
            return ChatMenuDialog(
                takePhotoClickListener = takePhotoClickListener,
                attachPhotoClickListener = attachPhotoClickListener,
                attachFileClickListener = attachFileClickListener,
                aboutPhoneClickListener = aboutPhoneClickListener,
                rateOperatorClickListener = rateOperatorClickListener
            )
        }
    }

    // Valid only after onCreateView has stored the inflated binding, because reading it earlier
    // fails the cast.
    private val binding: DialogChatMenuBinding
        get() = viewBinding as DialogChatMenuBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogChatMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window exists, so the window can be widened to
        // fill the screen. If there is no dialog or window, the null checks skip the call.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initChatMenu()
        binding.root.setOnClickListener {
            dismiss()
        }
        binding.root.setPaddings(bottom = true)
    }

    private fun initChatMenu() {
        with(binding) {
            contentLayout.setOnClickListener {
                dismiss()
            }
            extraText.setOnClickListener {
                // Dismiss comes before the listener in every item, so the menu is already closing
                // when the chosen action starts.
                dismiss()
                takePhotoClickListener.invoke()
            }
            captionText.setOnClickListener {
                dismiss()
                attachPhotoClickListener.invoke()
            }
            valueText.setOnClickListener {
                dismiss()
                attachFileClickListener.invoke()
            }
            titleText.setOnClickListener {
                dismiss()
                aboutPhoneClickListener.invoke()
            }
            footerText.setOnClickListener {
                dismiss()
                rateOperatorClickListener.invoke()
            }
        }
    }
}
