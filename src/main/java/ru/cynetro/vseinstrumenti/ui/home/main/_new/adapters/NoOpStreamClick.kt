/*
 * Stream click handler that accepts a stream and does nothing with it.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.Stream

object NoOpStreamClick : Function1<Stream, Unit> {
    override fun invoke(stream: Stream) = Unit
}
