/*
 * Abstract base type with only a no-argument constructor and no members of its own.
 */
package device.signals;

public abstract class DataSource2 {
    public DataSource2() {
    }
}
