package app.spay

/** The result of revoking the SDK's token: action() is what runs after it is reported. */
abstract class ActionBlockBinding {
    abstract fun action(): () -> Unit
}
