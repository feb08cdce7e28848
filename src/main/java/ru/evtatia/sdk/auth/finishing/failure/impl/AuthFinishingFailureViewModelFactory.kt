package ru.evtatia.sdk.auth.finishing.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature

internal class AuthFinishingFailureViewModelFactory(
    private val showSupportButton: Boolean
) : ViewModelProvider.Factory {

    /**
     * The result is cast to whatever T the provider asked for; the compiler cannot check that
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The feature is tagged by its name constant.
        return c(
            FEATURE_AUTH_FINISH_FAILURE,
            {
                // The initial state is Content, carrying the showSupportButton flag given to this
                // factory.
                Feature(AuthFinishingFailure.State.Content(showSupportButton)) {
                    d {
                        this@c.b().invoke(this.c())
                    }
                }
            },
            {
                AuthFinishingFailureBusinessLogic(this.a(), this.c())
            }
        ) as T
    }

    companion object {
        private const val FEATURE_AUTH_FINISH_FAILURE = "AuthFinishingFailure"
    }
}
