/*
 * A callback with no arguments whose invocation does nothing and returns Unit.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

object AuthPriceNoOp : () -> Unit {
    override fun invoke() = Unit
}
