package app.spay;

/**
 * Interface with no methods, declared here without any implementations.
 */
public interface ResultCallback {
}
