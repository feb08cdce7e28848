package app.spay;

/** A state of an SDK view. */
public abstract class ViewState {
}
