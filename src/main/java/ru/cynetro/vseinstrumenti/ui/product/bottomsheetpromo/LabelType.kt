package ru.cynetro.vseinstrumenti.ui.product.bottomsheetpromo

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * The product label that LabelInfoBottomDialog explains: its title and description, and for the
 * quantity and count labels the number the dialog keeps up to date from the view model.
 */
sealed class LabelType {

    class QuantityLabelType(val title: String, val description: String?) : LabelType() {
        var quantity by mutableIntStateOf(0)
            private set

        fun updateQuantity(value: Int) {
            quantity = value
        }
    }

    class CountLabelType(val title: String, val description: String?) : LabelType() {
        var count by mutableIntStateOf(0)
            private set

        fun updateCount(value: Int) {
            count = value
        }
    }

    object NoLabelType : LabelType()
}
