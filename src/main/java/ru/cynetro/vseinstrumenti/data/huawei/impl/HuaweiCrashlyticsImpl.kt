/*
 * Supplies a HuaweiCrashlytics that discards every exception and ignores the collection switch, so
 * nothing is recorded whether isEnabled is true or false.
 */
package ru.cynetro.vseinstrumenti.data.huawei.impl

import ru.cynetro.vseinstrumenti.data.huawei.HuaweiCrashlytics

class HuaweiCrashlyticsImpl: HuaweiCrashlytics {

    companion object {
        @JvmStatic
        fun getInstance(): HuaweiCrashlytics {
            return HuaweiCrashlyticsImpl()
        }
    }

    override fun recordException(error: Throwable) {}

    override fun enableCrashCollection(isEnabled: Boolean) {}
}
