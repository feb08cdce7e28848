/*
 * Supplies a repository's current config on demand as a no-argument function.
 */
package ru.jalladex.sigma.data_providers

import app.user.ConfigRepository

internal class ProviderLambda(
    private val owner: ConfigRepository
) : Function0<Any?> {
    override fun invoke(): Any? = owner.getSource().getConfig()
}
