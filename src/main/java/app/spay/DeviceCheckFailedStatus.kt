package app.spay

/** The device check failed for the given parameters. */
data class DeviceCheckFailedStatus(val notPassedDeviceParams: LinkedHashMap<Any?, Any?>) : SpayBaseModel()
