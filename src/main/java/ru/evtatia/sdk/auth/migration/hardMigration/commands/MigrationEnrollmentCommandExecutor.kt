/*
 * Builds an enrollment request from the command's processId and uid, sends it through the
 * repository, and hands the result to the command's transform. When the result is a success
 * holding a MigrationSuccessResponse with a non-null tmxSessionId, it first profiles that id and
 * stores it in resultData.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationEnrollmentRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.tmx.TmxProfiler

internal class MigrationEnrollmentCommandExecutor<ACTION>(
    private val migrationApiRepository: MigrationRepository,
    private val tmxProfiler: TmxProfiler,
    private val resultData: ResultData,
) : CommandExecutor<ACTION, MigrationEnrollmentCommand<ACTION>> {

    override suspend fun execute(command: MigrationEnrollmentCommand<ACTION>): ACTION {
        // processId is passed first here, the reverse of the command's field order.
        val enrollmentRequest = MigrationEnrollmentRequest(command.processId, command.uid)
        val result = migrationApiRepository.migration(enrollmentRequest)
        if (result is Result.Success) {
            (result.value as? MigrationSuccessResponse)?.tmxSessionId?.let { tmxSessionId ->
                tmxProfiler.profile(tmxSessionId)
                // This is written only after profile returns. If profile throws, resultData keeps
                // its old value and transform is never reached.
                resultData.tmxSessionId = tmxSessionId
            }
        }

        return command.transform(result)
    }
}
