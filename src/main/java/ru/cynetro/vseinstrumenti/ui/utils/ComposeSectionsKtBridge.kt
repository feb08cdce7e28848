/*
 * Kotlin view of the composables that ComposeSectionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** The dimmed overlay with the rounded rectangle (left, top, right, bottom) cleared out of it. */
@Composable
fun DimmedOverlay(modifier: Modifier = Modifier, left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Dp) =
    ComposeSectionsKt.ShimmerBox(modifier, left, top, right, bottom, cornerRadius.value, 0, currentComposer, 0, 64)

/** The hint card under a highlighted zone, with its text and optional image. */
@Composable
fun OnboardingHint(modifier: Modifier = Modifier, text: Int, imageRes: Int?) =
    ComposeSectionsKt.IconHeader(modifier, text, imageRes, false, currentComposer, 0, 8)
