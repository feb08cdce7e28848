/*
 * Callback that shows CheckOrderStatusFragment as a frameless, match-parent dialog on the
 * fragment's FragmentManager.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.fragment.app.DialogFragment
import ru.cynetro.vseinstrumenti.R

class MoreCheckOrderStatusListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        // fragmentManager is null while the fragment is detached, and then the click does nothing.
        fragment.fragmentManager?.also {
            CheckOrderStatusFragment.create().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MatchParentDialogTheme)
            }.show(it, CheckOrderStatusFragment.javaClass.name)
        }
    }
}
