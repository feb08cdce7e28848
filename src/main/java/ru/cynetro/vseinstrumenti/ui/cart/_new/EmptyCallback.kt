/*
 * Single shared zero-argument callback that does nothing when invoked.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda

object EmptyCallback : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = Unit
}
