/*
 * Callback that ignores its argument and moves the fragment's NavController along
 * action_more_to_settings through navigateSafely.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.navigateSafely

class MoreNavigationListenerK(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.findNavController().navigateSafely(R.id.action_more_to_settings)
    }
}
