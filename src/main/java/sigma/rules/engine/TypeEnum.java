/*
 * Singleton TypeKind with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class TypeEnum implements TypeKind {

    public static final TypeEnum INSTANCE = new TypeEnum();
}
