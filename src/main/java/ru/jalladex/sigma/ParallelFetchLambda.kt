package ru.jalladex.sigma

import app.remoteconfig.SigmaManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Starts the three repository updates concurrently in the given scope and waits for all of them.
internal suspend fun SigmaManager.parallelFetch(scope: CoroutineScope) {
    // If any update fails, awaitAll rethrows that failure at once instead of waiting for the
    // remaining updates.
    awaitAll(
        scope.async { userPropertiesEditor.applyUpdater() },
        scope.async { configRepository.fetch() },
        scope.async { featureFlagRepository.update() }
    )
}
