/*
 * Wraps the kit's text input as a single-line password field that masks or shows its text
 * according to a flag from the caller. The caller owns both the text and the visibility state. It
 * passes them in and gets changes back through onValueChange and onActionClick. So a visibility
 * toggle happens only when the caller flips isPasswordVisible in response to the action click.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.views.form.ActionOptions
import ru.evtatia.sdk.guiCompose.views.form.TextInputView

@Composable
fun PasswordInputView(
    value: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    supportingText: String? = null,
    errorText: String? = null,
    isEnabled: Boolean = true,
    isPasswordVisible: Boolean = false,
    onValueChange: (String) -> Unit,
    onActionClick: () -> Unit = {},
) {
    // Only asks for a password keyboard; the masking comes from the transformation chosen below.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password
    )
    // When hidden, the characters render masked and the icon offers to show them; when visible,
    // the text is plain and the icon offers to hide it.
    val visualTransformation =
        if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation()
    val icon = if (isPasswordVisible) R.drawable.uicompose_ic_hide_24 else R.drawable.uicompose_ic_show_24
    // Keyed on onActionClick, so the field gets the same lambda instance across recompositions
    // until the callback changes.
    val onClick = remember(onActionClick) { { onActionClick() } }
    // The action is only available once something has been typed
    val isActionEnabled = remember(value) { { value.isNotEmpty() } }
    // The kit's field has one line under it: the error when there is one, else the supporting text.
    TextInputView(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = label,
        placeholder = hint,
        hint = supportingText,
        error = errorText,
        actionOptions = ActionOptions(
            painterResource(icon),
            onClick,
            isActionEnabled
        ),
        active = isEnabled,
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions
    )
}
