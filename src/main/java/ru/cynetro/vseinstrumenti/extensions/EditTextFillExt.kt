package ru.cynetro.vseinstrumenti.extensions

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Puts a stored value into the field of [layout] with the hint animation off, so the hint moves
 * up without animating; the layout's setting is restored afterwards.
 */
fun EditText.fillField(layout: TextInputLayout, value: String?) {
    val isHintAnimationEnabled = layout.isHintAnimationEnabled
    layout.isHintAnimationEnabled = false
    setText(value)
    layout.isHintAnimationEnabled = isHintAnimationEnabled
}
