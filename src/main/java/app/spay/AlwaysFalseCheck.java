/*
 * FeatureCheck whose check() returns false on every call and holds no state.
 */
package app.spay;

public final class AlwaysFalseCheck implements FeatureCheck {
    @Override
    public final boolean check() {
        return false;
    }
}
