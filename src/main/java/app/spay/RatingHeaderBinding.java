package app.spay;

/**
 * Declares no members of its own and only implements h_2.b_2.
 */
public final class RatingHeaderBinding implements coil.request.h_2.b_2 {
}
