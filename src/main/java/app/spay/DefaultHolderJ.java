/*
 * Singleton subclass of AbstractStub that declares no members of its own.
 */
package app.spay;

public final class DefaultHolderJ extends AbstractStub {
    public static final DefaultHolderJ INSTANCE = new DefaultHolderJ();
}
