package app.spay

/** A text to show: plain (TextContent) or a string resource with arguments (Amount); UiTextResolver resolves it. */
interface ConfirmWrongCodeDescription
