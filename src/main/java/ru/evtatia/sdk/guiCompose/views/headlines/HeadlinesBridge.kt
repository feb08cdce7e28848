/*
 * Kotlin view of the headlines that HeadlinesDefaultKt.java and HeadlinesLargeKt.java hold as Java
 * statics (decompiled Kotlin): each hands on to the static with the current composer.
 */
package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun HeadlinePrimaryLargeView(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) =
    HeadlinesLargeKt.HeadlinePrimaryLargeView(text, modifier, maxLines, currentComposer, 0, 0)

@Composable
fun HeadlineSecondaryLargeView(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) =
    HeadlinesLargeKt.HeadlineSecondaryLargeView(text, modifier, maxLines, currentComposer, 0, 0)

@Composable
fun HeadlineSecondaryView(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE) =
    HeadlinesDefaultKt.HeadlineSecondaryView(text, modifier, maxLines, currentComposer, 0, 0)
