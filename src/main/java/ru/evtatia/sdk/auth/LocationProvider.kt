/*
 * Holds one process-wide LocationService, which stays null until initLocationService stores it,
 * and one header manager.
 */
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.location.LocationHeaderManager
import ru.evtatia.sdk.auth.location.LocationHeaderManagerImpl

object LocationProvider {

    var locationService: LocationService? = null
        private set

    fun initLocationService(locationService: LocationService) {
        this.locationService = locationService
    }

    fun provideLocationHeaderManager(): LocationHeaderManager = headerManager

    /**
     * Lazily creates the manager on the first provideLocationHeaderManager call, then returns that
     * same instance on every later call.
     */
    private val headerManager: LocationHeaderManager by lazy { LocationHeaderManagerImpl() }
}
