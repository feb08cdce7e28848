/*
 * Supplies a HuaweiGlobalEnvSettingUtil that reports GMS as present and HMS as absent for any
 * Context, and whose copy methods leave the clipboard untouched.
 */
package ru.cynetro.vseinstrumenti.data.huawei.impl

import android.content.ClipboardManager
import android.content.Context
import ru.cynetro.vseinstrumenti.data.huawei.HuaweiGlobalEnvSettingUtil

class HuaweiGlobalEnvSettingUtilImpl: HuaweiGlobalEnvSettingUtil {

    companion object {
        @JvmStatic
        fun getInstance(): HuaweiGlobalEnvSettingUtil {
            return HuaweiGlobalEnvSettingUtilImpl()
        }
    }

    /**
     * Returns true for every context, so checks that choose between the two services take the GMS
     * branch.
     */
    override fun isGms(context: Context): Boolean {
        return true
    }

    override fun isHms(context: Context): Boolean {
        return false
    }

    override fun copyPushToken(clipboardManager: ClipboardManager, context: Context) {}

    override fun copyInstanceId(clipboardManager: ClipboardManager, context: Context) {}

    override fun copyAuthToken(clipboardManager: ClipboardManager, context: Context) {}
}
