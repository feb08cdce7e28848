/*
 * A LinearLayout that inflates ColorPickerItemBinding into itself at construction; its single
 * private method only throws.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.ColorPickerItemBinding

class ColorPickerWithTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is attached to this layout, so its children become this view's children.
     */
    private val binding = ColorPickerItemBinding.inflate(LayoutInflater.from(context), this, true)

    // Ни одно состояние не обрабатывается: вызов всегда завершается исключением.
    private fun setState(chipState: BaseEmptyHolder) {
        throw NoWhenBranchMatchedException()
    }

    companion object
}
