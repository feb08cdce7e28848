package app.fetch

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
/** A fetcher that maps valid [ContentResolver.SCHEME_ANDROID_RESOURCE] [Uri]s to their resource id. */
class ResourceUriFetcher : DataFetcher<Uri> {

    override fun fetch(data: Uri, options: Options): Uri? {
        fun isValidResourceUri(uri: Uri): Boolean {
            return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                    !uri.authority.isNullOrBlank() &&
                    uri.pathSegments.size == 2
        }

        if (!isValidResourceUri(data)) return null

        val packageName = data.authority.orEmpty()

        val resources = options.context
            .packageManager
            .getResourcesForApplication(packageName)

        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val id = resources.getIdentifier(name, type, packageName)
        // An id of zero means no such resource exists. In that case check throws
        // IllegalStateException instead of returning null.
        check(id != 0) { "Invalid ${ContentResolver.SCHEME_ANDROID_RESOURCE} URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id")
    }
}
