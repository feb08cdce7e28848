/*
 * Two mutable static boolean flags, both true when the class loads.
 */
package app.spay;

public abstract class FeatureFlags {
    public static boolean enabledA = true;
    public static boolean enabledB = true;
}
