/*
 * Zero-argument callback that does nothing, used as a default action.
 */
package ru.cynetro.vseinstrumenti.ui.product

object UsersPhotoNoOp : () -> Unit {

    override fun invoke() {
    }
}
