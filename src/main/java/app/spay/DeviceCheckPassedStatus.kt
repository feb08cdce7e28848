package app.spay

/** The device check passed. */
object DeviceCheckPassedStatus : SpayBaseModel()
