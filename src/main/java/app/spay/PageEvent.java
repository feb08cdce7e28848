/*
 * Exposes an ImageLoaderHolder through getCoilImpl.
 */
package app.spay;

public interface PageEvent {
    ImageLoaderHolder getCoilImpl();
}
