/*
 * Kotlin view of the composables that LabeledTextKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package contractor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun TextCard(modifier: Modifier = Modifier, title: String, subtitle: String) =
    LabeledTextKt.TextCard(modifier, title, subtitle, currentComposer, 0, 0)
