/*
 * Action carrying a device check status. Equality and hashing use that status alone, and its text
 * form is labelled HandleDeviceCheck.
 */
package app.spay

class HandleDeviceCheckAction(
    val deviceCheckStatus: SpayBaseModel,
) : AbstractStub() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HandleDeviceCheckAction) return false
        if (deviceCheckStatus != other.deviceCheckStatus) return false
        return true
    }

    override fun hashCode(): Int = deviceCheckStatus.hashCode()

    override fun toString(): String = "HandleDeviceCheck(deviceCheckStatus=$deviceCheckStatus)"
}
