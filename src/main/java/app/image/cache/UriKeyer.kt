package app.image.cache

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import android.content.res.Configuration

/** A [Keyer] that converts [android.net.Uri]s into cache keys. */
public class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // Resource URIs can resolve differently depending on the configuration, so it is part of the key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            // Other schemes key on the full URI string, so equal URIs share one cache entry
            // whatever the configuration.
            data.toString()
        }
    }
}
