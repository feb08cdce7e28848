/*
 * Supplies a clock aligned to the server, after init has run.
 */
package ru.evtatia.sdk.auth.serverTime

import org.threeten.bp.OffsetDateTime

interface ServerTimeRepository {
    suspend fun init()
    val currentDateTime: OffsetDateTime
    val currentTimeMillis: Long
}
