/*
 * Kotlin view of the composable that OnboardingSheetKt.java holds as a Java static (a decompiled
 * Kotlin facade). Its first four floats are the highlighted zone's left, top, right and bottom in
 * pixels (defaults 32/500/1000/2000); the corner radius stays at its default (bit 5 of the mask).
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun OnboardingContent(
    topLeftHighlightZoneX: Float,
    topLeftHighlightZoneY: Float,
    bottomRightHighlightZoneX: Float,
    bottomRightHighlightZoneY: Float,
    onAction: (OrganizationOnboardingEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    OnboardingSheetKt.OnboardingContent(
        modifier, topLeftHighlightZoneX, topLeftHighlightZoneY, bottomRightHighlightZoneX,
        bottomRightHighlightZoneY, 0f, onAction, currentComposer, 0, 1 shl 5
    )
}
