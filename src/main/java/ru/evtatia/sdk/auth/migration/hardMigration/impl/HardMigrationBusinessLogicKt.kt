/*
 * Maps a migration command's result to the next hard-migration action. A success response becomes
 * MigrationSuccess carrying its process, and a failure becomes ShowFailure with the failure value.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse

internal fun migrationTransform(
    result: Result<MigrationResponse>
): HardMigration.Action = when (result) {
    is Result.Success -> when (val response = result.value) {
        is MigrationSuccessResponse -> {
            HardMigration.Action.MigrationSuccess(
                response.process
            )
        }
    }

    is Result.Fail -> HardMigration.Action.ShowFailure(result.value)
}
