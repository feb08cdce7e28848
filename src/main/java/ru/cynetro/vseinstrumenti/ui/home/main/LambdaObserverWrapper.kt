/*
 * Adapts a plain function into a LiveData observer that passes every value straight to the
 * function.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LambdaObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) = function.invoke(o)

    override fun getFunctionDelegate() = function

    /**
     * Two wrappers are equal when they wrap the same function, and hashCode follows the function
     * too. A new wrapper can therefore stand for an earlier one in equality-based lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
