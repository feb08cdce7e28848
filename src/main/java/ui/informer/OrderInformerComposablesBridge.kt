/*
 * Kotlin view of the composables that OrderInformerComposables.java holds as Java statics (a
 * decompiled Kotlin facade): Kotlin callers import these names from the package, and each one
 * hands on to the static.
 */
package ui.informer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.ui.prepayment.OrderInformerSize

@Composable
fun showInformerText(modifier: Modifier = Modifier, text: String) =
    OrderInformerComposables.showInformerText(modifier, text, currentComposer, 0, 0)

@Composable
fun showInformerIconText(modifier: Modifier = Modifier, text: String, size: OrderInformerSize) =
    OrderInformerComposables.showInformerIconText(modifier, text, size, currentComposer, 0, 0)

@Composable
fun showInformerCard(
    modifier: Modifier = Modifier,
    informerText: String?,
    subTitle: String?,
    buttonText: String?,
    onButtonClickAction: () -> Unit,
) = OrderInformerComposables.showInformerCard(
    modifier, informerText, subTitle, buttonText, onButtonClickAction, currentComposer, 0, 0
)

@Composable
fun showInfoOutlineText(modifier: Modifier = Modifier, text: String) =
    OrderInformerComposables.showInfoOutlineText(modifier, text, currentComposer, 0, 0)
