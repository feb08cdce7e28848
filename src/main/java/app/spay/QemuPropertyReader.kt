package app.spay

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method

import logging.SdkLogger

internal class QemuPropertyReader {

    var getSystemPropertyMethod: Method? = null
    var useFallback = false

    fun getQemuProperty(): String {
        if (!useFallback) {
            try {
                // Reflection lookup is cached after the first successful resolve.
                if (getSystemPropertyMethod == null) {
                    getSystemPropertyMethod = Class.forName("android.os.SystemProperties").getMethod(
                        "get",
                        String::class.java, String::class.java
                    )
                }
                // A null property value is reported as an empty string.
                return getSystemPropertyMethod!!.invoke(null, "ro.kernel.qemu", "") as String?
                    ?: ""
            } catch (e: Exception) { // Failed to invoke SystemProperties.get
                SdkLogger.tag("GET PROPERTIES EXCEPTION").log(e.toString())
                getSystemPropertyMethod = null
                useFallback = true // Use shell command
            }
        }
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("getprop \"ro.kernel.qemu\" \"\"")
            return BufferedReader(InputStreamReader(process.inputStream)).readLine()
        } catch (ex: IOException) { // Failed to run command
            SdkLogger.tag("GET PROPERTIES EXCEPTION").log(ex.toString())
        } finally {
            // The process is destroyed whether or not reading succeeded.
            process?.destroy()
        }
        // An IOException from the command yields an empty string.
        return ""
    }
}
