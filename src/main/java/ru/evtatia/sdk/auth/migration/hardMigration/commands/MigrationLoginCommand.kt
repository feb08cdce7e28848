/*
 * Asks for login of a uid within a process; transform turns the migration result into the caller's
 * action.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.march.Command

class MigrationLoginCommand<ACTION>(
    val uid: String,
    val processId: String,
    val transform: (Result<MigrationResponse>) -> ACTION,
) : Command
