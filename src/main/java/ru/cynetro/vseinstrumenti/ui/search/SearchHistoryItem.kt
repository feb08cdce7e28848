/*
 * Base type for search history rows: each row reports a HEADER or HISTORY_ITEM type, and history
 * rows also expose their SearchHistory record.
 */
package ru.cynetro.vseinstrumenti.ui.search

import ru.cynetro.vseinstrumenti.data.model.SearchHistory

abstract class SearchHistoryItem {
    enum class ItemType {
        HEADER, HISTORY_ITEM
    }
    abstract val type: ItemType

    abstract class HistoryItem: SearchHistoryItem() {
        abstract val history: SearchHistory
    }
}
