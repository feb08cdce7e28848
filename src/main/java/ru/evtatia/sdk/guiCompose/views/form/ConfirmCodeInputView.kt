/*
 * Wraps TextInputView as a single-line numeric code field with a test tag.
 */
package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType

/** The field of a confirmation code of [length] digits; other characters and more digits are dropped. */
@Composable
fun ConfirmCodeInputView(
    value: String,
    length: Int,
    onCodeChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    error: String? = null
) {
    // Each edit is filtered before it reaches the caller: with length 4, input "12a345" gives
    // "1234". The field shows value, so only what the caller stores appears, and take throws for a
    // negative length.
    TextInputView(
        value = value,
        onValueChange = { onCodeChanged(it.filter(Char::isDigit).take(length)) },
        modifier = modifier.testTag("ConfirmCodeInputView"),
        label = label,
        error = error,
        active = enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true
    )
}
