package ru.evtatia.sdk.auth.utils

import kotlinx.coroutines.delay

internal const val INIT_OPERATIONS_DELAY_MS = 300L
internal const val MAX_RETRY_COUNT = 5

/**
 * Helper function that executes block with 300ms delay.
 */
internal suspend fun <T> executeWithDelay(block: suspend () -> T): T {
    // The delay always runs before the block, so the block starts no sooner than 300 ms after the
    // call.
    delay(INIT_OPERATIONS_DELAY_MS)
    return block()
}
