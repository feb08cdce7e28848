/*
 * Hands out the shared rule defaults by delegating to RuleDefaultsHolder.
 */
package sigma.rules.defaults;

public abstract class RuleDefaults {

    public static final RuleDefaultsSource getDefaults() {
        return RuleDefaultsHolder.getDefaults();
    }
}
