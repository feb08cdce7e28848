package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import ru.evtatia.sdk.march.e_2

internal class SberPayLaunchLambda(
    private val deps: SberPayDependencies,
    private val scope: e_2.a_2,
) : suspend () -> Any? {

    /**
     * Each call runs scope.c() again and returns whatever deps.handler returns.
     */
    override suspend operator fun invoke(): Any? {
        return deps.handler(scope.c())
    }
}
