package app.remoteconfig

/**
 * The user properties an app may set for targeting.
 */
interface UserPropertiesWriter {
    fun setUserId(userId: String)

    fun setDeviceId(deviceId: String)

    fun setProfileId(profileId: String)
}
