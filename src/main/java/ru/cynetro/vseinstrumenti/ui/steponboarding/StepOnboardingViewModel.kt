/*
 * Keeps the current onboarding step in a StateFlow that starts at NotificationPermission, moves it
 * forward on request, and reports an analytics event for each step shown. The collector started in
 * init runs in viewModelScope and also sees the initial value. Preference reads decide completion,
 * and writes mark first launch as over.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.OnboardingAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class StepOnboardingViewModel(
    private val preferenceStorage: PreferenceStorage,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {
    private val mutableSteps = MutableStateFlow(OnboardingSteps.NotificationPermission)
    val steps: StateFlow<OnboardingSteps> = mutableSteps.asStateFlow()

    init {
        mutableSteps
            .onEach { selectedStep ->
                sendAnalyticsEventByStep(selectedStep)
            }.launchIn(viewModelScope)
    }

    private fun sendAnalyticsEventByStep(onboardingStep: OnboardingSteps) {
        // Ordinals 0 to 2 map to steps 1 to 3, so NotificationPermission sends the step 1 event.
        // Login, at ordinal 3, falls to else and sends the authorization event.
        when (onboardingStep.ordinal + 1) {
            1 -> trackAction(OnboardingAction.OPEN_SCREEN_1_STEP)
            2 -> trackAction(OnboardingAction.OPEN_SCREEN_2_STEP)
            3 -> trackAction(OnboardingAction.OPEN_SCREEN_3_STEP)
            else -> if (onboardingStep == OnboardingSteps.Login) trackAction(OnboardingAction.OPEN_SCREEN_GO_AUTHORIZATION)
        }
    }

    fun markOnboardingShown() {
        preferenceStorage.setFirstLaunch(false)
    }

    /**
     * Completion means a region id is stored, not that every step was seen.
     */
    fun hasCompletedOnboarding() = preferenceStorage.getRegionId() != null

    fun nextPage() {
        // StateFlow emits only when the value changes, so each new step produces exactly one
        // analytics event.
        mutableSteps.update { mutableSteps.value.next() }
    }

    fun trackAction(action: OnboardingAction) {
        analyticsManager.trackOnboarding(action, ScreenType.START_ONBOARDING)
    }
}
