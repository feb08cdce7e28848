/*
 * Kotlin view of the top-level functions that SplashKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun SplashScreen(splashViewModel: SplashViewModel, onAction: () -> Unit, modifier: Modifier = Modifier) =
    SplashKt.SplashScreen(splashViewModel, onAction, modifier, currentComposer, 0, 0)
