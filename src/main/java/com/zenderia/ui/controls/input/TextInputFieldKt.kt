/*
 * Draws the app's text input. renderTextInput derives colors, size parameters, keyboard options,
 * line limits and masking from its arguments, then lays out a BasicTextField decorated by
 * FieldContent, with an optional supporting or error line below it. Focus is collected once from
 * the interaction source and shared: its current value picks the colors here, and the State itself
 * goes to FieldContent. TextInput is a shorter entry point that turns an error flag into an error
 * state with an empty message and forwards everything else.
 */
package com.zenderia.ui.controls.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.byValue
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenderia.ui.foundation.icons.Icons
import theme.AppColors as ColorTokens

@Composable
fun renderTextInput(
    modifier: Modifier = Modifier,
    state: TextFieldState,
    size: TextInputSize,
    inputState: InputState = InputState.Enabled,
    readOnly: Boolean = false,
    mask: Mask? = null,
    label: String? = null,
    placeholder: String? = null,
    supportingText: String? = null,
    expanded: Boolean = false,
    prefix: String? = null,
    leadingIcon: Icons? = null,
    leadingCallback: (() -> Unit)? = null,
    trailingIcon: Icons? = null,
    trailingCallback: (() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions? = null,
    actionSink: KeyboardActionHandler? = null,
    platformInput: InputTransformation? = null,
    singleLine: Boolean = true,
    singleLineLayout: Boolean = singleLine,
) {
    val focusManager = LocalFocusManager.current

    // Kept as a State so that both the color choice below and FieldContent's decoration follow
    // focus changes.
    val focusState = interactionSource.collectIsFocusedAsState()

    val colors = ViInputColors.colorsFor(inputState, focusState.value)

    // The flag is true only for a non-empty label, so a null label and an empty label both give
    // false.
    val params = ViInputParameters.create(size, !label.isNullOrEmpty())

    // Only Enabled and Disabled count as plain; every other state hides supportingText.
    val isPlainState = inputState == InputState.Enabled || inputState == InputState.Disabled

    val showSupporting = !supportingText.isNullOrEmpty() && isPlainState

    // An error message is shown only when it is non-empty, so TextInput's Error("") adds no line
    // beneath the field.
    val hasMessage = inputState is InputState.Error && inputState.error.isNotEmpty()

    val hasSupporting = showSupporting || hasMessage

    // An explicit keyboardOptions always wins. Otherwise a Phone mask gets the phone keyboard, and
    // any other mask, or no mask, gets the defaults.
    val textOptions = keyboardOptions
        ?: if (mask == Mask.Phone) KeyboardOptions(keyboardType = KeyboardType.Phone) else KeyboardOptions.Default

    val lineLimits = if (singleLine) {
        TextFieldLineLimits.SingleLine
    } else {
        // Multi-line fields cap their visible height at ten lines.
        TextFieldLineLimits.MultiLine(maxHeightInLines = 10)
    }

    Column(modifier = modifier) {
        // Single-line fields keep a fixed height; multi-line fields may grow.
        val fieldModifier = Modifier
            .heightIn(min = params.height, max = if (singleLine) params.height else Dp.Unspecified)
            .fillMaxWidth()

        val textStyle = LocalTextStyle.current.copy(color = colors.textColor, fontSize = params.textSize)

        // A caller's platformInput replaces masking entirely. Otherwise byValue runs applyMask on
        // each edit, and the lambda is remembered per mask so it is rebuilt only when the mask
        // changes. The field is disabled only in the Disabled state. When no actionSink is given,
        // a keyboard action just clears focus.
        BasicTextField(
            state = state,
            modifier = fieldModifier,
            enabled = inputState != InputState.Disabled,
            readOnly = readOnly,
            inputTransformation = platformInput ?: InputTransformation.byValue(
                remember(mask) {
                    { current: CharSequence, proposed: CharSequence ->
                        if (mask != null) applyMask(current, proposed, mask) else proposed
                    }
                },
            ),
            textStyle = textStyle,
            keyboardOptions = textOptions,
            onKeyboardAction = actionSink ?: KeyboardActionHandler { focusManager.clearFocus() },
            lineLimits = lineLimits,
            interactionSource = interactionSource,
            decorator = FieldContent(
                state = state,
                colors = colors,
                params = params,
                label = label,
                placeholder = placeholder,
                prefix = prefix,
                leadingIcon = leadingIcon,
                leadingCallback = leadingCallback,
                trailingIcon = trailingIcon,
                trailingCallback = trailingCallback,
                readOnly = readOnly,
                expanded = expanded,
                inputState = inputState,
                singleLineLayout = singleLineLayout,
                focusState = focusState,
            ),
        )

        // This is true for a plain state with supportingText, or for an Error with a non-empty
        // message. For example, Enabled with "Hint" shows "Hint", while Error("Bad") shows "Bad"
        // even if supportingText is set.
        if (hasSupporting) {
            // Plain states draw the text in the secondary content color. Any other state reuses
            // the current border color, so the line matches the field's outline.
            Text(
                text = if (inputState is InputState.Error) {
                    inputState.error.toString()
                } else {
                    supportingText ?: ""
                },
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                color = when (inputState) {
                    is InputState.Enabled, is InputState.Disabled -> ColorTokens.Content.secondary
                    else -> colors.borderColor
                },
            )
        }
    }
}

/**
 * The text input in its short form: a plain field with a placeholder, shown in the error state
 * (with no message) when isError is set. It hands on to renderTextInput.
 */
@Composable
fun TextInput(
    modifier: Modifier = Modifier,
    state: TextFieldState,
    size: TextInputSize,
    placeholder: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions? = null,
    inputTransformation: InputTransformation? = null,
    singleLine: Boolean = true,
    isError: Boolean = false,
) {
    // Only the error flag is translated. Every other renderTextInput option, such as label, mask,
    // icons or supporting text, keeps its default.
    renderTextInput(
        modifier = modifier,
        state = state,
        size = size,
        inputState = if (isError) InputState.Error("") else InputState.Enabled,
        placeholder = placeholder,
        interactionSource = interactionSource,
        keyboardOptions = keyboardOptions,
        platformInput = inputTransformation,
        singleLine = singleLine,
    )
}
