/*
 * Kotlin view of the top-level functions that PostpayComposables.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.AnnotatedString

@Composable
fun clickableLinkText(onLinkClick: (String) -> Unit): AnnotatedString =
    PostpayComposables.clickableLinkText(onLinkClick, currentComposer, 0)
