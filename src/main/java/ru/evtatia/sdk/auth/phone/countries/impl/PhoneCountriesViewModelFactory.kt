/*
 * Builds the phone-country picker's RuntimeViewModel under a fixed feature name. Its first state
 * is Content holding the country list given to the constructor, and its business logic is built
 * from the runtime's showState, showEffect and source dependencies.
 */
package ru.evtatia.sdk.auth.phone.countries.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.ViewModelDependencies

internal class PhoneCountriesViewModelFactory(
    private val data: List<CountryCallingCode>
) : ViewModelProvider.Factory {

    companion object {
        const val FEATURE_NAME = "PhoneCountries"
    }

    /**
     * modelClass is not checked: whatever type is requested, a RuntimeViewModel is returned
     * through an unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        @Suppress("UNCHECKED_CAST")
        return RuntimeViewModel(
            FEATURE_NAME,
            { deps ->
                Out(PhoneCountries.State.Content(data)) {
                    input { deps.showState(state) }
                }
            },
            { deps ->
                PhoneCountriesBusinessLogic(
                    deps.showState, deps.showEffect, deps.source
                )
            }
        ) as T
    }
}
