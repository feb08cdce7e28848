package app.spay;

/** A status of an SDK screen. */
public abstract class BaseStatus {
}
