/*
 * Turns a JSON string URL into a LoadImage holding that URL and its bitmap. The image is fetched
 * over the shared request queue on first use and cached by URL in bitmapCache for later reads by
 * the same instance. Serializing writes back only the URL.
 */
package xyz.dramenia.ui

import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.RequestFuture
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import feedback.ui.FeedbackComponent
import feedback.shared.sdk.api.network.entities.LoadImage
import android.graphics.Bitmap
import android.widget.ImageView
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class ImageLoadDeserializer : JsonSerializer<LoadImage>, JsonDeserializer<LoadImage> {

    /**
     * Keyed by URL. A key that is present means the network is not asked again.
     */
    val bitmapCache = ConcurrentHashMap<String, Bitmap?>()

    init {
        ((DiscussionAdapter.component) as FeedbackComponent).injectNetworkClient(this)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LoadImage {
        var bitmap: Bitmap? = null
        var url = ""
        // A null or empty string skips loading and yields a LoadImage with an empty URL and no
        // bitmap.
        if (json?.asString != null && json.asString.isNotEmpty()) {
            try {
                url = json.asString
                if(bitmapCache.containsKey(url)) {
                    bitmap = bitmapCache[url]
                } else {
                    // Loads the image synchronously through the shared request queue
                    val responseFuture = RequestFuture.newFuture<Bitmap>()
                    // Decodes the image to at most 56 dp square, fit to center, in a format
                    // without alpha.
                    val imageRequest = ImageRequest(
                        url,
                        responseFuture,
                        BlurUtils.dpToPxInt(56),
                        BlurUtils.dpToPxInt(56),
                        ImageView.ScaleType.FIT_CENTER,
                        Bitmap.Config.RGB_565,
                        responseFuture
                    )
                    networkApi.get().requestQueue().add(imageRequest)
                    // Blocks the calling thread until the request finishes, with no timeout.
                    bitmap = responseFuture.get()
                    bitmapCache.put(url, bitmap)
                }
            } catch (e: Exception) {
                // On failure the bitmap stays null, but the URL already read is still returned.
                e.printStackTrace()
            }
        }
        return LoadImage(url, bitmap)
    }

    lateinit var networkApi: dagger.Lazy<NetworkApi>

    override fun serialize(
        src: LoadImage,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The bitmap is not written, so a round trip rebuilds it from the cache or the network.
        return JsonPrimitive(src.url)
    }
}
