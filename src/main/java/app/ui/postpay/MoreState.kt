package app.ui.postpay

import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayAgreement

/**
 * State of the More tab's balance block: the balance and the postpay agreements that
 * PostpayAgreementsScreen renders, with its loading and error flags.
 */
data class MoreState(
    val price: Price? = null,
    val agreements: List<PostpayAgreement>? = null,
    val isLoading: Boolean = false,
    /** The loading placeholders are laid out as the agreements carousel. */
    val isCarousel: Boolean = false,
    val isError: Boolean = false,
    val isCabinetLoaded: Boolean = false,
    val isOnboardingShown: Boolean = false
)
