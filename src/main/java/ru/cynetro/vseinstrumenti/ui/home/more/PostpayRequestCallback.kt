package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragmentArgs

internal class PostpayRequestCallback(
    private val fragment: MoreFragment
) : Function1<String, Unit> {

    /**
     * The tap does nothing until the cabinet user's juridical person id is known. That id becomes
     * juridicalPersonId, and the argument (the chosen agreement's guid) becomes guid.
     */
    override fun invoke(juridicalPersonId: String) {
        fragment.viewModel?.cabinetInfo?.value?.user?.juridicalPerson?.id?.let { id ->
            fragment.findNavController().navigateWithArgsSafely(
                actionId = R.id.postpay_request_dst,
                args = PostpayContractFragmentArgs(
                    guid = juridicalPersonId,
                    juridicalPersonId = id
                ).toBundle()
            )
        }
    }
}
