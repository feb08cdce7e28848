/*
 * Sends MigrationWhyMigrateScreenAuthorization to the shared AnalyticsLogger once, when an
 * instance is constructed, rather than per action.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.MigrationWhyMigrateScreenAuthorization
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration

class HardMigrationAnalyticsLogger(
    analyticsLogger: AnalyticsLogger
) : HardMigration.AnalyticsLogger {
    init {
        // Runs in the constructor, so each new instance logs the screen event again.
        analyticsLogger.onNewEvent(MigrationWhyMigrateScreenAuthorization)
    }

    override fun invoke(state: HardMigration.State, action: HardMigration.Action) {
    }

}
