/*
 * Builds one shared defaults object from five empty maps and a false flag when the class loads,
 * and returns that same instance on every call.
 */
package sigma.rules.defaults;

import kotlin.collections.MapsKt;

public abstract class RuleDefaultsHolder {

    private static final RuleDefaultsSource DEFAULTS = new RuleDefaultsImpl(
            MapsKt.emptyMap(), MapsKt.emptyMap(),
            MapsKt.emptyMap(), MapsKt.emptyMap(),
            MapsKt.emptyMap(), false
    );

    public static final RuleDefaultsSource getDefaults() {
        return DEFAULTS;
    }
}
