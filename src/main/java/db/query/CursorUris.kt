/*
 * Static helpers, usable from Java, for reading and setting the content URIs a Cursor watches for
 * change notifications.
 */
package db.query

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

object CursorUris {
    @JvmStatic
    fun getNotificationUris(cursor: Cursor): List<Uri> {
        // The !! throws NullPointerException when the cursor has no notification URIs set, because
        // the platform getter returns null in that case.
        return cursor.notificationUris!!
    }

    @JvmStatic
    fun setNotificationUris(cursor: Cursor, cr: ContentResolver, uris: List<Uri>) {
        cursor.setNotificationUris(cr, uris)
    }
}
