package app.spay;

/** Turns one value into another. */
public interface Mapper {
    Object map(Object value);
}
