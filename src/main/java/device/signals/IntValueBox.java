/*
 * Holds a single int fixed at construction in a public final field.
 */
package device.signals;

public final class IntValueBox {
    public final int value;

    public IntValueBox(int i) {
        this.value = i;
    }
}
