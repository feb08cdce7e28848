package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.request.l_2
import coil.util.k_2
import java.io.File

/** A fetcher that maps [Uri]s to local [File]s. */
class FileUriFetcher : DataFetcher<Uri> {

    override fun fetch(data: Uri, options: l_2): File? {

        fun isLocalFile(uri: Uri): Boolean {
            return !k_2.q(uri) &&
                    (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
                    uri.path.orEmpty().contains('/') &&
                    k_2.h(uri) != null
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
