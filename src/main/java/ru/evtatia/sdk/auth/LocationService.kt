package ru.evtatia.sdk.auth

/** The host app's source of the device's location: its last (latitude, longitude), or null. */
fun interface LocationService {
    fun lastLocation(): Pair<Double, Double>?
}
