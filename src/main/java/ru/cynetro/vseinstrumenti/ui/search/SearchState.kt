/*
 * Lists four search states; a variable of this type holds exactly one of them.
 */
package ru.cynetro.vseinstrumenti.ui.search

enum class SearchState {
    EMPTY, HISTORY, SUGGESTION, PRODUCTS
}
