/*
 * Records exceptions with a crash reporter and turns crash collection on or off.
 */
package ru.cynetro.vseinstrumenti.data.huawei

interface HuaweiCrashlytics {

    fun recordException(error: Throwable)

    fun enableCrashCollection(isEnabled: Boolean)
}
