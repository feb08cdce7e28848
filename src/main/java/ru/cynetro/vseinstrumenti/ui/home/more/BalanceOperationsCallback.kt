/*
 * Opens the balance screen on its operations tab for the tapped juridical person, passing the
 * arguments as a bundle through navigateWithArgsSafely.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.balance.BalanceFragmentArgs
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceHeaderTab

internal class BalanceOperationsCallback(
    private val fragment: MoreFragment
) : Function1<JuridicalPerson, Unit> {

    override fun invoke(juridicalPerson: JuridicalPerson) {
        // isOnlyOneJuristic is true when the cabinet user's juridical person count is at most one,
        // and also when the view model, cabinet info, user or count is null; a count of 3 gives
        // false.
        fragment.findNavController().navigateWithArgsSafely(
            R.id.balance_container_dst,
            BalanceFragmentArgs(
                juridicalPerson,
                isOnlyOneJuristic = fragment.viewModel?.cabinetInfo?.value?.user?.juridicalPersonsCount
                    ?.let { jpCount -> jpCount <= 1 } ?: true,
                selectedTab = BalanceHeaderTab.OPERATIONS,
            ).toBundle()
        )
    }
}
