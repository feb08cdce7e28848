/*
 * Zero-argument callback that does nothing, used where an action must be supplied.
 */
package ru.cynetro.vseinstrumenti.ui.product

object AllSpecificationNoOp : () -> Unit {

    override fun invoke() {
    }
}
