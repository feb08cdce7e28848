/*
 * Bridges the SberPay SDK readiness check to a suspended coroutine, resuming it with true only
 * when the result is Ready and with false for any other result.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import spay.sdk.api.SdkReadyCheckResult

internal class SdkReadyCallback(
    private val continuation: Continuation<Boolean>
) : kotlin.jvm.functions.Function1<SdkReadyCheckResult, kotlin.Unit> {

    override fun invoke(result: SdkReadyCheckResult) {
        continuation.resume(result == SdkReadyCheckResult.Ready)
    }
}
