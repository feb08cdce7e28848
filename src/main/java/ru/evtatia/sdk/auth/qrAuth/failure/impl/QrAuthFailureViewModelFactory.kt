/*
 * Builds the view model for the QR-authorization failure screen by passing a feature key and two
 * lambdas to c. The first lambda creates a Feature that starts in the Content state. The second
 * creates QrAuthFailureBusinessLogic from values taken from its argument.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature

internal class QrAuthFailureViewModelFactory :
    ViewModelProvider.Factory {

    /**
     * modelClass is never read: whatever c returns is cast to T, so callers must ask only for the
     * type c produces.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {

        val binding =
            c<
                    QrAuthFailureContract.State,
                    QrAuthFailureContract.Action,
                    QrAuthFailureContract.Effect>(
                FEATURE_QR_AUTH_FAILURE,
                { given ->
                    // Начальное состояние — контент; действие передаётся в бизнес-логику
                    Feature(QrAuthFailureContract.State.Content) {
                        d {
                            given.b().invoke(this.c())
                        }
                    }
                },
                { given ->
                    QrAuthFailureBusinessLogic(
                        given.a(),
                        given.c()
                    )
                }
            )

        return binding as T
    }

    companion object {
        /**
         * Feature key passed as the first argument to c.
         */
        private const val FEATURE_QR_AUTH_FAILURE = "QrAuthFailure"
    }
}
