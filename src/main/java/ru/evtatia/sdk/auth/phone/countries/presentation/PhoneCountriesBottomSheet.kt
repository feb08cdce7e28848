/*
 * Shows the country picker as a bottom sheet. It fetches the picker's RuntimeViewModel from the
 * current ViewModelStore under the feature-name key, renders its states and sends taps as
 * PhoneCountrySelected actions. A CloseScreen effect reports the chosen country through
 * onCountrySelected, and any exception sends an error notice.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneCountriesBottomSheet(
    viewModelFactory: ViewModelProvider.Factory,
    countries: List<CountryCallingCode>,
    selectedCode: CountryCallingCode,
    onCountrySelected: (CountryCallingCode) -> Unit,
    sheetState: SheetState,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so one channel lives across recompositions; with the default capacity, send
    // suspends until a receiver takes the notice.
    val channel = remember { Channel<Notice>() }
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    }
    // Keyed by FEATURE_NAME, so later compositions in the same store reuse the stored instance and
    // the factory runs only on the first request. The cast fixes the state, action and effect
    // types.
    @Suppress("UNCHECKED_CAST")
    val viewModel = ViewModelProvider(viewModelStoreOwner.viewModelStore, viewModelFactory)
        .get(PhoneCountriesViewModelFactory.FEATURE_NAME, RuntimeViewModel::class.java)
        as RuntimeViewModel<PhoneCountries.State, PhoneCountries.Action, PhoneCountries.Effect>

    viewModel.effects.observe {
        when (it) {
            is PhoneCountries.Effect.CloseScreen -> {
                // The country comes from the effect, not from the selectedCode parameter.
                onCountrySelected(it.selected)
            }
        }.let {}
    }
    viewModel.exceptions.observe {
        channel.send(Notice.error(message = context.getString(R.string.auth_default_error)))
    }
    // Shown until the ViewModel emits, built from the caller's list and selection.
    val defaultItem = PhoneCountriesUiState.Content(countries, selectedCode)
    // Each emitted state is mapped together with the caller's selectedCode.
    val state = viewModel.states.observeAsState(defaultItem) {
        mapToUiState(it, selectedCode)
    }.value
    // Remembered per viewModel, so the screen gets the same lambda across recompositions until the
    // ViewModel instance changes.
    PhoneCountriesScreen(state, sheetState, remember(viewModel) {
        { viewModel.accept(PhoneCountries.Action.PhoneCountrySelected(it)) }
    }, onBack)
}
