/*
 * Registers the device's first push token with the backend from a WorkManager job. doWork checks
 * stored prefs, then getInitialPushToken fetches a token from Firebase Messaging or, without GMS,
 * from the Huawei config, saves it into PreferenceStorage and waits on a latch. The token goes out
 * through AuthRepository with the platform taken from the same GMS check, and needSendPushToken
 * tracks whether a send is still owed.
 */
package ru.cynetro.vseinstrumenti.data.push

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CountDownLatch
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiAGConnectServicesConfigImpl
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.data.repo.Platform

class InitialPushTokenWorker(
    val context: Context,
    private val params: WorkerParameters,
    private val authRepository: AuthRepository,
    val preferenceStorage: PreferenceStorage
) : Worker(context, params) {

    companion object {
        const val TAG = "InitialPushTokenWorker"

        const val BACKOFF_DELAY = 30L
    }

    /**
     * Makes the async lookups blocking: each branch ends by counting the latch down, and await
     * both waits for that and makes the written token visible on this thread. An interrupted wait
     * returns null.
     */
    private fun getInitialPushToken(): String? {
        var token: String? = null
        val countDownLatch = CountDownLatch(1)
        if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(context)) {
            // The listener runs on the main thread by default while doWork runs on a background
            // thread, so the await below cannot block it.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                token = if (tokenTask.isSuccessful) tokenTask.result else null
                Log.i(TAG, "got gms token: $token")
                if (tokenTask.exception != null) {
                    FirebaseCrashlytics.getInstance().recordException(tokenTask.exception!!)
                }
                preferenceStorage.firebasePushToken = token
                countDownLatch.countDown()
            }
        } else {
            // On an exception the token stays null, and that null is still saved before the latch
            // is released.
            object : Thread() {
                override fun run() {
                    try {
                        token = HuaweiAGConnectServicesConfigImpl.getInstance().getString(
                            context,
                            "client/app_id"
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "get token failed, $e")
                    }
                    Log.i(TAG, "got hms token: $token")
                    preferenceStorage.huaweiPushToken = token
                    countDownLatch.countDown()
                }
            }.start()
        }
        try {
            countDownLatch.await()
        } catch (ex: InterruptedException) {
            return null
        }
        return token
    }

    /**
     * Uses the same GMS check as getInitialPushToken, so the platform matches where the token came
     * from.
     */
    private fun getPlatform() = if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(context)) {
        Platform.ANDROID
    } else {
        Platform.HUAWEI
    }

    override fun doWork(): Result {
        if (!preferenceStorage.hasAnyToken() || preferenceStorage.regionId.isNullOrEmpty()) {
            return Result.failure()
        }
        val initialPushToken: String = getInitialPushToken() ?: return Result.failure()
        // The flag is cleared before sending and set back to true when the request throws or the
        // server answers with an unsuccessful response.
        preferenceStorage.needSendPushToken = false
        val response = try {
            authRepository.sendInitialPushToken(
                pushToken = initialPushToken,
                platform = getPlatform()
            ).execute()
        } catch (e: Exception) {
            // Restores the flag, then rethrows so WorkManager sees the job fail.
            preferenceStorage.needSendPushToken = true
            throw e
        }
        return if (response.isSuccessful) {
            Log.d(TAG, "success")
            Result.success()
        } else {
            Log.d(TAG, "failed")
            preferenceStorage.needSendPushToken = true
            Result.failure()
        }
    }
}
