package app.spay;

/** A flag that is on or off. */
public interface Flag {
}
