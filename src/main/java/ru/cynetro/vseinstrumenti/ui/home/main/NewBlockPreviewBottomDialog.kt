/*
 * Bottom sheet that inflates the new-block preview layout and closes from its close button, and it
 * can also be cancelled the usual ways because it is cancelable. `dismissCallback` runs from
 * `onDismiss`, so it is notified however the sheet closes.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.DialogNewBlockPreviewBinding

class NewBlockPreviewBottomDialog(
    private val dismissCallback: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private var viewBinding: DialogNewBlockPreviewBinding? = null
    // Throws if accessed before `onCreateView` has set the binding.
    private val binding: DialogNewBlockPreviewBinding get() = requireNotNull(viewBinding)

    init {
        isCancelable = true
    }

    override fun onDismiss(di: DialogInterface) {
        // The callback runs before the framework finishes dismissing.
        dismissCallback()
        super.onDismiss(di)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DialogNewBlockPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun create(dismissCallback: () -> Unit): NewBlockPreviewBottomDialog {
            val dialog = NewBlockPreviewBottomDialog(dismissCallback)
            return dialog
        }
    }
}
