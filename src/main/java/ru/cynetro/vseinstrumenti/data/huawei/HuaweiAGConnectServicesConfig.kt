/*
 * Looks up a named string setting for a Context; the result is nullable.
 */
package ru.cynetro.vseinstrumenti.data.huawei

import android.content.Context

interface HuaweiAGConnectServicesConfig {
    fun getString(context: Context, param: String): String?
}
