/*
 * A no-argument callback whose invocation performs no action.
 */
package ru.cynetro.vseinstrumenti.ui.filter

object ShopSelectedCallback : Function0<Unit> {
    override fun invoke() {
    }
}
