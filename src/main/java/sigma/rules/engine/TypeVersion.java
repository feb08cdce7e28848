/*
 * Singleton ValueKind with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class TypeVersion implements ValueKind {

    public static final TypeVersion INSTANCE = new TypeVersion();

}
