package app.spay;

/** A screen of the SDK; each screen is a shared instance. */
public abstract class BaseScreen {
}
