/*
 * Flag with a mutable enabled value that stays false until set.
 */
package app.spay;

public final class EnabledFlag implements Flag {
    public boolean enabled;
}
