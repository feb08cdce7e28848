package app.spay;

/**
 * Declares no members of its own and only implements ImageRequest.Listener.
 */
public final class RatingHeaderBinding implements coil.request.ImageRequest.Listener {
}
