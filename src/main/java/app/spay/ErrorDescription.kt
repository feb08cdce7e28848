package app.spay

/** An error stage that shows its message to the user. */
data class ErrorDescription(val msg: String) : Stage()
