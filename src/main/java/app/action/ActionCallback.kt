package app.action

/**
 * A tap handler with no arguments, as the product card's label and snackbar params hold it.
 */
typealias ActionCallback = () -> Unit
