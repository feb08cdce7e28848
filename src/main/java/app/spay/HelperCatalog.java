package app.spay;

/* The payment helpers offered to the user; EmptyCatalog is the case with none. */
public abstract class HelperCatalog {
}
