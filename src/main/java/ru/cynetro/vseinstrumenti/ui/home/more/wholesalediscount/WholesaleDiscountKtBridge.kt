/*
 * Kotlin view of the top-level functions that WholesaleDiscountKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo

@Composable
fun Int.intToDp(): Dp = Dp(WholesaleDiscountKt.intToDp(this, currentComposer, 0))

val Int.intToDp: Dp
    @Composable get() = Dp(WholesaleDiscountKt.intToDp(this, currentComposer, 0))

@Composable
fun Dp.toPx(): Float = WholesaleDiscountKt.toPx(value, currentComposer, 0)

@Composable
fun WholesaleDiscountCard(
    info: WholesaleDiscountInfo?,
    onEvent: (WholesaleDiscountEvent) -> Unit,
    modifier: Modifier = Modifier
) = WholesaleDiscountComposables.WholesaleDiscountCard(modifier, info, onEvent, currentComposer, 0, 0)
