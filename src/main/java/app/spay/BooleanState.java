/*
 * Feature state that carries one boolean value, fixed at construction.
 */
package app.spay;

public final class BooleanState extends FeatureState {
    public final boolean value;

    public BooleanState(boolean value) {
        this.value = value;
    }
}
