/*
 * Kotlin view of the composables that OrderInfoComposables.java holds as Java statics (a decompiled
 * Kotlin facade), so Kotlin callers can use named and default arguments.
 */
package app.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.ui.getorderbycode.compose.GetOrderByCodeInfoDialogType

@Composable
fun OrderByCodeInfoDialog(
    modifier: Modifier = Modifier,
    dialogType: GetOrderByCodeInfoDialogType,
    onEvent: (BannerEvent) -> Unit
) = OrderInfoComposables.OrderByCodeInfoDialog(modifier, dialogType, onEvent, currentComposer, 0, 0)
