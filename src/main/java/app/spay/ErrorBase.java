package app.spay;

/** An error an SDK screen shows. */
public abstract class ErrorBase {
}
