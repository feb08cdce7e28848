/*
 * Removes from the main adapter the item whose id matches the received title; a payload that is
 * not a String throws on the cast.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

class AdapterTitleHandler(private val fragment: MainFragment) : (Any?) -> Unit {
    fun onTitleChanged(o: Any?) {
        val title = o as String
        fragment.generalAdapter.removeItemById(title)
    }

    override fun invoke(o: Any?) = onTitleChanged(o)
}
