/*
 * Registers a listener that receives a String, and reads a nullable token for an app ID.
 */
package ru.cynetro.vseinstrumenti.data.huawei

interface HuaweiInstanceId {
    fun addOnSuccessListener(
        listener: (String) -> Unit
    )
    fun getToken(appId: String): String?
}
