/*
 * Collects device facts for feedback requests: a stable hashed device identifier, the active
 * connection's transport as a short label, and named device attributes written as query parameters
 * onto a caller's Uri.Builder. The three functions share no state and can be called in any order.
 */
package feedback.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import kotlin.math.sqrt

object DeviceUtils {

    /**
     * Joins the Build fields with ANDROID_ID, hashes the result with SHA-1, and turns that digest
     * into a name-based UUID. nameUUIDFromBytes applies MD5 and sets version 3. The same build and
     * ANDROID_ID therefore always give the same 36-character id.
     */
    fun getDeviceId(appContext: Context): String {
        val serial = Build.BOARD +
                Build.BRAND +
                Build.DEVICE +
                Build.DISPLAY +
                Build.HOST +
                Build.ID +
                Build.MANUFACTURER +
                Build.MODEL +
                Build.PRODUCT +
                Build.TAGS +
                Build.TYPE +
                Build.USER

        // ANDROID_ID can be null, and the constant fallback keeps the hash input non-null.
        val androidId = Settings.Secure.getString(
            appContext.contentResolver,
            Settings.Secure.ANDROID_ID
        ) ?: "23oiugsdfnmb23" // fallback if id is null

        val fullSerial = serial + androidId
        val digest = MessageDigest.getInstance("SHA-1")
        digest.update(fullSerial.encodeToByteArray())
        val uuid: UUID = UUID.nameUUIDFromBytes(digest.digest())
        return uuid.toString()
    }

    /**
     * The checks run in order: permission, then missing capabilities, then Wi-Fi, cellular and
     * Ethernet. A network reporting both Wi-Fi and cellular is therefore labelled "wifi".
     */
    fun getNetworkType(context: Context): String {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return "permission denied"
        }

        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no connection activeNetwork is null, getNetworkCapabilities then returns null, and
        // the result is "unknown".
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        return when {
            capabilities == null -> "unknown"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }


    /**
     * Appends one parameter per requested name, with that name as the key. Unrecognised names get
     * "nodata", and a repeated name is appended again.
     */
    fun appendDeviceParams(builder: Uri.Builder, params: Array<String>) {
        for(p in params) {
            val deviceData = when (p) {
                "os" -> "android${Build.VERSION.RELEASE}"
                "device" -> {
                    val metrics = Resources.getSystem().displayMetrics
                    val x: Float = metrics.widthPixels / metrics.xdpi
                    val y: Float = metrics.heightPixels / metrics.ydpi
                    // Computes the diagonal in inches from pixels over dpi on each axis. For
                    // example, 1080/400 = 2.7 and 2340/400 = 5.85 give sqrt(34.22 + 7.29) ≈ 6.44,
                    // which is below 6.8, so the result is "mobile".
                    val screenInches = sqrt(y.toDouble() * y + x * x)
                    if (screenInches >= 6.8) {
                        "tablet"
                    } else {
                        "mobile"
                    }
                }
                "deviceModel" -> Build.MODEL
                "deviceVendor" -> Build.MANUFACTURER
                "language" -> Locale.getDefault().isO3Language
                else -> "nodata"
            }
            builder.appendQueryParameter(p, deviceData)
        }
    }
}
