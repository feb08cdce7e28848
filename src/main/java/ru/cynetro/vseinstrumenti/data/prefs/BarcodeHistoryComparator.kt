/*
 * Sorts barcode search history items newest first by comparing their dateTime values with the
 * arguments swapped.
 */
package ru.cynetro.vseinstrumenti.data.prefs

import ru.cynetro.vseinstrumenti.data.model.LocalBarcodeSearchHistoryItem
import java.util.Comparator

class BarcodeHistoryComparator : Comparator<LocalBarcodeSearchHistoryItem> {

    override fun compare(p0: LocalBarcodeSearchHistoryItem, p1: LocalBarcodeSearchHistoryItem): Int {
        // Because p1 comes first here, a later dateTime gives a negative result, so that item
        // sorts ahead.
        return compareValues(p1.dateTime, p0.dateTime)
    }
}
