/*
 * A Stage holding the OTP confirmation state and timer time; its toString uses the name
 * OneTimePassword.
 */
package app.spay

data class OneTimePasswordState(val state: ConfirmWrongCodeParams, val timerTime: Long) : Stage() {
    override fun toString(): String = "OneTimePassword(state=$state, timerTime=$timerTime)"
}
