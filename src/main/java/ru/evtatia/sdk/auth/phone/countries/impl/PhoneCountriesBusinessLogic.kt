/*
 * Handles the country list's single action: the state is returned unchanged, the picked country
 * goes out as a CloseScreen effect, and the next action is awaited from source.
 */
package ru.evtatia.sdk.auth.phone.countries.impl

import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.march.Out

/** A picked country closes the list with it. */
internal class PhoneCountriesBusinessLogic(
    private val showState: suspend (PhoneCountries.State) -> PhoneCountries.Action,
    private val showEffect: suspend (PhoneCountries.Effect) -> Unit,
    private val source: suspend () -> PhoneCountries.Action
) : (PhoneCountries.State, PhoneCountries.Action) -> Out<PhoneCountries.State, PhoneCountries.Action> {

    /**
     * With only one action type, the when needs no else branch; adding an action makes it fail to
     * compile until handled.
     */
    override fun invoke(state: PhoneCountries.State, action: PhoneCountries.Action): Out<PhoneCountries.State, PhoneCountries.Action> =
        when (action) {
            is PhoneCountries.Action.PhoneCountrySelected -> Out(state) {
                output { showEffect(PhoneCountries.Effect.CloseScreen(action.country)) }
                input { source() }
            }
        }
}
