/*
 * Wraps a one-shot value: the first consume call flips the handled flag, and every later call,
 * through either handler, returns false and runs nothing.
 */
package ru.cynetro.vseinstrumenti.ui.base

open class Event<out T>(private val content: T? = null) {
    private var hasBeenHandled = false

    val isHandled: Boolean get() = hasBeenHandled

    /**
     * Marks the event handled even when content is null, but then skips the action.
     */
    fun ifNotHandled(action: (T) -> Unit) {
        if (consume()) {
            this.peekContent()?.let(action)
        }
    }

    fun handleIfNotHandled(action: (T?) -> Unit) {
        if (consume()) {
            action.invoke(peekContent())
        }
    }

    fun consume(): Boolean {
        val result = !hasBeenHandled

        if (result) {
            hasBeenHandled = true
        }

        return result
    }

    fun peekContent(): T? = content
}
