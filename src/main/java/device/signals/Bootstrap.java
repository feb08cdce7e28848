/*
 * Runs one decode call through Digester when the class is first initialized.
 */
package device.signals;

public final class Bootstrap {
    static {
        Digester.decode(new byte[]{});
    }
}
