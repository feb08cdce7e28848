package ru.evtatia.sdk.auth.email.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature

class EmailEnterViewModelFactory(
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger
): ViewModelProvider.Factory {

    /**
     * modelClass is never read: the same built model is returned and cast unchecked to whatever
     * type was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return c(
            FEATURE_EMAIL_ENTER,
            { diScope ->
                Feature(EmailEnter.State.Content()) { builder ->
                    // Pushes the builder's current state to the state consumer
                    builder.d { diScope.b()(builder.c()) }
                }
            },
            { diScope ->
                EmailEnterBusinessLogic(
                    diScope.b(),
                    diScope.a(),
                    diScope.c(),
                    interactor,
                    analyticsLogger
                )
            }
        ) as T
    }

    companion object {
        private const val FEATURE_EMAIL_ENTER = "EmailEnter"
    }


}
