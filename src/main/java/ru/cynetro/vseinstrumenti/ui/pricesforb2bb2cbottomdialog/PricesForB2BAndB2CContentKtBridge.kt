/*
 * Kotlin view of the composable that PricesForB2BAndB2CBottomDialogContentKt.java holds as a Java
 * static (a decompiled Kotlin facade): PricesForB2BAndB2CBottomDialog calls it by this name.
 */
package ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun PricesForB2BAndB2CContent(modifier: Modifier = Modifier, params: PricesForB2BAndB2CBottomDialog.Params) {
    PricesForB2BAndB2CBottomDialogContentKt.PricesForB2BAndB2CContent(modifier, params, currentComposer, 0, 0)
}
