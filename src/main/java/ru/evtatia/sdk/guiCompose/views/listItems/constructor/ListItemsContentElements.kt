/*
 * Renders the text area of a list item from a TextContent. View picks the layout by variant.
 * Default draws one title through listItemTitleText. Large stacks the title above a subtitle. The
 * htmlTextEnabled flag is passed on unchanged to every text call.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.dimens

@Composable
internal fun View(
    textContent: TextContent,
    modifier: Modifier,
) {
    // The branches cover both TextContent subclasses, so a new subclass needs its own branch here.
    when (textContent) {
        is TextContent.Default -> DefaultContent(
            modifier = modifier,
            text = textContent.title,
            textType = textContent.titleType,
            htmlTextEnabled = textContent.htmlTextEnabled
        )
        is TextContent.Large -> LargeContent(
            modifier = modifier,
            title = textContent.title,
            subtitle = textContent.subtitle,
            textType = textContent.titleType,
            htmlTextEnabled = textContent.htmlTextEnabled
        )
    }
}

@Composable
private fun DefaultContent(
    text: String,
    modifier: Modifier,
    textType: TextType,
    htmlTextEnabled: Boolean
) {
    // The caller's modifier goes straight to the title, since nothing wraps it in this variant.
    listItemTitleText(
        text = text,
        textType = textType,
        modifier = modifier,
        isTitleContainer = true,
        htmlTextEnabled = htmlTextEnabled
    )
}

/**
 * The modifier is applied to the Column, not to the texts inside it.
 */
@Composable
private fun LargeContent(
    title: String,
    subtitle: String,
    modifier: Modifier,
    textType: TextType,
    htmlTextEnabled: Boolean
) {
    // Title above subtitle, separated by the theme spacing
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(YooTheme.Instance.dimens.spaceS)
    ) {
        // Only the title gets the caller's TextType; the subtitle call takes no text type.
        listItemTitleText(
            text = title,
            textType = textType,
            isTitleContainer = true,
            htmlTextEnabled = htmlTextEnabled
        )
        // The subtitle uses the same htmlTextEnabled flag as the title, so HTML is turned on or
        // off for both lines together.
        listItemSubtitleText(
            text = subtitle,
            isSubtitleContainer = true,
            htmlTextEnabled = htmlTextEnabled
        )
    }
}
