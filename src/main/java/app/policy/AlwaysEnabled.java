/*
 * EnablePolicy that reports enabled unconditionally; isEnabled returns true with no state
 * consulted.
 */
package app.policy;

public class AlwaysEnabled implements EnablePolicy {
    @Override
    public boolean isEnabled() {
        return true;
    }
}
