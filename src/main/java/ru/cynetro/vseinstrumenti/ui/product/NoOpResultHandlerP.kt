package ru.cynetro.vseinstrumenti.ui.product

import h.a.a.b

/**
 * Result callback that ignores its argument, for places requiring a handler.
 */
internal object NoOpResultHandlerP : (b) -> Unit {

    override fun invoke(result: b) {
        // nothing to do here
    }
}
