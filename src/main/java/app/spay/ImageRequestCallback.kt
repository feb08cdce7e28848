package app.spay

import coil.request.ImageRequest

/**
 * Leaves the image request builder unchanged.
 */
class ImageRequestCallback : (ImageRequest.Builder) -> Unit {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    companion object {
        val INSTANCE = ImageRequestCallback()
    }

    override fun invoke(builder: ImageRequest.Builder) {}
}
