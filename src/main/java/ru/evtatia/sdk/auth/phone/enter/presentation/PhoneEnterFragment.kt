/*
 * Builds the phone screen. A lazily created store drives PhoneEnterScreen, and its effects go
 * either to the router or to an error notice. Clicking the title opens a bottom sheet of
 * countries; a pick sends CountrySelected to the store and then dismisses the sheet. The typed
 * number is sent with this fragment's process type and id.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheet
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterBusinessLogic
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterCommandProcessor
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.createStore
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

/**
 * The phone of a registration, a password recovery or a phone change. A recovery takes the number
 * as typed; the others in the masked field after the prefix of the country picked in the list of
 * countries.
 */
internal class PhoneEnterFragment(private val dependencies: AuthDependencies) : BaseFragment() {

    /**
     * Lazy, so the store is built on first use in ScreenContent rather than when the fragment is
     * constructed.
     */
    private val store by lazy {
        viewModelOf {
            // Starts in Content with the first entry of COUNTRIES (RU, +7) rather than in PreLoad.
            createStore<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>(
                "PhoneEnter",
                PhoneEnter.State.Content(COUNTRIES.first()),
                PhoneEnterBusinessLogic(),
                PhoneEnterCommandProcessor(
                    dependencies.enrollmentRepository, dependencies.passwordRecoveryRepository, dependencies.phoneChangeRepository
                )::invoke
            )
        }
    }

    /**
     * The same list feeds both the sheet's factory and the sheet itself.
     */
    private val countriesFactory = PhoneCountriesViewModelFactory(COUNTRIES)

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ScreenContent() {
        // One channel, remembered across recompositions, carries both mapped failure notices and
        // the generic error notice to the screen.
        val notices = remember { Channel<Notice>() }
        var showCountries by remember { mutableStateOf(false) }
        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()
        store.effects.observe { effect ->
            when (effect) {
                is PhoneEnter.Effect.ShowNextStep -> dependencies.router.showProcess(effect.process)
                is PhoneEnter.Effect.ShowFailure -> noticeError(notices, dependencies.resourceMapper.map(effect.failure))
            }
        }
        // Any exception the store reports shows the generic error text instead of a mapped
        // failure.
        store.exceptions.observe { noticeError(notices, getString(R.string.auth_default_error)) }
        // The UI is PreLoad until the first store state arrives and is mapped.
        val state = store.states.observeAsState(PhoneEnterUiState.PreLoad) { it.mapToUiState() }.value
        PhoneEnterScreen(
            state = state,
            notices = notices,
            config = dependencies.config,
            type = processType,
            status = null,
            showPhoneInput = processType != ProcessType.PASSWORD_RECOVERY,
            onBackClick = dependencies.router::back,
            onTitleClick = { showCountries = true },
            onNextClick = { phone -> store.accept(PhoneEnter.Action.Next(processType, processId, phone)) },
            // the screen that turns the phone off for recovery is not in this build
            onPasswordRecoveryClick = {},
            onLinkClick = {}
        )
        // The sheet shows only when the mapped state is Content; otherwise the flag may be set but
        // nothing is drawn.
        val selected = (state as? PhoneEnterUiState.Content)?.selectedCountry
        if (showCountries && selected != null) {
            // A pick and the back action share this close action; the flag is cleared only in
            // dismiss's callback.
            val close = { sheetState.dismiss(scope) { showCountries = false } }
            PhoneCountriesBottomSheet(
                viewModelFactory = countriesFactory,
                countries = COUNTRIES,
                selectedCode = selected,
                onCountrySelected = { country ->
                    store.accept(PhoneEnter.Action.CountrySelected(country))
                    close()
                },
                sheetState = sheetState,
                onBack = close
            )
        }
    }

    /**
     * The first entry is the default. RU and KZ share +7, so the prefix alone does not tell them
     * apart.
     */
    companion object {
        /** The countries whose numbers the screen takes; the first is picked at the start. */
        val COUNTRIES = listOf(
            CountryCallingCode("RU", "+7", "Россия"),
            CountryCallingCode("BY", "+375", "Беларусь"),
            CountryCallingCode("KZ", "+7", "Казахстан")
        )
    }
}
