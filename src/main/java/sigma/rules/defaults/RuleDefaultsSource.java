package sigma.rules.defaults;

/**
 * The defaults that RuleDefaults hands out.
 */
public interface RuleDefaultsSource {
}
