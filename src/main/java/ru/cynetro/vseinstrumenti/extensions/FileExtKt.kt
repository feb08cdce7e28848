/*
 * Deletes a file only when it exists, and looks up a MIME type from the path's extension via
 * MimeTypeMap, returning null when the extension is unknown.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.webkit.MimeTypeMap
import java.io.File
import java.util.Locale

fun File.deleteFile() {
    if (this.exists()) {
        this.delete()
    }
}

fun File.getMimeType(): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(this.absolutePath.toString())
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale("ru")))
}
