package app.spay

import kotlinx.coroutines.flow.StateFlow

import spay.sdk.RedirectActivity

internal class ActivityCollector(
    private val flow: StateFlow<Any?>,
    private val redirectActivity: RedirectActivity
) {

    suspend operator fun invoke() {
        // StateFlow collection never completes, so this suspends until cancelled.
        flow.collect(RedirectEmitter(redirectActivity))
    }
}
