/*
 * Supplies a HuaweiAppUpdate whose update check and callback release both do nothing, so no update
 * is offered and release may be called in any order.
 */
package ru.cynetro.vseinstrumenti.data.huawei.impl

import android.content.Context
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiAppUpdate
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage

class HuaweiAppUpdateImpl: HuaweiAppUpdate {

    companion object {
        @JvmStatic
        fun getInstance(): HuaweiAppUpdate {
            return HuaweiAppUpdateImpl()
        }
    }

    override fun checkAppUpdate(context: Context, preferenceStorage: PreferenceStorage) {}

    override fun releaseCallback() {}
}
