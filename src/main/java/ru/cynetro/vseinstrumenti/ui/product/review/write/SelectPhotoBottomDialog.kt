/*
 * Shows a two-button bottom sheet for choosing where a photo comes from. The positive button runs
 * the camera callback and the negative one the gallery callback, and each then dismisses the
 * sheet. The binding lives from onCreateView until onDestroyView.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DualButtonBinding

class SelectPhotoBottomDialog : Hilt_SelectPhotoBottomDialog() {

    private var viewBinding: DualButtonBinding? = null
    private val binding: DualButtonBinding
        get() = requireNotNull(viewBinding)

    /**
     * Both callbacks default to no-ops, so a tap with nothing set only closes the sheet.
     */
    private var onCameraClick: () -> Unit = {}
    private var onGalleryClick: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DualButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding drops the view hierarchy; any later read of binding throws from
     * requireNotNull.
     */
    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            positiveButton.apply {
                // The callback runs before dismiss, while the dialog is still attached.
                setOnClickListener {
                    onCameraClick()
                    dismiss()
                }
            }
            // The gallery click runs its callback and then closes the sheet.
            negativeButton.apply {
                setOnClickListener {
                    onGalleryClick()
                    dismiss()
                }
            }
        }
    }

    companion object
}
