/*
 * Kotlin view of the top-level functions that PostpayComposables.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import com.zenderia.ui.foundation.icons.Icons

@Composable
fun clickableLinkText(onLinkClick: (String) -> Unit): AnnotatedString =
    PostpayComposables.clickableLinkText(onLinkClick, currentComposer, 0)

@Composable
fun PostpayActionCard(
    modifier: Modifier = Modifier,
    image: Painter,
    title: String,
    text: AnnotatedString,
    buttonText: String,
    icon: Icons?,
    onClick: () -> Unit
) = PostpayComposables.PostpayActionCard(modifier, image, title, text, buttonText, icon, onClick, currentComposer, 0, 0)
