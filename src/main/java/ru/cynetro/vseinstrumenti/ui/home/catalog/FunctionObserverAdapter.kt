/*
 * Wraps a one-argument function as a LiveData Observer that passes each new value straight to the
 * function.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override val functionDelegate: Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so observer lookups treat two adapters around
     * the same function as one observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
