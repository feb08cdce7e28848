package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import java.io.File

/** A fetcher that maps [Uri]s to local [File]s. */
class FileUriFetcher : DataFetcher<Uri> {

    override fun fetch(data: Uri, options: Options): File? {

        fun isLocalFile(uri: Uri): Boolean {
            return !(uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset") &&
                    (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
                    uri.path.orEmpty().startsWith('/') &&
                    uri.pathSegments.firstOrNull() != null
        }

        // Anything that is not a local file yields null instead of throwing.
        if (!isLocalFile(data)) return null

        // A file URI keeps only its path, so any query or fragment is dropped; a null path yields
        // null.
        return if (data.scheme == ContentResolver.SCHEME_FILE) {
            data.path?.let(::File)
        } else {
            // Without a scheme the whole input is taken as a path on disk.
            File(data.toString())
        }
    }
}
