package app.spay;

/** A kind of adapter item; each kind is a shared instance. */
public interface AdapterType {
}
