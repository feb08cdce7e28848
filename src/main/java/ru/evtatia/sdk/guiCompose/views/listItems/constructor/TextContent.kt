/*
 * Selects the content of a list item's text area: either a single title, or a title with a
 * subtitle.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

sealed class TextContent {

    data class Default(
        val title: String,
        val titleType: TextType,
        val htmlTextEnabled: Boolean
    ) : TextContent()

    data class Large(
        val title: String,
        val subtitle: String,
        val titleType: TextType,
        val htmlTextEnabled: Boolean
    ) : TextContent()
}
