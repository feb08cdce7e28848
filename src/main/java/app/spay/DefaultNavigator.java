/*
 * Stateless Navigator implementation used through its single shared instance.
 */
package app.spay;

public final class DefaultNavigator implements Navigator {
    public static final DefaultNavigator instance = new DefaultNavigator();
}
