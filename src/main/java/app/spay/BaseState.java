package app.spay;

/** A state of an SDK screen. */
public abstract class BaseState {
}
