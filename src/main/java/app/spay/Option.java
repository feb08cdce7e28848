package app.spay;

/** An option of an SDK screen; each option is a shared instance. */
public abstract class Option {
}
