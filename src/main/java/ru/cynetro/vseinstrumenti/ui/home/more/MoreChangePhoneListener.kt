/*
 * Callback that ignores its argument and starts ChangePhoneActivity from the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity

class MoreChangePhoneListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        val intent = ChangePhoneActivity.createIntent(fragment.requireContext())
        fragment.startActivity(intent)
    }
}
