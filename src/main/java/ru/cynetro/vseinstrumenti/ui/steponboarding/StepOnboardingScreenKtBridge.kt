/*
 * Kotlin view of the top-level functions that StepOnboardingScreenKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Composable
fun StepOnboardingContent(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
    onLocationPermissionClick: () -> Unit,
    onNotificationPermissionClick: () -> Unit,
    onLoginClick: () -> Unit,
    onPersonalAdvantagesClick: () -> Unit,
    viewModel: StepOnboardingViewModel
) = StepOnboardingScreenKt.StepOnboardingContent(
    modifier, onCloseClick, onLocationPermissionClick, onNotificationPermissionClick, onLoginClick,
    onPersonalAdvantagesClick, viewModel, currentComposer, 0, 0
)
