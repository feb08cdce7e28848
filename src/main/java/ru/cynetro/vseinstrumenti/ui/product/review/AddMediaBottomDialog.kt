package ru.cynetro.vseinstrumenti.ui.product.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DualButtonBinding

/**
 * Sheet of the add-media screens (own media, review form) asking where a photo or video comes
 * from: the camera (positive button) or the gallery (negative button). Each tap runs the caller's
 * callback and closes the sheet.
 */
class AddMediaBottomDialog : Hilt_AddMediaBottomDialog() {

    private var viewBinding: DualButtonBinding? = null
    private val binding: DualButtonBinding
        get() = requireNotNull(viewBinding)

    private var onTakePhotoClick: () -> Unit = {}
    private var onPickPhotoClick: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DualButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.positiveButton.setOnClickListener {
            onTakePhotoClick()
            dismiss()
        }
        binding.negativeButton.setOnClickListener {
            onPickPhotoClick()
            dismiss()
        }
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(onTakePhotoClick: () -> Unit, onPickPhotoClick: () -> Unit): AddMediaBottomDialog =
            AddMediaBottomDialog().apply {
                this.onTakePhotoClick = onTakePhotoClick
                this.onPickPhotoClick = onPickPhotoClick
            }
    }
}
