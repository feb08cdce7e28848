/*
 * Stage pairing a mode with an optional auth result; a non-null auth result marks token renewal as
 * needed.
 */
package app.spay

data class AskForFullEmission(
    val mode: ScreenActions,
    val authResult: RegistrationViewModelF?
) : Stage() {
    val isTokenRenewNeeded: Boolean = authResult != null

    override fun hashCode(): Int {
        val result = mode.hashCode() * 31 + (authResult?.hashCode() ?: 0)
        // With authResult null, the result is mode.hashCode() * 961 plus zero.
        return result * 31 + (if (isTokenRenewNeeded) 1 else 0)
    }

    override fun toString(): String =
        "AskForFullEmission(mode=$mode, authResult=$authResult, isTokenRenewNeeded=$isTokenRenewNeeded)"
}
