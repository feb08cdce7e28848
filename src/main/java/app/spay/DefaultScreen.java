/*
 * Stateless BaseScreen subclass used through its single shared instance.
 */
package app.spay;

public final class DefaultScreen extends BaseScreen {
    public static final DefaultScreen instance = new DefaultScreen();
}
