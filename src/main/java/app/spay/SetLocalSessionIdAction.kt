/*
 * Action carrying a local session id string. Two instances are equal, and hash alike, exactly when
 * their id strings are equal. toString prints the id in full.
 */
package app.spay

class SetLocalSessionIdAction(
  @JvmField val localSessionId: String,
) : AbstractStub() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is SetLocalSessionIdAction) {
            return false
        } else if (!(localSessionId == other.localSessionId)) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int = localSessionId.hashCode()

    override fun toString(): String = "SetLocalSessionId(localSessionId=$localSessionId)"
}
