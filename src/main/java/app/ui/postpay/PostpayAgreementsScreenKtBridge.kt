/*
 * Kotlin view of the composable that PostpayAgreementsScreen.java holds as a Java static (a
 * decompiled Kotlin facade): MoreFragment calls it by this name, and it hands on to the static.
 */
package app.ui.postpay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.ui.home.more.MoreViewModel

@Composable
fun PostpayAgreementsScreen(
    model: MoreViewModel,
    modifier: Modifier = Modifier,
    onEvent: (PostpayEvent) -> Unit
) {
    PostpayAgreementsScreen.renderScreen(model, modifier, onEvent, currentComposer, 0, 0)
}
