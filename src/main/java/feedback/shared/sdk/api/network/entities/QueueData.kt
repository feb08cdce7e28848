/*
 * A queued request, stored as its request type plus a string form of its payload. from serializes
 * a payload per type, fromCursor rebuilds an entry from a database row, and to turns the string
 * back into a typed value. The string form for each type must match in from and to.
 */
package feedback.shared.sdk.api.network.entities

import android.database.Cursor
import com.google.gson.reflect.TypeToken
import xyz.dramenia.ui.DiscussionAdapter

data class QueueData(
    val requestType: RequestType,
    var data: String?
) {

    /**
     * Being inline with a reified T, the TypeToken captures the caller's real type, including
     * generics, for Gson. GET_CAMPAIGNS entries carry no payload and throw here.
     */
    inline fun <reified T> to(): T = when (requestType) {
        RequestType.GET_CAMPAIGNS -> throw NotImplementedError()
        RequestType.POST_VISITS -> data?.toInt() as T
        RequestType.POST_ANSWERS, RequestType.POST_SCREENSHOT -> DiscussionAdapter.sdkComponent.gson.fromJson(
            data,
            object : TypeToken<T>() {}.type
        )
    }

    companion object {

        /**
         * POST_VISITS stores the plain number, so campaign id 42 becomes "42" and to reads it back
         * as 42; POST_ANSWERS and POST_SCREENSHOT go through Gson JSON.
         */
        fun from(requestType: RequestType, data: Any?): QueueData =
            QueueData(
                requestType,
                if (data == null) {
                    null
                } else
                    when (requestType) {
                        RequestType.GET_CAMPAIGNS -> null
                        RequestType.POST_VISITS -> data.toString()
                        else -> DiscussionAdapter.sdkComponent.gson.toJson(data)
                    }
            )

        // Column 1 holds the request type ordinal, column 2 the serialized data
        fun fromCursor(cursor: Cursor): QueueData? =
            if (cursor.count == 0)
                /**
                 * An empty cursor yields null. Otherwise the current row is read, and the type is
                 * looked up by ordinal, so reordering RequestType would misread stored rows.
                 */
                null
            else
                QueueData(
                    RequestType
                        .values()[cursor.getInt(1)],
                    if (cursor.isNull(2))
                        null
                    else cursor.getString(2)
                )
    }
}
