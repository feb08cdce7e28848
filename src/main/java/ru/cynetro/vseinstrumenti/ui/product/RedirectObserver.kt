package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect

/** Navigates the user to another screen triggered by the product card. */
class RedirectObserver(private val fragment: ProductAbFragment) : (Redirect) -> Unit {

    override fun invoke(redirect: Redirect) {
        // Only forwards the redirect to the fragment's dispatchRedirect extension, which handles
        // every redirect kind.
        fragment.dispatchRedirect(redirect)
    }
}
