/*
 * Kotlin view of the list item composables that ListItemsCommonKt.java and
 * ListItemsLeftElementsKt.java hold as Java statics (decompiled Kotlin): Kotlin callers use these
 * names, and each one hands on to the static with the current composer. A null argument stands for
 * the parameter's default.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The title line; [isTitleContainer] allows two lines, [htmlTextEnabled] renders HTML. */
@Composable
internal fun listItemTitleText(
    text: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.PRIMARY,
    color: Color? = null,
    isTitleContainer: Boolean = false,
    htmlTextEnabled: Boolean = false
) = ListItemsCommonKt.ListItemTitleText(text, modifier, textType, color, isTitleContainer, htmlTextEnabled, currentComposer, 0, 0)

/** The subtitle line; [isSubtitleContainer] allows two lines, [htmlTextEnabled] renders HTML. */
@Composable
internal fun listItemSubtitleText(
    text: String,
    modifier: Modifier = Modifier,
    textType: TextType = TextType.SECONDARY,
    color: Color? = null,
    isSubtitleContainer: Boolean = false,
    htmlTextEnabled: Boolean = false
) = ListItemsCommonKt.ListItemSubtitleText(text, modifier, textType, color, isSubtitleContainer, htmlTextEnabled, currentComposer, 0, 0)

/** The divider at the bottom of the item's box. */
@Composable
internal fun BoxScope.ListItemDivider() = ListItemsCommonKt.ListItemDivider(this, currentComposer, 0)

/** The leading element: its icon, image or value. */
@Composable
internal fun leftElementView(element: LeftElement, enabled: Boolean, isSecondary: Boolean) =
    ListItemsLeftElementsKt.View(element, enabled, isSecondary, currentComposer, 0, 0)
