/*
 * Maps order, loader and get-by-code informer entries to the distinct Int codes 0, 1 and 2.
 */
package ru.cynetro.vseinstrumenti.ui.history

enum class HistoryViewType(val type: Int) {
    ORDER(0),
    LOADER(1),
    GET_BY_CODE_INFORMER(2)
}
