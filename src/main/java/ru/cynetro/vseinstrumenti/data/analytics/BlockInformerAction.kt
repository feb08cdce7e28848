/*
 * Each informer action holds a string that string templates and toString yield in place of the
 * name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class BlockInformerAction(val value: String) {
    CLOSE("close"),
    REDIRECT("redirect");

    override fun toString(): String = value
}
