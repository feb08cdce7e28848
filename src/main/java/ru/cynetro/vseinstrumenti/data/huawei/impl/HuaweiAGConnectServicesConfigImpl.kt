/*
 * Provides the services-config lookup. getInstance returns a new instance on each call, and
 * getString returns null for every param and Context.
 */
package ru.cynetro.vseinstrumenti.data.huawei.impl

import android.content.Context
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiAGConnectServicesConfig

class HuaweiAGConnectServicesConfigImpl: HuaweiAGConnectServicesConfig {

    companion object {
        @JvmStatic
        fun getInstance(): HuaweiAGConnectServicesConfig {
            return HuaweiAGConnectServicesConfigImpl()
        }
    }

    override fun getString(context: Context, param: String): String? {
        return null
    }
}
