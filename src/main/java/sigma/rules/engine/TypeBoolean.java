/*
 * Singleton ValueKind with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class TypeBoolean implements ValueKind {

    public static final TypeBoolean INSTANCE = new TypeBoolean();
}
