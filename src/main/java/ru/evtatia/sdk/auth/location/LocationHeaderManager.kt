package ru.evtatia.sdk.auth.location

import ru.evtatia.sdk.auth.LocationProvider

/** The headers that tell the account service where the device is. */
interface LocationHeaderManager {
    fun headers(): Map<String, String>
}

/** Reads the location of [LocationProvider.locationService]; none without one. */
internal class LocationHeaderManagerImpl : LocationHeaderManager {
    override fun headers(): Map<String, String> {
        val location = LocationProvider.locationService?.lastLocation() ?: return emptyMap()
        return mapOf("X-Geo-Location" to "${location.first},${location.second}")
    }
}
