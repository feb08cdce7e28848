package app.spay;

/** A route the payment can take; each route is a shared instance. */
public abstract class RouteOption {
}
