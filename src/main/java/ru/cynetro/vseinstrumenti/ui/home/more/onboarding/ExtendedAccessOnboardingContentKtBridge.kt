/*
 * Kotlin view of the composable that ExtendedAccessOnboardingContentKt.java holds as a Java static
 * (a decompiled Kotlin facade). Its first four floats are the highlighted zone's left, top, right and
 * bottom in pixels (its defaults 32/200/1000/1000 are CabinetWholesaleDiscountOnboarding's zone);
 * the corner radius is left at its default (bit 5 of the defaults mask).
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses

@Composable
fun ExtendedAccessOnboarding(
    highlightZoneTopLeftX: Float,
    highlightZoneTopLeftY: Float,
    highlightZoneBottomRightX: Float,
    highlightZoneBottomRightY: Float,
    type: ExtendedAccessStatuses,
    action: (OnboardingEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    ExtendedAccessOnboardingContentKt.ExtendedAccessOnboarding(
        modifier, highlightZoneTopLeftX, highlightZoneTopLeftY, highlightZoneBottomRightX,
        highlightZoneBottomRightY, 0f, type, action, currentComposer, 0, 1 shl 5
    )
}
