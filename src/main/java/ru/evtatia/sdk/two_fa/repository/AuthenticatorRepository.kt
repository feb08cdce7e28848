/*
 * Declares suspending two-factor operations: reading an auth process context, listing active
 * sessions of chosen types, starting a session and checking a secret, each reporting failure
 * through Result.
 */
package ru.evtatia.sdk.two_fa.repository

import ru.evtatia.sdk.two_fa.domain.ActiveSession
import ru.evtatia.sdk.two_fa.domain.ActiveSessionType
import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.Session
import ru.evtatia.sdk.two_fa.domain.SessionType

interface AuthenticatorRepository {
    suspend fun getAuthContext(authProcessId: String): Result<AuthContext>

    suspend fun getAuthSessionList(sessionTypes: List<ActiveSessionType>): Result<List<ActiveSession>>

    suspend fun startAuthSession(authProcessId: String, type: SessionType): Result<Session>

    /**
     * The secret is checked against the process id, and success yields a plain String rather than
     * a domain type.
     */
    suspend fun checkAuthSession(authProcessId: String, secret: String): Result<String>
}
