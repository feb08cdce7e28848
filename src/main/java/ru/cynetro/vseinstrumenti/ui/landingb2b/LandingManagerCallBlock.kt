/*
 * Renders a callback-request card for the B2B landing: a title, a markdown paragraph containing
 * the phone number, three inputs for name, phone and comment, and a submit button. Each field's
 * text lives in a TextFieldState that the composable owns. Outside values overwrite that text only
 * when they differ from it. Typing, focus and blur are reported upward as LandingB2BEvent values
 * through onEvent. The caller's focusTarget decides which field holds focus, and CustomInput wraps
 * renderTextInput with error-state mapping and validation on blur.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.delete
import androidx.compose.foundation.text.input.insert
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.input.InputState
import com.zenderia.ui.controls.input.Mask
import com.zenderia.ui.controls.input.TextInputSize
import com.zenderia.ui.controls.input.renderTextInput
import dev.jeziellago.compose.markdowntext.MarkdownText
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.StringExtKt
import theme.AppColors
import typography.AppTypography as AppTextStyles

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LandingManagerCallBlock(
    modifier: Modifier = Modifier,
    phone: String,
    name: String = "",
    nameError: String? = null,
    phoneText: String = "",
    phoneError: String? = null,
    comment: String = "",
    commentError: String? = null,
    focusTarget: LandingB2BViewModel.FocusTarget = LandingB2BViewModel.FocusTarget.NONE,
    onEvent: (LandingB2BEvent) -> Unit = {}
) {
    // Modifier order matters: the first background fills the whole width including the 24dp top
    // padding, then the clip rounds only the top corners, so the accent background drawn after it
    // shows as a rounded card sitting below a strip of the plain background.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.background)
            .padding(top = 24.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppColors.accent)
            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(R.string.landing_b2b_call_block_title),
            style = AppTextStyles.Title.regular.copy(color = AppColors.text)
        )

        // The inner resource is formatted with the phone as given and with
        // StringExtKt.getNormalizedPhone(phone), and the resulting markdown is substituted into
        // the outer text.
        MarkdownText(
            modifier = Modifier.padding(top = 12.dp),
            markdown = stringResource(
                R.string.landing_b2b_call_block_text,
                stringResource(R.string.landing_b2b_call_block_phone_markdown, phone, StringExtKt.getNormalizedPhone(phone))
            ),
            style = AppTextStyles.Body.regular.copy(color = AppColors.text),
            color = AppColors.onAccent
        )

        // rememberTextFieldState uses these parameters only on first composition; later changes to
        // name, phoneText or comment reach the fields through the LaunchedEffects below.
        val nameState = rememberTextFieldState(name)
        val phoneState = rememberTextFieldState(phoneText)
        val commentState = rememberTextFieldState(comment)

        // The three requesters are remembered so that the focusRequester modifiers attached to the
        // inputs and the focus effect keep referring to the same objects across recompositions.
        val (nameFocusRequester, phoneFocusRequester, commentFocusRequester) =
            remember { FocusRequester.createRefs() }
        val focusManager = LocalFocusManager.current

        // Runs again each time focusTarget changes; effects start after composition, so the inputs
        // below already carry their requesters when requestFocus is called, and NONE clears focus
        // with force = true.
        LaunchedEffect(focusTarget) {
            when (focusTarget) {
                LandingB2BViewModel.FocusTarget.NAME -> nameFocusRequester.requestFocus()
                LandingB2BViewModel.FocusTarget.PHONE -> phoneFocusRequester.requestFocus()
                LandingB2BViewModel.FocusTarget.COMMENT -> commentFocusRequester.requestFocus()
                LandingB2BViewModel.FocusTarget.NONE -> focusManager.clearFocus(force = true)
            }
        }

        // Replaces the field contents when the text passed in from outside differs from it
        LaunchedEffect(name) {
            // The equality check skips the edit when the field already shows the value, so a value
            // echoed back from the caller does not rewrite the text; for example, passing "Ivan"
            // while the field holds "Iva" deletes 0..3 and inserts "Ivan".
            val current = nameState.text.toString()
            if (name != current) {
                nameState.edit {
                    delete(0, current.length)
                    insert(0, name)
                }
            }
        }
        // Same replace-if-different rule for the phone field, keyed on phoneText.
        LaunchedEffect(phoneText) {
            val current = phoneState.text.toString()
            if (phoneText != current) {
                phoneState.edit {
                    delete(0, current.length)
                    insert(0, phoneText)
                }
            }
        }
        // Same replace-if-different rule for the comment field, keyed on comment.
        LaunchedEffect(comment) {
            val current = commentState.text.toString()
            if (comment != current) {
                commentState.edit {
                    delete(0, current.length)
                    insert(0, comment)
                }
            }
        }

        // Name field: every text change sends NameEntered, a blur after first focus sends
        // NameChanged with the text, and the keyboard action moves focus to the phone field.
        CustomInput(
            modifier = Modifier
                .padding(top = 16.dp)
                .focusRequester(nameFocusRequester),
            textFieldState = nameState,
            errorMessage = nameError,
            label = stringResource(R.string.landing_b2b_call_block_full_name_label),
            onValidate = { validated ->
                onEvent(LandingB2BEvent.NameChanged(validated))
            },
            onTextChange = { text ->
                onEvent(LandingB2BEvent.NameEntered(text))
            },
            isClearable = true,
            capitalization = KeyboardCapitalization.Words,
            onAction = KeyboardActionHandler { phoneFocusRequester.requestFocus() },
            onFocus = { onEvent(LandingB2BEvent.FocusChanged(LandingB2BViewModel.FocusTarget.NAME)) }
        )

        // Phone field uses Mask.Phone; every text change sends PhoneSubmitted, while the blur
        // validation sends PhoneChanged.
        CustomInput(
            modifier = Modifier
                .padding(top = 16.dp)
                .focusRequester(phoneFocusRequester),
            textFieldState = phoneState,
            errorMessage = phoneError,
            label = stringResource(R.string.landing_b2b_call_block_phone_label),
            mask = Mask.Phone,
            onValidate = { validated ->
                onEvent(LandingB2BEvent.PhoneChanged(validated))
            },
            onTextChange = { text ->
                onEvent(LandingB2BEvent.PhoneSubmitted(text))
            },
            isClearable = true,
            onAction = KeyboardActionHandler {
                // Moves focus to the comment field instead of running the default IME action.
                commentFocusRequester.requestFocus()
            },
            onFocus = { onEvent(LandingB2BEvent.FocusChanged(LandingB2BViewModel.FocusTarget.PHONE)) }
        )

        // Comment field: blur does nothing, imeAction is Default rather than Next, it is not
        // clearable, and with no onAction, CustomInput falls back to performing the default
        // action.
        CustomInput(
            modifier = Modifier
                .padding(top = 16.dp)
                .focusRequester(commentFocusRequester),
            textFieldState = commentState,
            errorMessage = commentError,
            label = stringResource(R.string.landing_b2b_call_comment_label),
            onValidate = { /* no-op */ },
            onTextChange = { t ->
                onEvent(LandingB2BEvent.CommentChanged(t))
            },
            capitalization = KeyboardCapitalization.Sentences,
            imeAction = ImeAction.Default,
            onFocus = { onEvent(LandingB2BEvent.FocusChanged(LandingB2BViewModel.FocusTarget.COMMENT)) }
        )

        // The request is built from the live field states, not from the name, phoneText and
        // comment parameters, so text the caller has not yet echoed back is still submitted.
        Button(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(44.dp),
            style = ButtonStyle.Fill,
            size = ButtonSize.Large,
            colors = ButtonColorScheme.DarkScheme(),
            text = stringResource(R.string.landing_b2b_call_submit),
            onClick = {
                onEvent(
                    LandingB2BEvent.SubmitClick(
                        ManagerCallRequest(
                            name = nameState.text.toString(),
                            phone = phoneState.text.toString(),
                            comment = commentState.text.toString()
                        )
                    )
                )
            }
        )
    }
}

/**
 * Wraps renderTextInput for one field: it turns errorMessage into an InputState, reports every
 * text change through onTextChange, reports focus gain through onFocus, and calls onValidate with
 * the current text when the field loses focus after having been focused at least once.
 */
@Composable
fun CustomInput(
    modifier: Modifier = Modifier,
    textFieldState: TextFieldState,
    errorMessage: String? = null,
    label: String? = null,
    mask: Mask? = null,
    onValidate: ((String) -> Unit)? = null,
    onTextChange: ((String) -> Unit)? = null,
    isClearable: Boolean = false,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.Unspecified,
    onAction: KeyboardActionHandler? = null,
    imeAction: ImeAction = ImeAction.Next,
    singleLine: Boolean = true,
    onFocus: () -> Unit = {},
) {

    val value = textFieldState.text.toString()
    // An empty message is treated like null, so the input shows as Enabled rather than as an error
    // with blank text.
    val inputState = if (!errorMessage.isNullOrEmpty()) {
        InputState.Error(errorMessage)
    } else {
        InputState.Enabled
    }

    // isInitiated turns true on the first focus and is never reset; hasFocus mirrors the current
    // focus state and is the key that triggers validation.
    var isInitiated by remember { mutableStateOf(false) }
    var hasFocus by remember { mutableStateOf(false) }

    // Reading textFieldState.text during composition subscribes to it, so each edit recomposes,
    // changes the key and relaunches this effect; it also fires once on first composition with the
    // initial text.
    LaunchedEffect(textFieldState.text) {
        onTextChange?.invoke(textFieldState.text.toString())
    }

    val keyboardOptions = KeyboardOptions(
        capitalization = capitalization,
        imeAction = imeAction
    )

    // Validates once the field has lost focus after having been focused at least once
    LaunchedEffect(hasFocus) {
        // On first composition hasFocus is false but isInitiated is also false, so nothing is
        // validated until the field has been focused and then left.
        if (!hasFocus && isInitiated) {
            onValidate?.invoke(value)
        }
    }

    LaunchedEffect(value) {
        val current = textFieldState.text.toString()
        if (value != current) {
            textFieldState.edit {
                delete(0, current.length)
                insert(0, value)
            }
        }
    }


    // The focus listener is chained after the caller's modifier, which for the fields above
    // contains the focusRequester; isClearable is passed as expanded, and a null onAction becomes
    // a handler that simply performs the default action.
    renderTextInput(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
                hasFocus = focusState.isFocused
                // Only focus gain marks the field as initiated and reports onFocus; focus loss
                // just sets hasFocus to false, which starts the validation effect.
                if (focusState.isFocused) {
                    isInitiated = true
                    onFocus.invoke()
                }
            },
        state = textFieldState,
        size = TextInputSize.Medium,
        inputState = inputState,
        expanded = isClearable,
        mask = mask,
        label = label,
        keyboardOptions = keyboardOptions,
        actionSink = onAction ?: KeyboardActionHandler { performDefaultAction -> performDefaultAction() },
        singleLine = singleLine
    )
}
