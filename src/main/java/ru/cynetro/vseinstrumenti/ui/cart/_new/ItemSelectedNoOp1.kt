package ru.cynetro.vseinstrumenti.ui.cart._new

/**
 * Shared stateless callback that does nothing when invoked.
 */
object ItemSelectedNoOp1 : () -> Unit {
    override fun invoke() {}
}
