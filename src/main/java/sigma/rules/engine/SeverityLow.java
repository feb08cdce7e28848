/*
 * Singleton ValueKind with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class SeverityLow implements ValueKind {

    public static final SeverityLow INSTANCE = new SeverityLow();

}
