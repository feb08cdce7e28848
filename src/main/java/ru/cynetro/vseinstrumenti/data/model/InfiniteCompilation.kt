/*
 * Accumulates products across loaded pages for a titled compilation. update appends items and
 * replaces pagesCount, while clear empties the list and resets pagesCount to zero.
 */
package ru.cynetro.vseinstrumenti.data.model

class InfiniteCompilation(
    val title: String,
    val products: MutableList<Product> = mutableListOf(),
    var pagesCount: Int = 0,
    val blockId: String? = null
) {
    fun clear() {
        products.clear()
        pagesCount = 0
    }

    fun update(items: List<Product>, pagesCount: Int) {
        products.addAll(items)
        this.pagesCount = pagesCount
    }
}
