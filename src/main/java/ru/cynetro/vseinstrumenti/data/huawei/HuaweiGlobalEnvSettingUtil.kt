/*
 * Answers the isHms and isGms checks for a Context, and copies the instance ID, auth token or push
 * token through a ClipboardManager.
 */
package ru.cynetro.vseinstrumenti.data.huawei

import android.content.ClipboardManager
import android.content.Context

interface HuaweiGlobalEnvSettingUtil {
    fun isHms(context: Context): Boolean
    fun isGms(context: Context): Boolean
    fun copyInstanceId(clipboardManager: ClipboardManager, context: Context)
    fun copyAuthToken(clipboardManager: ClipboardManager, context: Context)
    fun copyPushToken(clipboardManager: ClipboardManager, context: Context)
}
