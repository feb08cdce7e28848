/*
 * Reads the device advertising id from either Google Play services or Huawei HMS, running the
 * blocking client call on the supplied dispatcher. Each provider function yields null when the
 * user has limited ad tracking or when the lookup throws, logging the message under TAG.
 */
package ru.cynetro.vseinstrumenti.data.advertising

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

private const val TAG = "AdvID"
/**
 * preferGooglePlay selects exactly one provider, and there is no fallback to the other provider
 * when it returns null.
 */
suspend fun getAdvertisingId(context: Context, dispatcher: CoroutineDispatcher, preferGooglePlay: Boolean): String? {
    return try {
        if (preferGooglePlay) {
            getAdvertisingIdFromGooglePlay(context, dispatcher)
        } else {
            getAdvertisingIdFromHuawei(context, dispatcher)
        }
    } catch (e: Exception) {
        Log.e(TAG, "message: ${e.message}")
        null
    }
}

suspend fun getAdvertisingIdFromGooglePlay(context: Context, dispatcher: CoroutineDispatcher): String? = try {
    val adInfo = withContext(dispatcher) {
        AdvertisingIdClient.getAdvertisingIdInfo(context)
    }
    // Under limited ad tracking the id is withheld and null is returned rather than the reported
    // id.
    if (adInfo.isLimitAdTrackingEnabled) {
        null
    } else {
        adInfo.id
    }
} catch (e: Exception) {
    Log.e(TAG, "message: ${e.message}")
    null
}

suspend fun getAdvertisingIdFromHuawei(context: Context, dispatcher: CoroutineDispatcher): String? = try {
    val adInfo = withContext(dispatcher) {
        com.huawei.hms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context)
    }
    if (adInfo.isLimitAdTrackingEnabled) {
        null
    } else {
        adInfo.id
    }
} catch (e: Exception) {
    Log.e(TAG, "message: ${e.message}")
    null
}
