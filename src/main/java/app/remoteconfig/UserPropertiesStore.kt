/*
 * Keeps id-type user properties in a map keyed by each Properties entry's propertyName and
 * converts them into a SigmaUserProperties value. Setting the same id again replaces the earlier
 * value, so each key holds at most one entry.
 */
package app.remoteconfig

import ru.jalladex.sigma.models.entities.PropertyData
import ru.jalladex.sigma.models.entities.SigmaUserProperties
import ru.jalladex.sigma.models.utils.Properties

class UserPropertiesStore(
    private val properties: MutableMap<String, PropertyData> = mutableMapOf(),
) : UserPropertiesWriter {
    override fun setUserId(userId: String) {
        properties[Properties.USER_ID.propertyName] = PropertyData(userId)
    }

    override fun setDeviceId(deviceId: String) {
        properties[Properties.DEVICE_ID.propertyName] = PropertyData(deviceId)
    }

    override fun setProfileId(profileId: String) {
        properties[Properties.PROFILE_ID.propertyName] = PropertyData(profileId)
    }

    /**
     * Builds a new list on every call; with the default mutableMapOf, entries come out in
     * first-insertion order, and an empty map yields an empty list.
     */
    fun toSigmaUserProperties(): SigmaUserProperties {
        return SigmaUserProperties(
            properties.map { (key, value) ->
                SigmaUserProperties.Property(key, value)
            },
        )
    }
}
