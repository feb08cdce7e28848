/*
 * Callback that ignores its argument and navigates the fragment's NavController to
 * paymentDeliveryFragment through navigateSafely.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.navigateSafely

class MoreNavigationListenerR(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.findNavController().navigateSafely(R.id.paymentDeliveryFragment)
    }
}
