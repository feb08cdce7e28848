/*
 * Adapts a four-argument lambda to CartAdapter.ItemCheckListener by passing every onItemChecked
 * call to it with its arguments unchanged.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import ru.cynetro.vseinstrumenti.ui.utils.ProgressCheckboxView

class CheckboxCallbackAdapter(private val action: (String, Boolean, Int, ProgressCheckboxView) -> Unit) : CartAdapter.ItemCheckListener  {
    override fun onItemChecked(itemId: String, checked: Boolean, type: Int, view: ProgressCheckboxView) {
        action(itemId, checked, type, view)
    }
}
