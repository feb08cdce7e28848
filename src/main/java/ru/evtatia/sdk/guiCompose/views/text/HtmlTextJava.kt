/*
 * Java view of ClickableHtmlText: the Java callers (decompiled Kotlin) pass the overflow as its
 * packed value, which a Kotlin name can only take under a fixed JVM name.
 */
@file:JvmName("HtmlTextJava")

package ru.evtatia.sdk.guiCompose.views.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
@JvmName("HtmlText")
fun htmlTextForJava(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int?,
    overflow: TextOverflow,
    onUrlClick: ((String) -> Unit)?
) = ClickableHtmlText(modifier, text, style, maxLines, overflow, onUrlClick)
