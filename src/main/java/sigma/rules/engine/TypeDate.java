/*
 * Singleton TypeKind with no members of its own; callers share INSTANCE.
 */
package sigma.rules.engine;

public final class TypeDate implements TypeKind {

    public static final TypeDate INSTANCE = new TypeDate();

}
