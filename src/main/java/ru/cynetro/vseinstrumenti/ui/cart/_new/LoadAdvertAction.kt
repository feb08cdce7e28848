package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda

class LoadAdvertAction(private val fragment: NewCartFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Zero-argument callback that cancels the advert request.
        fragment.advertViewModel.cancelSearch()
    }
}
