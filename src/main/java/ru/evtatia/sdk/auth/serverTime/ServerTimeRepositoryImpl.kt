/*
 * Keeps a millisecond offset between the server's Unix time and the local clock, set by init, and
 * adds it to the local clock in both time accessors. The offset is zero before init and after a
 * failed fetch.
 */
package ru.evtatia.sdk.auth.serverTime

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.core.CoreApiRepository

internal class ServerTimeRepositoryImpl(
    private val coreApiRepository: CoreApiRepository,
) : ServerTimeRepository {
    // Difference between the server clock and the local clock, in milliseconds
    private var timeOffsetMillis: Long = 0

    override suspend fun init() {
        when (val result = coreApiRepository.getUnixTime()) {
            is Result.Success -> {
                // Server time comes in seconds; e.g. 1000 s against a local 999500 ms gives an
                // offset of 500 ms.
                timeOffsetMillis = result.value.value * 1000 - System.currentTimeMillis()
            }

            is Result.Fail -> {
                // A failure also discards any offset from an earlier init.
                timeOffsetMillis = 0
            }
        }
    }

    override val currentDateTime: OffsetDateTime
        get() {
            val instant = Instant.ofEpochMilli(currentTimeMillis)
            val zone = ZoneOffset.UTC
            val date = instant.atZone(zone).toLocalDateTime()
            // Built from the UTC date-time, so the result always carries offset zero.
            return OffsetDateTime.of(date, zone)
        }

    override val currentTimeMillis: Long
        get() = System.currentTimeMillis() + timeOffsetMillis
}
