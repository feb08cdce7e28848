/*
 * Holds the single navigation action from the barcode scanner to its history screen, as
 * NavDirections without arguments.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.cynetro.vseinstrumenti.R

class BarcodeScannerDirections private constructor() {
    companion object {
        fun historyAction(): NavDirections = ActionOnlyNavDirections(R.id.barcodeHistoryAction)
    }
}
