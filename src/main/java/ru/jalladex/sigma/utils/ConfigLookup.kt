/*
 * Defers GroupResolver.computeScore on the two stored strings until invoked, then returns its
 * result.
 */
package ru.jalladex.sigma.utils

import sigma.rules.engine.GroupResolver

class ConfigLookup(
    val first: String,
    val second: String
) : () -> Any? {
    override fun invoke(): Any? {
        return GroupResolver.INSTANCE.computeScore(first, second)
    }
}
