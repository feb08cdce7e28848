/*
 * The kit's buttons for Kotlin callers: the filled button with progress hands on to
 * ProgressButton.java and the flat ones to FlatButton.java (decompiled Kotlin statics), with the
 * current composer.
 */
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.RippleType
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors

/** The filled accent button; [loading] shows a progress in place of the text. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) = ProgressButton.progressButton(text, modifier, ButtonDefaults.buttonColors(backgroundColor = YooTheme.Instance.colors.tint, contentColor = YooTheme.Instance.colors.onTint), loading, enabled, RippleType.Colored, onClick, currentComposer, 0, 0)

/** The flat button of a secondary action. */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) = FlatButton.flatButton(text, modifier, ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = YooTheme.Instance.colors.tint), enabled, RippleType.Colored, onClick, currentComposer, 0, 0)

/** A button that is only its text. */
@Composable
fun TextButtonView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) = FlatButton.flatButton(text, modifier, ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = YooTheme.Instance.colors.tint), enabled, RippleType.Colored, onClick, currentComposer, 0, 0)
