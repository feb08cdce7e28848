/*
 * Event carrying a token revoke result; toString prints it as HandleRevokeTokenResult.
 */
package app.spay

data class RevokeTokenResultEvent(val result: ActionBlockBinding) : AbstractStub() {
    override fun toString(): String = "HandleRevokeTokenResult(result=$result)"
}
