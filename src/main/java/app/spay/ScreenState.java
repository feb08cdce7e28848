package app.spay;

/** A state of an SDK screen; each state is a shared instance. */
public abstract class ScreenState {
}
