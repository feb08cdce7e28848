package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.march.Feature

internal class SberPayLaunchLambda(
    private val deps: SberPayDependencies,
    private val scope: Feature.Builder,
) : suspend () -> Any? {

    /**
     * Each call runs scope.c() again and returns whatever deps.handler returns.
     */
    override suspend operator fun invoke(): Any? {
        return deps.handler(scope.c())
    }
}
