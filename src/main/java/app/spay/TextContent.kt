/*
 * Plain text variant of ConfirmWrongCodeDescription; toString prints it as Text(text=...).
 */
package app.spay

data class TextContent(val text: String) : ConfirmWrongCodeDescription {
    override fun toString(): String = "Text(text=$text)"
}
