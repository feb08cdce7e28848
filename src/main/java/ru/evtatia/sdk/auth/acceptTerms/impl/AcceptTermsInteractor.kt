package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms

/**
 * Interactor of the accept terms feature.
 */
internal interface AcceptTermsInteractor {
    /**
     * Accepts the terms in the enrollment process.
     *
     * @param processId The ID of the enrollment process.
     * @return The resulting action.
     */
    suspend fun acceptTerms(processId: String): AcceptTerms.Action
}
