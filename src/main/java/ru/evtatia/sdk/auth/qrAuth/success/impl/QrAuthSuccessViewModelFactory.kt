/*
 * Builds the QrAuthSuccess view model for ViewModelProvider by passing c the feature name and two
 * builders: one makes a Feature that starts in the Content state, and the other makes a
 * QrAuthSuccessBusinessLogic from the dependencies.
 */
package ru.evtatia.sdk.auth.qrAuth.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature

internal class QrAuthSuccessViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is never read, so every request gets the same QrAuthSuccess setup, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = c(
        FEATURE_NAME,
        { deps ->
            Feature(QrAuthSuccess.State.Content) { output ->
                // Feeds the current output value into the business logic
                d(output) {
                    deps.b().invoke(output.c())
                }
            }
        },
        { deps -> QrAuthSuccessBusinessLogic(deps.a(), deps.c()) }
    ) as T

    companion object {
        private const val FEATURE_NAME = "QrAuthSuccess"
    }
}
