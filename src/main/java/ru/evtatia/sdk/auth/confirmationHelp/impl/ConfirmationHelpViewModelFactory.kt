package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.Feature

/**
 * create never checks modelClass, so every request gets the object built from this feature's state
 * and logic, whatever class was asked for.
 */
class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_NAME = "ConfirmationHelp"
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val factory = c(
            FEATURE_NAME,

            { scope ->
                Feature(ConfirmationHelp.State.Content) { outputs ->
                    // Waits for the next action produced from the current state
                    d(outputs) {
                        scope.b().invoke(outputs.c())
                    }
                }
            },

            { scope ->
                ConfirmationHelpBusinessLogic(scope.a(), scope.c())
            }
        )

        // The cast is unchecked because of erasure, so a wrong requested type fails at the
        // caller's use, not here.
        @Suppress("UNCHECKED_CAST")
        return factory as T
    }
}
