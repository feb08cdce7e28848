/*
 * Wraps the settings of one text input into a TextFieldDecorator, so that BasicTextField can draw
 * the input's decoration around the inner editable text. It passes every stored value, plus the
 * current focus flag, straight through to ViInputDecorator. It keeps no state of its own, and
 * focus arrives as a State that is read during composition.
 */
package com.zenderia.ui.controls.input

import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenderia.ui.foundation.icons.Icons

internal class FieldContent(
    private val state: TextFieldState,
    private val colors: ViInputColors,
    private val params: ViInputParameters,
    private val label: String?,
    private val placeholder: String?,
    private val prefix: String?,
    private val leadingIcon: Icons?,
    private val leadingCallback: (() -> Unit)?,
    private val trailingIcon: Icons?,
    private val trailingCallback: (() -> Unit)?,
    private val readOnly: Boolean,
    private val expanded: Boolean,
    private val inputState: InputState,
    private val singleLineLayout: Boolean,
    private val focusState: State<Boolean>,
) : TextFieldDecorator {

    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        // Reading focusState.value here subscribes the decoration to focus changes, so it
        // recomposes whenever the field gains or loses focus.
        val isFocused = focusState.value

        ViInputDecorator(
            content = innerTextField,
            textFieldState = state,
            colors = colors,
            parameters = params,
            hint = label,
            label = placeholder,
            helper = prefix,
            leadingIcon = leadingIcon,
            onLeadingClick = leadingCallback,
            trailingIcon = trailingIcon,
            onTrailingClick = trailingCallback,
            isRequired = readOnly,
            clearable = expanded,
            state = inputState,
            ellipsize = singleLineLayout,
            isFocused = isFocused,
        )
    }
}
