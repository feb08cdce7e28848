/*
 * Reports whether free space on the volume holding the app data directory has fallen to a small
 * threshold, and sends a not-enough-memory broadcast when it has.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager

import kotlin.math.pow

import kotlin.math.log

import ru.cynetro.vseinstrumenti.extensions.sendNotEnoughMemoryBroadcast

object StorageUtils {

    private fun getFreeSpaceGb(context: Context): Double? {
        return try {
            val storageManager =
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

            val storageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val freeSpaceInBytes = storageStatsManager.getFreeBytes(
                storageManager.getUuidForPath(Environment.getDataDirectory())
            )

            // Free bytes are divided by the cube of the chosen representation's base; any
            // exception from the system services or the arithmetic gives null, which isLowStorage
            // treats as not low.
            val base = getSizeRepresentation(freeSpaceInBytes).base
            freeSpaceInBytes.toDouble() / (base * base * base)
        } catch (t: Throwable) {
            null
        }
    }

    private fun getSizeRepresentation(sizeBytes: Long): SizeRepresentation {
        // Returns Binary when bytes over 1024 cubed is an exact power of two: 4 * 1024^3 gives
        // log2 of 2, fraction 0, while 5 * 1024^3 gives about 2.32.
        return if ((log(sizeBytes / 1024.0.pow(3.0), 2.0) % 1.0) == 0.0) {
            SizeRepresentation.Binary
        } else SizeRepresentation.Decimal
    }

    fun isLowStorage(context: Context): Boolean {
        val result = getFreeSpaceGb(context)?.let { memoryGb ->
            memoryGb <= 0.0625
        } ?: false
        if (result) context.sendNotEnoughMemoryBroadcast()
        return result
    }
}
