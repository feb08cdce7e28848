/*
 * Supplies a HuaweiLocation whose setup, request and removal do nothing: the callback never runs,
 * so no Location arrives, and the calls may come in any order.
 */
package ru.cynetro.vseinstrumenti.data.huawei.impl

import android.content.Context
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiLocation
import android.location.Location

class HuaweiLocationImpl: HuaweiLocation {

    companion object {
        @JvmStatic
        fun getInstance(): HuaweiLocation {
            return HuaweiLocationImpl()
        }
    }

    override fun setupFusedLocationSettings(context: Context, callback: (Location) -> Unit) {}

    override fun requestLocationUpdates() {}

    override fun removeLocationUpdates() {}
}
