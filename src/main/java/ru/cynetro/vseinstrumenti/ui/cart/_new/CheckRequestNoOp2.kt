/*
 * Stateless singleton whose invoke does nothing, usable wherever a no-argument callback is
 * required.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

object CheckRequestNoOp2 : () -> Unit {
    override fun invoke() {}
}
