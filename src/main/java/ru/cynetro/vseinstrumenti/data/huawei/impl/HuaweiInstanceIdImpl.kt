/*
 * Supplies a HuaweiInstanceId that keeps the given Context, never calls an added listener and
 * yields no token.
 */
package ru.cynetro.vseinstrumenti.data.huawei.impl

import android.content.Context
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiInstanceId

class HuaweiInstanceIdImpl(val context: Context): HuaweiInstanceId {

    companion object {
        @JvmStatic
        fun getInstance(context: Context): HuaweiInstanceId {
            return HuaweiInstanceIdImpl(context)
        }
    }

    override fun addOnSuccessListener(listener: (String) -> Unit) {}

    /**
     * Returns null for every appId, so callers must handle a missing token.
     */
    override fun getToken(appId: String): String? {
        return null
    }
}
