/*
 * Fragment-result callback for adding a photo: the key argument is ignored, a true
 * EXTRA_IS_SUCCESS flag refreshes the product blocks, and the REQUEST_KEY_ADD_PHOTO listener is
 * cleared in either case.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.os.Bundle
import androidx.fragment.app.clearFragmentResultListener

internal class AddPhotoResultListener(private val fragment: ProductAbFragment) :
    Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        onAddPhotoResult(p1, p2)
    }

    fun onAddPhotoResult(key: String, data: Bundle) {
        if (data.getBoolean("EXTRA_IS_SUCCESS", false)) {
            fragment.viewModel.refreshBlocks()
        }
        fragment.clearFragmentResultListener("REQUEST_KEY_ADD_PHOTO")
    }
}
