/*
 * Singleton AdapterType instance that has no members of its own.
 */
package app.spay;

public final class MediaAdapter implements AdapterType {
    public static final MediaAdapter INSTANCE = new MediaAdapter();
}
