/*
 * Kotlin view of the composable that LandingTextButtonBlock.java holds as a Java static (a
 * decompiled Kotlin facade): Kotlin callers import this name from the package, and it hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun TextButtonBlock(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) =
    LandingTextButtonBlock.TextButtonBlock(modifier, text, onClick, currentComposer, 0, 0)
