/*
 * Zero-argument callback that tells the view model to show the auth loading state.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda

class ShowAuthLoadingAction(private val fragment: NewCartFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.viewModel.showAuthLoading(true)
    }
}
