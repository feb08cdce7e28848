/*
 * String callback that starts the discussions activity with the received string and the type fixed
 * at construction.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class DiscussionsOpenCallback(private val fragment: ProductAbFragment, private val type: Int) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        onDiscussionsSelected(p1)
    }

    fun onDiscussionsSelected(it: String) {
        fragment.startDiscussionsActivity(it, type)
    }
}
