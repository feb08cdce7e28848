/*
 * Shows a one-tap sheet whose whole container saves a file: a tap runs the callback passed to
 * create and then dismisses the sheet.
 */
package ru.cynetro.vseinstrumenti.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FrameContainerBinding3

/**
 * The default gives the system a no-argument constructor to recreate the sheet with; a recreated
 * sheet has no callback, so a tap only closes it.
 */
@AndroidEntryPoint
class FileMenuBottomDialog(
    private val saveFileCallback: () -> Unit = {}
) : Hilt_FileMenuBottomDialog() {

    companion object {
        fun create(saveFileCallback: () -> Unit): FileMenuBottomDialog {
            return FileMenuBottomDialog(saveFileCallback)
        }
    }

    // Set in onCreateView. The binding getter uses requireNotNull, so it throws
    // IllegalArgumentException if read before then.
    private var viewBinding: FrameContainerBinding3? = null
    private val binding: FrameContainerBinding3
        get() = requireNotNull(viewBinding)

    init {
        // Lets the user cancel the sheet, for example with back, without running the callback.
        isCancelable = true
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FrameContainerBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.frameContainer.setOnClickListener {
            // Unlike the other chat menus, here the callback runs before dismiss.
            saveFileCallback.invoke()
            dismiss()
        }
    }
}
