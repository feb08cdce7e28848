/*
 * Dagger factory that builds the CampaignManager from seven injected providers after two startup
 * checks. get() pulls each provider once and verifies that it is running in the expected process
 * and that the app id has the expected length. It throws FeedbackSdkException if either check
 * fails.
 */
package feedback.ui

import android.app.Application
import android.text.TextUtils
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import xyz.dramenia.ui.CampaignManager
import xyz.dramenia.ui.FeedbackSdkException
import xyz.dramenia.ui.LogMessage

class SdkFactory(
    private val module: EmptyHolder,
    private val applicationProvider: Provider<Application>, // 1
    private val appIdProvider: Provider<String>,            // 2
    private val optionsProvider: Provider<PlatformSettingsAdapter>,     // 3
    private val storageProvider: Provider<StyleAdapter>,    // 4
    private val prefsProvider: Provider<ListenerDelegate>,       // 5
    private val clientProvider: Provider<LogSink>, // 6
    private val metadataProvider: Provider<ActivityTracker2>   // 7
) : Factory<Any> {

    override fun get(): Any {
        val application = applicationProvider.get()
        val appId      = appIdProvider.get()
        val options = optionsProvider.get()
        val styleAdapter       = storageProvider.get()
        val deviceId    = prefsProvider.get()
        val device      = clientProvider.get()
        val metadata    = metadataProvider.get()

        // The expected process name is the package name plus the options' source label. With
        // package com.example.app and a label of :ui, the check passes only in process
        // com.example.app:ui.
        val expectedProcess = application.packageName + options.source.label
        val actualProcess = AppUtils.getProcessName(application)

        // TextUtils.equals treats a null process name as unequal, so an unknown process also
        // fails; the exception then carries an empty name.
        if (!TextUtils.equals(expectedProcess, actualProcess)) {
            throw FeedbackSdkException(
                LogMessage.LAUNCHED_WRONG_PROCESS,
                AppUtils.getProcessName(application).orEmpty(),
            )
        }

        // The app id must be exactly 25 characters. This is checked after the process, so a wrong
        // process is reported first.
        if (appId.length != 25) {
            throw FeedbackSdkException(LogMessage.APP_ID_IS_WRONG, appId)
        }

        val context = application.applicationContext

        return Preconditions.checkNotNullFromProvides(
            CampaignManager(
                context,
                appId,
                options,
                styleAdapter,
                deviceId,
                device,
                metadata
            )
        )
    }
}
