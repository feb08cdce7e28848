package app.spay

/** Thrown when a screen reaches its view binding before it is created or after it is dropped. */
object BindingNotInitializedException : IllegalStateException("View binding is not initialized")
