package app.spay;

/**
 * Argument exception with a fixed message about a type that EncryptedSharedPreferences storage
 * cannot hold, shared through INSTANCE.
 */
public final class UnsupportedTypeException extends IllegalArgumentException {
    public static final UnsupportedTypeException INSTANCE = new UnsupportedTypeException();

    public UnsupportedTypeException() {
        super("There is no such type to store it in EncryptedSharedPreferences");
    }
}
