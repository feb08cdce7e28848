package ru.cynetro.vseinstrumenti.data.huawei.impl

import android.content.Context
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiInstanceId
import v9.l_2

class HuaweiInstanceIdImpl(val context: Context): HuaweiInstanceId {

    companion object {
        @JvmStatic
        fun getInstance(context: Context): HuaweiInstanceId {
            return HuaweiInstanceIdImpl(context)
        }
    }

    override fun addOnSuccessListener(listener: l_2) {}

    /**
     * This returns null for every appId, so callers must handle a missing token. This class never
     * invokes the listener.
     */
    override fun getToken(appId: String): String? {
        return null
    }
}
