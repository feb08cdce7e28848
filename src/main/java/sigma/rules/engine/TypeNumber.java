/*
 * Singleton ValueKind with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class TypeNumber implements ValueKind {

    public static final TypeNumber INSTANCE = new TypeNumber();

}
