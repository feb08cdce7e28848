package feedback.ui

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import feedback.shared.sdk.api.network.entities.QueueData

/**
 * The request queue kept on the device, so that requests that could not be sent go out later:
 * rows of (id, request type ordinal, data), oldest first.
 */
class RubricatorViewModel(context: Context) : SQLiteOpenHelper(context, "feedback_sdk_queue.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE queue (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER NOT NULL, data TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    @Synchronized
    fun add(item: QueueData) {
        writableDatabase.insert("queue", null, ContentValues().apply {
            put("type", item.requestType.ordinal)
            put("data", item.data)
        })
    }

    /** The oldest request with its row id, or null when the queue is empty. */
    @Synchronized
    fun first(): Pair<Long, QueueData>? =
        readableDatabase.query("queue", arrayOf("_id", "type", "data"), null, null, null, null, "_id", "1").use { cursor ->
            if (!cursor.moveToFirst()) null else QueueData.fromCursor(cursor)?.let { cursor.getLong(0) to it }
        }

    @Synchronized
    fun remove(id: Long) {
        writableDatabase.delete("queue", "_id = ?", arrayOf(id.toString()))
    }
}
