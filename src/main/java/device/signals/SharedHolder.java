/*
 * Creates the single shared ServiceLocator on the first request; the method is synchronized so
 * concurrent first calls get the same instance.
 */
package device.signals;

public abstract class SharedHolder {
    private static ServiceLocator instance;

    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }
}
