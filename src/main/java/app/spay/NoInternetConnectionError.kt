/*
 * Stage that carries the suspend call tied to a lost connection; its equality, hash and text are
 * based only on that call.
 */
package app.spay

internal data class NoInternetConnectionError(
    val caller: suspend () -> Any?
) : Stage() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoInternetConnectionError) return false

        // Function objects without their own equals compare by identity, so two errors match only
        // when they wrap the same caller instance.
        return caller == other.caller
    }

    override fun hashCode(): Int {
        return caller.hashCode()
    }

    override fun toString(): String {
        return "NoInternetConnectionError(caller=$caller)"
    }
}
