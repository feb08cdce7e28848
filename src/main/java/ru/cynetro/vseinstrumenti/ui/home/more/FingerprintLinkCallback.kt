/*
 * Notifies the host activity when it implements ActionListener, hides the fingerprint layout, then
 * forces fingerprint linking through the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.core.view.isVisible
import ru.cynetro.vseinstrumenti.ui.base.ActionListener

internal class FingerprintLinkCallback(
    private val fragment: MoreFragment
) : Function1<Void?, Unit> {

    override fun invoke(voi: Void?) {
        with(fragment) {
            (activity as? ActionListener)?.onAction()
            binding.fingerprintLayout.isVisible = false
            forceLinkFingerprint()
        }
    }
}
