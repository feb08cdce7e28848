/*
 * Opens the balance screen on its postpay tab for the tapped juridical person, with the same
 * single-person flag rule as the operations callback.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.balance.BalanceFragmentArgs
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceHeaderTab

class BalancePostpayCallback(
    private val fragment: MoreFragment
) : Function1<JuridicalPerson, Unit> {

    /**
     * The flag comes from the private extension below, which reads only the fragment's view model
     * and not the receiver jp.
     */
    override fun invoke(jp: JuridicalPerson) {
        fragment.findNavController().navigateWithArgsSafely(
            actionId = R.id.balance_container_dst,
            args = BalanceFragmentArgs(
                jp,
                jp.isSingleJuridicalPerson(),
                BalanceHeaderTab.POSTPAY,
            ).toBundle()
        )
    }

    // True when the user has at most one juridical person or the count is unknown
    private fun JuridicalPerson.isSingleJuridicalPerson(): Boolean =
        fragment.viewModel?.cabinetInfo?.value?.user?.juridicalPersonsCount?.let { jpCount ->
           jpCount <= 1
        } ?: true
}
