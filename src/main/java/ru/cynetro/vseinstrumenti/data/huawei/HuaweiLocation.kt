/*
 * Sets up fused location settings with a callback that receives Location values, and starts or
 * stops location updates.
 */
package ru.cynetro.vseinstrumenti.data.huawei

import android.content.Context
import android.location.Location

interface HuaweiLocation {
    fun setupFusedLocationSettings(
        context: Context,
        callback: (Location) -> Unit
    )

    fun requestLocationUpdates()

    fun removeLocationUpdates()
}
