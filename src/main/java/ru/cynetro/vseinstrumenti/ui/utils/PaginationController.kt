/*
 * A mutable holder of a page count and two loading flags, starting at zero and false.
 */
package ru.cynetro.vseinstrumenti.ui.utils

data class PaginationController(
    var pagesCount: Int = 0,
    var isLoading: Boolean = false,
    var isPendingNewItems: Boolean = false
)
