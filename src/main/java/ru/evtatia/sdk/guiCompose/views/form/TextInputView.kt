/*
 * Renders a form text field with a fading caption label, a placeholder overlay, an optional action
 * icon, an underline and an error or hint line beneath. The caller owns the text: the field shows
 * `value` and reports edits through `onValueChange`, and the default action clears the text by
 * sending an empty string the same way. A local focus flag is set from the field's focus callbacks
 * and drives the label, the overlay, the action icon and the underline's colour and thickness.
 * When the field gains focus, a coroutine waits, then asks enclosing scrollables to bring the
 * whole root column into view.
 */
package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography

/**
 * The text is hoisted, so nothing changes on screen unless the caller feeds the string from
 * `onValueChange` back into `value`. With `active` false, the field is disabled, the action icon
 * is not composed, the underline turns neutral and the message line is blanked.
 */
@Composable
public fun TextInputView(
    value: String,
    onValueChange: (String) -> Unit,

    modifier: Modifier = Modifier,
    placeholder: String? = null,
    label: String? = null,
    error: String? = null,
    hint: String? = null,

    actionOptions: ActionOptions? = null,
    active: Boolean = true,
    hideClear: Boolean = false,

    onFocusChangedListener: (Boolean) -> Unit = { _ -> },

    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE
) {
    // The requester is attached to the root column below, not to the field, so the label,
    // underline and message scroll into view along with the text.
    val bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    // Starts false and changes only through the field's `onFocusChanged` callback.
    val isFocused: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Keyed on both `value` and the transformation, so the filter reruns only when one of them
    // changes. The transformed output is checked as well as the raw value, so a transformation
    // that prints something for an empty value makes the field count as filled.
    val transformedText: CharSequence = remember(value, visualTransformation) {
        visualTransformation.filter(AnnotatedString(value))
    }.text.text
    // For example, with label "Name", no focus and empty raw and transformed text, this is false
    // and `placeholderIsShown` is true. Focusing the field flips both.
    val labelIsShown: Boolean =
        label != null && (isFocused.value || value.isNotEmpty() || transformedText.isNotEmpty())
    // When a label exists this is the exact negation of `labelIsShown`, so the label appears in
    // exactly one of the two spots. Without a label both flags are false.
    val placeholderIsShown: Boolean =
        label != null && !isFocused.value && value.isEmpty() && transformedText.isEmpty()
    // the overlay shows the placeholder, or the label while it stands in for an empty field
    val overlayShown: Boolean =
        value.isEmpty() && transformedText.isEmpty() && placeholder != null || placeholderIsShown
    // Only the alpha animates, so the caption keeps its space at 0 and the field does not jump
    // when the label appears.
    val labelAlpha: State<Float> = animateFloatAsState(if (labelIsShown) 1f else 0f)
    // The error colour needs both a non-empty error and an active field. An empty error string
    // keeps the secondary colour.
    val textColor: Color = if (!error.isNullOrEmpty() && active) {
        YooTheme.Instance.colors.error
    } else {
        YooTheme.Instance.colors.text.secondary
    }

    Column(
        modifier = modifier
            .testTag("TextInputView.root")
            .bringIntoViewRequester(bringIntoViewRequester)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
        ) {
            // The weight gives the text column all the width left after the fixed-size action box.
            Column(modifier = Modifier.weight(1f)) {
                // Composed even when `label` is null, with an empty string, and only faded, so the
                // caption row is always part of the layout.
                Text(
                    modifier = Modifier.alpha(labelAlpha.value),
                    text = label ?: "",
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = YooTheme.Instance.typography.caption,
                )

                // The overlay is stacked on the field with the same vertical padding and the body
                // style, so placeholder text sits where typed text will appear.
                Box {
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .testTag("TextInputView.field")
                            .fillMaxWidth()
                            .onFocusChanged { focusState ->
                                isFocused.value = focusState.hasFocus
                                // The local flag is set before the caller is notified, so both see
                                // the same focus state.
                                onFocusChangedListener.invoke(focusState.hasFocus)
                            }
                            .onFocusEvent { focusState ->
                                if (focusState.hasFocus) {
                                    // A new coroutine is launched for each focus event that has
                                    // focus. It waits 300 ms before requesting the scroll.
                                    scope.launch {
                                        delay(300)
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                }
                            }
                            .padding(vertical = YooTheme.Instance.dimens.spaceXS),
                        enabled = active,
                        readOnly = false,
                        textStyle = YooTheme.Instance.typography.body.copy(
                            color = if (active) YooTheme.Instance.colors.text.primary else YooTheme.Instance.colors.text.secondary
                        ),
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = singleLine,
                        maxLines = maxLines,
                        visualTransformation = visualTransformation,
                        cursorBrush = SolidColor(YooTheme.Instance.colors.tint),
                    )

                    androidx.compose.animation.AnimatedVisibility(
                        visible = overlayShown,
                        enter = fadeIn(spring(stiffness = 1500f)),
                        exit = fadeOut(spring(stiffness = 1500f)),
                    ) {
                        // The label stands in when `placeholderIsShown`; otherwise the placeholder
                        // is shown. The empty-string fallback covers a null label or placeholder.
                        Text(
                            text = (if (placeholderIsShown) label else placeholder) ?: "",
                            modifier = Modifier
                                .padding(vertical = YooTheme.Instance.dimens.spaceXS),
                            color = YooTheme.Instance.colors.text.secondary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = YooTheme.Instance.typography.body,
                        )
                    }
                }
            }

            Box(
                modifier = Modifier
                    .padding(start = YooTheme.Instance.dimens.spaceS, bottom = YooTheme.Instance.dimens.spaceXS)
                    .size(YooTheme.Instance.dimens.iconSize)
            ) {
                // The box is sized even when empty, so the text column's width stays the same
                // whether or not the icon is shown.
                if (active) {
                    // A non-null predicate from `actionOptions` fully replaces the default rule.
                    // The default shows the icon only when the text is non-empty, the field is
                    // focused and `hideClear` is false.
                    val actionShown: Boolean = actionOptions?.predicate?.invoke()
                        ?: (value.isNotEmpty() && isFocused.value && !hideClear)
                    if (actionShown) {
                        RippleTheme(RippleType.Colored) {
                            // Falls back to the cross icon, which matches the default clearing
                            // behaviour below.
                            val painter: Painter = actionOptions?.painter ?: painterResource(R.drawable.ic_cross)
                            val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
                            Icon(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier
                                    .testTag("TextInputView.action")
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = ripple(bounded = false),
                                        enabled = active,
                                        onClick = {
                                            val onClick = actionOptions?.onClick
                                            if (onClick != null) {
                                                // A custom handler replaces clearing entirely, so
                                                // the text is left untouched when `onClick` is
                                                // supplied.
                                                onClick.invoke()
                                            } else {
                                                // Clearing goes through the caller's callback like
                                                // any other edit.
                                                onValueChange("")
                                            }
                                        },
                                    ),
                                tint = YooTheme.Instance.colors.tint,
                            )
                        }
                    }
                }
            }
        }

        // The box keeps a fixed 2 dp height and centres the line, so switching between 1 dp and 2
        // dp does not move the message below.
        Box(
            modifier = Modifier.height(2.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The branch order sets precedence: an inactive field is neutral even with an error,
            // and an error outranks the focus tint.
            val lineColor: Color = when {
                !active -> YooTheme.Instance.colors.neutral
                !error.isNullOrEmpty() -> YooTheme.Instance.colors.error
                isFocused.value -> YooTheme.Instance.colors.tint
                else -> YooTheme.Instance.colors.neutral
            }
            // The line is thicker only while focused, whatever its colour.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isFocused.value) 2.dp else 1.dp)
                    .background(lineColor)
            )
        }

        // Placed after the underline, so the error or hint sits below it.
        BottomMessage(error, hint, active)
    }
}

/**
 * An error, even an empty one, takes precedence over the hint, and nothing is composed when both
 * are null. When the field is inactive the chosen text is composed empty, so the line keeps its
 * space while showing nothing.
 */
@Composable
private fun BottomMessage(
    error: String?,
    hint: String?,
    active: Boolean,
) {
    // Only a null check, so an empty error string still hides the hint.
    if (error != null) {
        Text(
            text = if (active)
                error else "",
            modifier = Modifier
                .testTag("TextInputView.error")
                .padding(top = YooTheme.Instance.dimens.spaceXS),
            color = YooTheme.Instance.colors.error,
            style = YooTheme.Instance.typography.caption
        )
    } else if (hint != null) {
        // Unlike the error line, the hint has no test tag and uses the secondary text colour.
        Text(
            text = if (active)
                hint else "",
            modifier = Modifier
                .padding(top = YooTheme.Instance.dimens.spaceXS),
            color = YooTheme.Instance.colors.text.secondary,
            style = YooTheme.Instance.typography.caption
        )
    }
}
