/*
 * No-argument callback that forwards each invocation to the fragment's goToAuthorization.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class GoToAuthorizationCallback(private val fragment: ProductAbFragment) : () -> Unit {
    override fun invoke() {
        callGoToAuthorization()
    }

    fun callGoToAuthorization() {
        fragment.goToAuthorization()
    }
}
