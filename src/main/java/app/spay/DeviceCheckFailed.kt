/*
 * Stage holding device parameters that did not pass, printed by toString as DeviceFailedCheck.
 */
package app.spay

import java.util.LinkedHashMap

data class DeviceCheckFailed(
    val notPassedDeviceParams: LinkedHashMap<Any?, Any?>
) : Stage() {

    override fun toString(): String = "DeviceFailedCheck(notPassedDeviceParams=$notPassedDeviceParams)"
}
