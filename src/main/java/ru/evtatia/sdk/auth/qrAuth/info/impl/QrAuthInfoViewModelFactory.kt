/*
 * Builds the view model for the QR authentication info screen by handing c a feature name and two
 * builders: one makes a Feature that starts in the loading state, the other makes
 * QrAuthInfoBusinessLogic from three dependency values plus the injected interactor.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature

internal class QrAuthInfoViewModelFactory(
    private val interactor: QrAuthInfoInteractor
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; whatever c returns is cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = c(
        FEATURE_NAME,
        { dependencies ->
            // Starts in the loading state and shows it through the dependencies
            Feature(QrAuthInfo.State.Loading) {
                d { dependencies.b()(c()) }
            }
        },
        { dependencies ->
            QrAuthInfoBusinessLogic(dependencies.b(), dependencies.a(), dependencies.c(), interactor)
        }
    ) as T

    companion object {
        private const val FEATURE_NAME = "QrAuthInfo"
    }
}
