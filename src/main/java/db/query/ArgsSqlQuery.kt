/*
 * Wraps a SQL string and an optional array of arguments as a SupportSQLiteQuery that the
 * Room/SQLite layer can run. When the query is bound, bindTo hands the arguments to the
 * companion's bind, which picks a typed bind call for each argument.
 */
package db.query

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

class ArgsSqlQuery(
    private val query: String,
    private val bindArgs: Array<Any?>?
) : SupportSQLiteQuery {

    /**
     * Builds a query with no arguments, so argCount is 0 and bindTo binds nothing.
     */
    constructor(query: String) : this(query, null)

    override val argCount: Int
        get() = bindArgs?.size ?: 0

    override val sql: String
        get() = query

    override fun bindTo(statement: SupportSQLiteProgram) {
        ArgBinder.bind(statement, bindArgs)
    }

    companion object ArgBinder {

        // Binds the arguments to 1-based statement indexes
        fun bind(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            // A null array binds nothing, while each null element binds SQL NULL. The list index
            // is offset by one, so args[0] goes to "?1".
            args?.forEachIndexed { index, arg ->
                bindArg(statement, index + 1, arg)
            }
        }

        private fun bindArg(
            statement: SupportSQLiteProgram,
            index: Int,
            value: Any?
        ) {
            // Every integral type and Boolean is widened to long, with true as 1 and false as 0,
            // and Float is widened to double. Any other type, for example a Char, throws
            // IllegalArgumentException.
            when (value) {
                null -> statement.bindNull(index)
                is Byte -> statement.bindLong(index, value.toLong())
                is Short -> statement.bindLong(index, value.toLong())
                is Int -> statement.bindLong(index, value.toLong())
                is Long -> statement.bindLong(index, value)
                is Float -> statement.bindDouble(index, value.toDouble())
                is Double -> statement.bindDouble(index, value)
                is Boolean -> statement.bindLong(index, if (value) 1L else 0L)
                is String -> statement.bindString(index, value)
                is ByteArray -> statement.bindBlob(index, value)
                else -> throw IllegalArgumentException(
                    "Cannot bind $value at index $index " +
                            "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                )
            }
        }
    }
}
