/*
 * Shows the info dialog for the given action info by passing it straight to the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.InfoAction

/** Shows the SberSpasibo action info dialog. */
class SpasiboInfoObserver(private val fragment: ProductAbFragment) : (InfoAction) -> Unit {

    /**
     * The info is passed through without changes.
     */
    override fun invoke(info: InfoAction) {
        fragment.showSbSpasiboActionInfoDialog(info)
    }
}
