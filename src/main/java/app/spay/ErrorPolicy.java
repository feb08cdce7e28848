package app.spay;

/** How an error is handled; each policy is a shared instance. */
public interface ErrorPolicy {
}
