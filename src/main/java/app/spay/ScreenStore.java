package app.spay;

/** The store of an SDK screen's state that ScreenStateHolder holds. */
public interface ScreenStore {
}
