/*
 * Passes the given string to the dialPhone extension on the fragment's context; requireContext
 * throws if the fragment is not attached.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.extensions.dialPhone

internal class CopyTextCallback(
    private val fragment: MoreFragment
) : Function1<String, Unit> {

    override fun invoke(phones: String) {
        with(fragment.requireContext()) {
            dialPhone(phones)
        }
    }
}
