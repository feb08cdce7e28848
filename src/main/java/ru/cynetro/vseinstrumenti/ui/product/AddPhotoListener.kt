/*
 * Handles a request to add a photo: when the fragment has product info, it registers an
 * AddPhotoResultListener and then navigates to the add-media screen for that product.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.fragment.app.setFragmentResultListener

internal class AddPhotoListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        onAddPhotoRequested(state)
    }

    private fun onAddPhotoRequested(state: Any?) {
        fragment.product?.let { productInfo ->
            val requestKey = "REQUEST_KEY_ADD_PHOTO"
            // The listener is registered before navigating, so a result posted back under this key
            // finds it.
            fragment.setFragmentResultListener(requestKey, AddPhotoResultListener(fragment))
            val directions = fragment.fragmentNavigation.openAddMedia(productInfo)
            fragment.navigate(directions)
        }
    }
}
