/*
 * Shows the promo snackbar message with a white check icon and a 32 dp bottom margin each time the
 * event fires; the Void? argument carries no data.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes

internal class PromoSnackbarListener(private val fragment: FavoritesFragment) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        // The call goes through activity?, so nothing is shown while the fragment has no activity.
        fragment.activity?.showSnackbarRes(
            fragment.binding.root,
            R.string.app_promo_snackbar_message,
            bottomMargin = dpToPx(32),
            iconRes = R.drawable.ic_check_circle_white_16,
        )
    }
}
