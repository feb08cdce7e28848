package app.spay

/** The order screen's mode when no other applies. */
object NoneMode : ScreenActions
