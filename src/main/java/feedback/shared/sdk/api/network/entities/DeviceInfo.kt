package feedback.shared.sdk.api.network.entities

import android.os.Build
import java.util.Locale

/** The device the answers come from, sent with them. */
data class DeviceInfo(
    val os: String,
    val osVersion: String,
    val model: String,
    val vendor: String,
    val language: String
) {
    companion object {
        fun build(): DeviceInfo =
            DeviceInfo("android", Build.VERSION.RELEASE ?: "", Build.MODEL ?: "", Build.MANUFACTURER ?: "", Locale.getDefault().language)
    }
}
