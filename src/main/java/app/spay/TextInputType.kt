package app.spay

/** Revoking the token failed; action() runs after the failure is reported. */
class TextInputType(private val onResult: () -> Unit) : ActionBlockBinding() {
    override fun action(): () -> Unit = onResult
}
