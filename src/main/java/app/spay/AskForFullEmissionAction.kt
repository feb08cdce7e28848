/*
 * Immutable action holding a screen mode, an optional auth result and a token-renew flag.
 */
package app.spay

internal data class AskForFullEmissionAction(
    val mode: ScreenActions,
    val authResult: RegistrationViewModelF?,
    val isTokenRenewNeeded: Boolean,
) : AbstractStub() {

    override fun hashCode(): Int {
        // Null authResult counts as 0; e.g. mode hash 2, null authResult and true give 1923.
        val result = mode.hashCode() * 31 + (authResult?.hashCode() ?: 0)
        return result * 31 + if (isTokenRenewNeeded) 1 else 0
    }

    override fun toString(): String =
        "AskForFullEmission(mode=$mode, authResult=$authResult, isTokenRenewNeeded=$isTokenRenewNeeded)"
}
